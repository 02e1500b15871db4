/* Stand-in for the TradPlus SDK: no ad server is reachable, so every load answers no fill. */
package com.tradplus.ads.open.interstitial;

import android.app.Activity;

import com.tradplus.ads.base.bean.TPAdError;

public class TPInterstitial {
    private InterstitialAdListener listener;
    public TPInterstitial(Activity activity, String unitId) { }
    public void setAdListener(InterstitialAdListener l) { listener = l; }
    public void loadAd() { if (listener != null) listener.onAdFailed(new TPAdError(12, "no fill")); }
    public boolean isReady() { return false; }
    public void showAd(Activity activity, String sceneId) { }
    public void onDestroy() { listener = null; }
}
