/* Stand-in for Google Mobile Ads. */
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {
    /**
     * Every setter discards its value, so build gives default options.
     */
    public static class Builder {
        public Builder setReturnUrlsForImageAssets(boolean b) { return this; }
        public Builder setMediaAspectRatio(int r) { return this; }
        public Builder setRequestMultipleImages(boolean b) { return this; }
        public Builder setVideoOptions(VideoOptions o) { return this; }
        public Builder setAdChoicesPlacement(int p) { return this; }
        public NativeAdOptions build() { return new NativeAdOptions(); }
    }
}
