/* Stand-in for Google Mobile Ads. */
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        /**
         * The mute setting is discarded.
         */
        public Builder setStartMuted(boolean muted) { return this; }
        public VideoOptions build() { return new VideoOptions(); }
    }
}
