/* Stand-in for the TradPlus SDK. */
package com.tradplus.ads.open.nativead;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;

public abstract class NativeAdListener {
    public void onAdLoaded(TPAdInfo info, TPBaseAd ad) { }
    public void onAdLoadFailed(TPAdError error) { }
    public void onAdImpression(TPAdInfo info) { }
    public void onAdClicked(TPAdInfo info) { }
    public void onAdVideoStart(TPAdInfo info) { }
    public void onAdVideoEnd(TPAdInfo info) { }
    public void onAdShowFailed(TPAdError error, TPAdInfo info) { }
    public void onAdClosed(TPAdInfo info) { }
}
