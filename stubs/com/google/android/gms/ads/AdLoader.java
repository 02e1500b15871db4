/* Stand-in for Google Mobile Ads: no ad server is reachable, so every load answers no fill (code 3). */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final AdListener listener;
    private AdLoader(AdListener listener) { this.listener = listener; }
    public void loadAd(AdRequest request) { if (listener != null) listener.onAdFailedToLoad(new LoadAdError(3, "No fill.")); }

    public static class Builder {
        private AdListener listener;
        public Builder(Context context, String unitId) { }
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener l) { return this; }
        public Builder withAdListener(AdListener l) { listener = l; return this; }
        public Builder withNativeAdOptions(NativeAdOptions o) { return this; }
        public AdLoader build() { return new AdLoader(listener); }
    }
}
