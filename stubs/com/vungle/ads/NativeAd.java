/*
 * Stand-in for the Vungle SDK: a load with a placement id is filled with a placeholder native ad
 * (see adstub.StandInAd), drawn in the media view when the app registers its views; a blank id
 * answers no fill.
 */
package com.vungle.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import adstub.StandInAd;

public class NativeAd extends BaseAd {
    private final Context context;
    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;
    public NativeAd(Context context, String placementId) { this.context = context; this.placementId = placementId; }
    public void setAdListener(NativeAdListener listener) { this.listener = listener; }
    public void load(String adMarkup) {
        StandInAd.load(placementId, () -> {
            loaded = true;
            if (listener != null) listener.onAdLoaded(this);
        }, () -> { if (listener != null) listener.onAdFailedToLoad(this, new VungleError(10001, "no fill")); });
    }
    public String getAdTitle() { return loaded ? "Ad" : null; }
    public String getAdBodyText() { return loaded ? placementId : null; }
    public String getAdCallToActionText() { return loaded ? "Open" : null; }
    public void registerViewForInteraction(View root, View media, View icon, List<View> clickable) {
        Runnable click = () -> { if (listener != null) listener.onAdClicked(this); };
        ((ViewGroup) media).addView(StandInAd.view(context, placementId, click, () -> { if (listener != null) listener.onAdImpression(this); }));
        for (View v : clickable) v.setOnClickListener(c -> click.run());
    }
    public void unregisterView() { loaded = false; }
}
