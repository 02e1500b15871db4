/* Stand-in for the Vungle SDK. */
package com.vungle.ads;

public class BaseAd {
    public String getCreativeId() { return ""; }
}
