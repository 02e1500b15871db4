/* Stand-in for the TradPlus SDK. */
package com.tradplus.ads.mgr.nativead;

import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.nativead.TPNativeAdRender;

public class TPCustomNativeAd {
    public TPBaseAd getNativeAd() { return null; }
    public TPNativeAdView getNativeAdView() { return null; }
    public void showAd(ViewGroup container, TPNativeAdRender render, String sceneId) {
        container.addView(render.createAdLayoutView());
    }
}
