/* Slot events of a rewarded video, on top of the common ones. */
package listener;

import adbase.AdPlatform;

public interface RewardedAdStatusCallback extends AdListener2 {
    void onVideoStarted(AdPlatform ad);
    void onVideoRewarded(AdPlatform ad, String reward);
    void onVideoCompleted(AdPlatform ad);
}
