/* Base of rewarded video slots: adds the start, reward and completion events of a video. */
package adbase;

import android.content.Context;

import config.AdPlatConfig;
import config.AdPlatConfig2;
import listener.RewardedAdStatusCallback;

public abstract class RewardedAdapterBase extends AbstractSplashAd {
    private final RewardedAdStatusCallback callback;

    public RewardedAdapterBase(Context ctx, AdPlatConfig adzConfig, AdPlatConfig2 plat, RewardedAdStatusCallback callback) {
        super(null, ctx, adzConfig, plat, callback);
        this.callback = callback;
    }

    public void notifyVideoStarted() {
        report("video_start");
        if (callback != null) callback.onVideoStarted(this);
    }

    public void notifyVideoRewarded(String reward) {
        report("video_reward");
        if (callback != null) callback.onVideoRewarded(this, reward);
    }

    public void notifyVideoCompleted() {
        report("video_complete");
        if (callback != null) callback.onVideoCompleted(this);
    }

    public void notifyCloseVideoAd() {
        notifyCloseAd();
    }
}
