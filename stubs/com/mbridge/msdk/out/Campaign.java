/* Stand-in for the Mintegral SDK. */
package com.mbridge.msdk.out;

public class Campaign {
    public String getAppName() { return null; }
    public String getImageUrl() { return null; }
    public String getAppDesc() { return null; }
    public String getAdCall() { return null; }
}
