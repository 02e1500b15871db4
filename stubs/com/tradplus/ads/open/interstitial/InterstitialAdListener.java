/* Stand-in for the TradPlus SDK. */
package com.tradplus.ads.open.interstitial;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public interface InterstitialAdListener {
    void onAdLoaded(TPAdInfo info);
    void onAdFailed(TPAdError error);
    void onAdVideoError(TPAdInfo info, TPAdError error);
    void onAdVideoStart(TPAdInfo info);
    void onAdVideoEnd(TPAdInfo info);
    void onAdClosed(TPAdInfo info);
    void onAdClicked(TPAdInfo info);
    void onAdImpression(TPAdInfo info);
}
