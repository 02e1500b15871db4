/* Stand-in for the Maticoo SDK. */
package com.maticoo.sdk.ad.video;

import com.zmaticoo.sdk.ads.rewardads.MaticooRewardInfo;
import com.zmaticoo.sdk.base.common.MaticooIds;
import com.zmaticoo.sdk.flow.model.ComponentError;

public interface RewardedVideoListener {
    void onRewardedVideoAdLoadSuccess(MaticooIds ids);
    void onRewardedVideoAdLoadFailed(MaticooIds ids, ComponentError error);
    void onRewardedVideoAdClicked(MaticooIds ids);
    void onRewardedVideoAdClosed(MaticooIds ids);
    void onRewardedVideoAdCompleted(MaticooIds ids);
    void onRewardedVideoAdShowed(MaticooIds ids);
    void onRewardedVideoAdShowFailed(MaticooIds ids, ComponentError error);
    void onRewardedVideoAdRewarded(MaticooIds ids, MaticooRewardInfo info);
    void onRewardedVideoAdStarted(MaticooIds ids);
}
