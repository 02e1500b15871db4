/*
 * Stand-in for Google Mobile Ads: a native load with a unit id is filled with a placeholder ad
 * (see adstub.StandInAd); a blank id answers no fill (code 3).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.Collections;
import java.util.List;

import adstub.StandInAd;

public class AdLoader {
    private final Builder b;
    private AdLoader(Builder b) { this.b = b; }

    /**
     * The AdRequest is ignored, so no targeting or extras reach the placeholder.
     */
    public void loadAd(AdRequest request) {
        StandInAd.load(b.unitId, () -> b.adLoaded.onNativeAdLoaded(new PlaceholderAd(b)),
                () -> { if (b.listener != null) b.listener.onAdFailedToLoad(new LoadAdError(3, "No fill.")); });
    }

    public static class Builder {
        private final Context context;
        private final String unitId;
        private NativeAd.OnNativeAdLoadedListener adLoaded;
        private AdListener listener;
        public Builder(Context context, String unitId) { this.context = context; this.unitId = unitId; }
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener l) { adLoaded = l; return this; }
        public Builder withAdListener(AdListener l) { listener = l; return this; }
        /**
         * Options are dropped, so the media aspect ratio, AdChoices placement and video settings
         * have no effect here.
         */
        public Builder withNativeAdOptions(NativeAdOptions o) { return this; }
        public AdLoader build() { return new AdLoader(this); }
    }

    /** The placeholder: its media view is clicked and shown; a show pays the unit's price. */
    private static class PlaceholderAd extends NativeAd {
        private final Builder b;
        private final View media;
        private OnPaidEventListener paid;

        PlaceholderAd(Builder b) {
            this.b = b;
            media = StandInAd.view(b.context, b.unitId, () -> { if (b.listener != null) b.listener.onAdClicked(); }, () -> {
                if (b.listener != null) b.listener.onAdImpression();
                // Pays a fixed price × 1000 micros: for example, 2.50 per thousand is 0.0025 per
                // show, or 2500 micros. The SDK instead reports the real paid value.
                if (paid != null) paid.onPaidEvent(new AdValue((long) (StandInAd.price(b.unitId) * 1000)));
            });
        }

        @Override public List<Image> getImages() {
            return Collections.singletonList(new Image() {
                @Override public Drawable getDrawable() { return new ColorDrawable(Color.rgb(0x3F, 0x51, 0xB5)); }
            });
        }
        @Override public String getHeadline() { return "Ad"; }
        @Override public Image getIcon() { return null; }
        @Override public String getCallToAction() { return "Open"; }
        @Override public String getBody() { return b.unitId; }
        @Override public ResponseInfo getResponseInfo() { return () -> "stand-in:" + b.unitId; }
        @Override public Object getMediaContent() { return media; }
        @Override public void setOnPaidEventListener(OnPaidEventListener listener) { paid = listener; }
        @Override public void destroy() { paid = null; }
    }
}
