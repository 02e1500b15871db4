/* Stand-in for Google Mobile Ads. */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.OnPaidEventListener;

import java.util.List;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener { void onNativeAdLoaded(NativeAd ad); }
    public abstract static class Image { public abstract Drawable getDrawable(); }
    public interface ResponseInfo { String getResponseId(); }
    public abstract List<Image> getImages();
    public abstract String getHeadline();
    public abstract Image getIcon();
    public abstract String getCallToAction();
    public abstract String getBody();
    public abstract ResponseInfo getResponseInfo();
    /**
     * Returns Object here, whereas the SDK returns a MediaContent.
     */
    public abstract Object getMediaContent();
    public abstract void setOnPaidEventListener(OnPaidEventListener listener);
    public abstract void destroy();
}
