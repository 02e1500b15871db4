/*
 * Loads and shows Maticoo rewarded videos for one placement id read from the config.
 * startRequestAd stores that id and asks the shared SDK manager to initialise; the load itself
 * starts only from the init-success callback. The listener turns SDK callbacks into the base
 * adapter's load, start, reward, click, show-error and close notifications. isLoaded and
 * startShowAd query the SDK for the same placement id, and onFinishClearCache destroys that
 * placement and drops the listener.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.maticoo.sdk.ad.video.RewardedVideoAd;
import com.maticoo.sdk.ad.video.RewardedVideoListener;
import com.zmaticoo.sdk.ads.rewardads.MaticooRewardInfo;
import com.zmaticoo.sdk.base.common.MaticooIds;
import com.zmaticoo.sdk.flow.model.ComponentError;

import adbase.MaticooSdkManager;
import adbase.RewardedAdapterBase;
import callback.InitCallback;
import config.AdPlatConfig2;
import config.RewardedAdPlatConfig;
import listener.RewardedAdStatusCallback;
import logging.LogUtil;

public class MaticooRewardedVideo extends RewardedAdapterBase {
    public final static int ADPLAT_ID = 258;
    /**
     * Placement id set by startRequestAd; every SDK call in this class is keyed by it.
     */
    private String mPid;
    private static final String TAG = "------ZMaticoo Video ";
    /**
     * Limits show-error reports to one per load; loadVideo resets it.
     */
    private boolean isReportShowError = false;

    public MaticooRewardedVideo(Context context, RewardedAdPlatConfig cfg, AdPlatConfig2 platConfig2, RewardedAdStatusCallback rewardedAdStatusCallback) {
        super(context, cfg, platConfig2, rewardedAdStatusCallback);
    }

    @Override
    public boolean isLoaded() {
        // Readiness is asked of the SDK by placement id and is not tracked in this class.
        return RewardedVideoAd.isReady(mPid);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
        // The placement's ad is destroyed in the SDK, then this adapter's listener reference is
        // dropped.
        RewardedVideoAd.destroy(mPid);
        mRewardedVideoListener = null;
    }

    @Override
    public boolean startRequestAd() {
        if (ctx != null && !((Activity) ctx).isFinishing()) {
            log("startRequestAd ");
            String adIdVals = adPlatConfig.adIdVals;
            String[] split = adIdVals.split(",");
            // adIdVals holds appKey then pid; fewer than two entries fail at once, for example
            // "key," splits to a single entry.
            if (split.length < 2) {
                log("参数配置错误 ");
                return false;
            }
            String appKey = split[0];
            mPid = split[1];

            // The load starts only from the success callback, and true is returned as soon as
            // initialisation is requested.
            MaticooSdkManager.getInstance().initSDK(ctx,appKey,new InitCallback() {
                @Override
                public void onInitSucceed(Object o) {
                    loadVideo();
                }

                @Override
                public void onInitFail(Object o) {
                    notifyRequestAdFail(-999, "init fail");
                }
            });

            return true;
        }
        return false;
    }

    private void loadVideo() {
        log("loadVideo ");
        // The listener is attached to the placement before loadAd so that the load callbacks reach
        // this adapter.
        RewardedVideoAd.setAdListener(mPid, mRewardedVideoListener);  // 设置监听器
        RewardedVideoAd.loadAd(mPid);  // 请求广告接口
        isReportShowError = false;
    }

    @Override
    public void startShowAd() {
        log("startShowAd");
        if (ctx != null && !((Activity) ctx).isFinishing()) {
            ((Activity) ctx).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The show runs on the UI thread and only when the SDK reports the ad ready;
                    // otherwise nothing happens.
                    if (isLoaded()) {
                        RewardedVideoAd.showAd(mPid);
                    }
                }
            });
        }
    }

    private RewardedVideoListener mRewardedVideoListener = new RewardedVideoListener() {

        @Override
        public void onRewardedVideoAdLoadFailed(MaticooIds maticooIds, ComponentError compoError) {
            String errMsg = "";
            if (compoError != null) {
                errMsg = "errcode: " + compoError.getErrorCode() + " errMsg: " + compoError.getMessage();
            }
            log("onRewardedVideoAdLoadFailed " + errMsg);
            // A missing error object is reported as code -999 with an empty message.
            if (compoError == null) {
                notifyRequestAdFail(-999, "");
                return;
            }
            notifyRequestAdFail(compoError.getErrorCode(), compoError.getMessage());
        }

        @Override
        public void onRewardedVideoAdLoadSuccess(MaticooIds maticooIds) {
            log("onRewardedVideoAdLoadSuccess ");
            notifyRequestAdSuccess();
        }

        @Override
        public void onRewardedVideoAdStarted(MaticooIds maticooIds) {
            log("onRewardedVideoAdStarted ");
            notifyVideoStarted();
        }

        @Override
        public void onRewardedVideoAdCompleted(MaticooIds maticooIds) {
            log("onRewardedVideoAdCompleted ");
        }

        @Override
        public void onRewardedVideoAdRewarded(MaticooIds maticooIds, MaticooRewardInfo rewardInfo) {
            log("onRewardedVideoAdRewarded ");
            // The reward is reported before completion; the SDK's own completed callback sends no
            // notification.
            notifyVideoRewarded("");
            notifyVideoCompleted();
        }

        @Override
        public void onRewardedVideoAdShowFailed(MaticooIds maticooIds, ComponentError compoError) {
            log("onRewardedVideoAdShowFailed ");
            // Only the first show failure after a load is reported; later ones are only logged.
            if (isReportShowError) {
                return;
            }
            isReportShowError = true;
            notifyShowAdError(compoError != null ? compoError.getErrorCode() : -999, compoError != null ? compoError.getMessage() : "");
        }

        @Override
        public void onRewardedVideoAdShowed(MaticooIds maticooIds) {
            log("onRewardedVideoAdShowed ");
        }

        @Override
        public void onRewardedVideoAdClicked(MaticooIds maticooIds) {
            log("onRewardedVideoAdClicked ");
            notifyClickAd();
        }

        @Override
        public void onRewardedVideoAdClosed(MaticooIds maticooIds) {
            log("onRewardedVideoAdClosed ");
            // The close is reported 150 ms later on the main thread instead of inside the SDK
            // callback.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyCloseVideoAd();
                }
            }, 150);
        }
    };

    private void log(String msg) {
        LogUtil.LogDByDebug(adPlatConfig.platId + TAG + msg);
    }
}
