/* Stand-in for the Mintegral SDK. */
package com.mbridge.msdk.out;

import java.util.List;

public class NativeListener {
    public interface NativeAdListener {
        void onAdLoaded(List<Campaign> list, int template);
        void onAdLoadError(String reason);
        void onAdClick(Campaign campaign);
        void onAdFramesLoaded(List<Frame> list);
        void onLoggingImpression(int type);
    }
}
