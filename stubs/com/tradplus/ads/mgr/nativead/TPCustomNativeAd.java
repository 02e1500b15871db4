/* Stand-in for the TradPlus SDK: shows the app's layout; a shown media view is the impression, and the click views click. */
package com.tradplus.ads.mgr.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNativeAdRender;

import adstub.StandInAd;

public class TPCustomNativeAd {
    private final TPAdInfo info;
    private final NativeAdListener listener;
    private final TPNativeAdView view;
    public TPCustomNativeAd(Context context, String unitId, TPAdInfo info, NativeAdListener listener) {
        this.info = info;
        this.listener = listener;
        view = new TPNativeAdView("Ad", unitId, "Open", StandInAd.view(context, unitId, null, () -> listener.onAdImpression(info)));
    }
    public TPBaseAd getNativeAd() { return new TPBaseAd(); }
    public TPNativeAdView getNativeAdView() { return view; }
    public void showAd(ViewGroup container, TPNativeAdRender render, String sceneId) {
        container.addView(render.createAdLayoutView());
        for (View v : render.getClickViews()) if (v != null) v.setOnClickListener(c -> listener.onAdClicked(info));
    }
}
