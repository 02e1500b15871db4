/* Stand-in for the TradPlus SDK: no ad server is reachable, so every load answers no fill. */
package com.tradplus.ads.open.nativead;

import android.content.Context;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;

public class TPNative {
    private NativeAdListener listener;
    public TPNative(Context context, String unitId) { }
    public void setAdListener(NativeAdListener l) { listener = l; }
    public void loadAd() { if (listener != null) listener.onAdLoadFailed(new TPAdError(12, "no fill")); }
    public TPCustomNativeAd getNativeAd() { return null; }
    public void onDestroy() { listener = null; }
}
