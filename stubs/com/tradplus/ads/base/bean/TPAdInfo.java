/* Stand-in for the TradPlus SDK: which network filled an ad, and at what price per thousand. */
package com.tradplus.ads.base.bean;

import adstub.StandInAd;

public class TPAdInfo {
    public String adSourceName;
    public String adSourceId;
    public String adNetworkId;
    public String ecpm;
    public String ecpmPrecision;
    public boolean isBiddingNetwork;

    /** A fill of the unit by TradPlus itself, at a price computed from the unit id. */
    public static TPAdInfo of(String unitId) {
        TPAdInfo info = new TPAdInfo();
        info.adSourceName = "TradPlus";
        info.adSourceId = unitId;
        info.adNetworkId = "0";
        info.ecpm = String.valueOf(StandInAd.price(unitId));
        info.ecpmPrecision = "estimated";
        return info;
    }
}
