/*
 * Stand-in for the TradPlus SDK: a load with a unit id is filled with a placeholder native ad (see
 * adstub.StandInAd) priced from the unit id; a blank id answers no fill.
 */
package com.tradplus.ads.open.nativead;

import android.content.Context;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;

import adstub.StandInAd;

public class TPNative {
    private final Context context;
    private final String unitId;
    private NativeAdListener listener;
    private TPCustomNativeAd ad;
    public TPNative(Context context, String unitId) { this.context = context; this.unitId = unitId; }
    public void setAdListener(NativeAdListener l) { listener = l; }
    public void loadAd() {
        StandInAd.load(unitId, () -> {
            if (listener == null) return;
            TPAdInfo info = TPAdInfo.of(unitId);
            ad = new TPCustomNativeAd(context, unitId, info, listener);
            listener.onAdLoaded(info, ad.getNativeAd());
        }, () -> { if (listener != null) listener.onAdLoadFailed(new TPAdError(12, "no fill")); });
    }
    public TPCustomNativeAd getNativeAd() { return ad; }
    public void onDestroy() { listener = null; }
}
