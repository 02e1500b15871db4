/* Stand-in for the TradPlus SDK. */
package com.tradplus.ads.base.bean;

public class TPBaseAd {
    public int getNativeAdType() { return 0; }
}
