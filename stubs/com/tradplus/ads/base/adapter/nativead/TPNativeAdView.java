/* Stand-in for the TradPlus SDK: the assets of a loaded native ad. */
package com.tradplus.ads.base.adapter.nativead;

import android.graphics.drawable.Drawable;
import android.view.View;

public class TPNativeAdView {
    private final String title;
    private final String subTitle;
    private final String callToAction;
    private final View mediaView;
    public TPNativeAdView(String title, String subTitle, String callToAction, View mediaView) {
        this.title = title;
        this.subTitle = subTitle;
        this.callToAction = callToAction;
        this.mediaView = mediaView;
    }
    public String getTitle() { return title; }
    public String getSubTitle() { return subTitle; }
    public String getCallToAction() { return callToAction; }
    public View getMediaView() { return mediaView; }
    /**
     * These image, AdChoices and aspect-ratio getters are fixed at null or 0 in this stub; the
     * TradPlus class returns the loaded ad's assets where the network supplies them.
     */
    public Drawable getMainImage() { return null; }
    public String getMainImageUrl() { return null; }
    public String getAdChoiceUrl() { return null; }
    public Drawable getAdChoiceImage() { return null; }
    public View getAdChoiceView() { return null; }
    public float getAspectRatio() { return 0; }
}
