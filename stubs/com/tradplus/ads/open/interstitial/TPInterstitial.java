/*
 * Stand-in for the TradPlus SDK: a load with a unit id is filled with a placeholder full-screen ad
 * (see adstub.StandInAd) priced from the unit id; a blank id answers no fill.
 */
package com.tradplus.ads.open.interstitial;

import android.app.Activity;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

import adstub.StandInAd;

public class TPInterstitial {
    private final String unitId;
    private InterstitialAdListener listener;
    private TPAdInfo info;
    public TPInterstitial(Activity activity, String unitId) { this.unitId = unitId; }
    public void setAdListener(InterstitialAdListener l) { listener = l; }
    public void loadAd() {
        StandInAd.load(unitId, () -> {
            info = TPAdInfo.of(unitId);
            if (listener != null) listener.onAdLoaded(info);
        }, () -> { if (listener != null) listener.onAdFailed(new TPAdError(12, "no fill")); });
    }
    public boolean isReady() { return info != null; }
    public void showAd(Activity activity, String sceneId) {
        TPAdInfo shown = info;
        InterstitialAdListener l = listener;
        info = null;
        StandInAd.showFullScreen(activity, unitId, () -> l.onAdClicked(shown), () -> l.onAdClosed(shown));
        l.onAdImpression(shown);
    }
    public void onDestroy() { listener = null; }
}
