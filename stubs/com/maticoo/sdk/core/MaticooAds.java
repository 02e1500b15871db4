/* Stand-in for the Maticoo SDK: the bidding token names the placement and time. */
package com.maticoo.sdk.core;

public class MaticooAds {
    public static String getBiddingToken(String placementId, long time) { return placementId + ":" + time; }
}
