/* Stand-in for the TradPlus SDK. */
package com.tradplus.ads.base.adapter.nativead;

import android.graphics.drawable.Drawable;
import android.view.View;

public class TPNativeAdView {
    public String getTitle() { return null; }
    public String getSubTitle() { return null; }
    public String getCallToAction() { return null; }
    public View getMediaView() { return null; }
    public Drawable getMainImage() { return null; }
    public String getMainImageUrl() { return null; }
    public String getAdChoiceUrl() { return null; }
    public Drawable getAdChoiceImage() { return null; }
    public View getAdChoiceView() { return null; }
    public float getAspectRatio() { return 0; }
}
