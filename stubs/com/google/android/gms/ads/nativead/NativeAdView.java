/* Stand-in for Google Mobile Ads: a frame that holds the asset views it is given. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) { super(context); }
    public void setMediaView(MediaView v) { }
    public void setHeadlineView(View v) { }
    public void setBodyView(View v) { }
    public void setCallToActionView(View v) { }
    public void setNativeAd(NativeAd ad) { }
}
