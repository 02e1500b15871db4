/* Stand-in for the Vungle SDK (not served). */
package com.vungle.ads;

public class VungleError extends Exception {
    private final int code;
    public VungleError(int code, String message) { super(message); this.code = code; }
    public int getCode() { return code; }
    public String getErrorMessage() { return getMessage(); }
}
