/* Stand-in for the Vungle SDK: no ad server is reachable, so every load answers no fill. */
package com.vungle.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends BaseAd {
    private NativeAdListener listener;
    public NativeAd(Context context, String placementId) { }
    public void setAdListener(NativeAdListener listener) { this.listener = listener; }
    public void load(String adMarkup) { if (listener != null) listener.onAdFailedToLoad(this, new VungleError(10001, "no fill")); }
    public String getAdTitle() { return null; }
    public String getAdBodyText() { return null; }
    public String getAdCallToActionText() { return null; }
    public void registerViewForInteraction(View root, View media, View icon, List<View> clickable) { }
    public void unregisterView() { }
}
