/* Stand-in for the TradPlus SDK. */
package com.tradplus.ads.base.bean;

public class TPAdInfo {
    public String adSourceName;
    public String adSourceId;
    public String adNetworkId;
    public String ecpm;
    public String ecpmPrecision;
    public boolean isBiddingNetwork;
}
