/*
 * Serves a rewarded video placement through server-side bidding. preLoadBid parses
 * "appId,placementId", starts the SDK if needed, and builds a bid request carrying a bidding token
 * and an optional floor. onBidResult stores the bid and its id, which startRequestAd needs before
 * it loads by placement and request id. receiveBidResult passes the auction outcome with the bid's
 * notice URLs, and the shared listener maps SDK callbacks to the base class's notify calls. The
 * expected order is preLoadBid, onBidResult, startRequestAd, then startShowAd.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.maticoo.sdk.ad.video.RewardedVideoAd;
import com.maticoo.sdk.ad.video.RewardedVideoListener;
import com.maticoo.sdk.core.MaticooAds;
import com.zmaticoo.sdk.ads.rewardads.MaticooRewardInfo;
import com.zmaticoo.sdk.base.common.MaticooIds;
import com.zmaticoo.sdk.flow.model.ComponentError;

import java.util.Map;

import adbase.MaticooSdkManager;
import adbase.RewardedAdapterBase;
import adconfig.AdPlatConfig;
import adconfig.RewardedAdPlatConfig;
import bid.BidRequest;
import bid.BidResult;
import callback.RewardedAdStatusCallback;
import util.LogUtil;

public class MaticooS2sRewardedAdapter extends RewardedAdapterBase {
    public static final int ADPLAT_S2S_ID = 256;// adapter 的 id

    private static final String TAG = "------ZMaticoo S2S Video ";
    /**
     * Set by preLoadBid from the second part of adIdVals; it keys the listener, load, readiness,
     * show and destroy calls.
     */
    private String placementId = "";
    /**
     * Bid id from onBidResult; startRequestAd refuses to load while it is empty.
     */
    private String requestId;

    /**
     * Limits show-failure notices to one per adapter instance, because the shown code never resets
     * it.
     */
    private boolean isReportShowError = false;

    /**
     * Most recent bid result; its win and loss notice URLs are used once the auction outcome
     * arrives.
     */
    private BidResult resultBidder;

    public MaticooS2sRewardedAdapter(Context ctx, RewardedAdPlatConfig config,
                               AdPlatConfig platConfig, RewardedAdStatusCallback callback) {
        super(ctx, config, platConfig, callback);
    }

    /**
     * One listener instance serves this adapter; loadVideo registers it under placementId and
     * onFinishClearCache drops it.
     */
    private RewardedVideoListener mRewardedVideoListener = new RewardedVideoListener() {

        @Override
        public void onRewardedVideoAdLoadSuccess(MaticooIds ids) {
            log("onRewardedVideoAdLoadSuccess ");
            notifyRequestAdSuccess();
        }

        @Override
        public void onRewardedVideoAdLoadFailed(MaticooIds ids, ComponentError compoError) {
            String errMsg = "";
            if (compoError != null) {
                errMsg = "errcode: " + compoError.getErrorCode() + " errMsg: " + compoError.getMessage();
            }
            log("onRewardedVideoAdLoadFailed " + errMsg);
            if (compoError == null) {
                notifyRequestAdFail(-999, "");
                return;
            }
            notifyRequestAdFail(compoError.getErrorCode(),compoError.getMessage());
        }

        @Override
        public void onRewardedVideoAdClicked(MaticooIds ids) {
            log("onRewardedVideoAdClicked ");
            notifyClickAd();
        }

        @Override
        public void onRewardedVideoAdClosed(MaticooIds ids) {
            log("onRewardedVideoAdClosed ");

            notifyCloseVideoAd();
        }

        @Override
        public void onRewardedVideoAdCompleted(MaticooIds ids) {
        }

        @Override
        public void onRewardedVideoAdShowed(MaticooIds ids) {
        }

        @Override
        public void onRewardedVideoAdShowFailed(MaticooIds ids, ComponentError compoError) {
            log("onRewardedVideoAdShowFailed ");
            if (isReportShowError) {
                return;
            }
            isReportShowError = true;
            notifyShowAdError(compoError != null ? compoError.getErrorCode() : -999, compoError != null ? compoError.getMessage() : "");

        }

        @Override
        public void onRewardedVideoAdRewarded(MaticooIds ids, MaticooRewardInfo rewardInfo) {
            log("onRewardedVideoAdRewarded ");
            // Both the reward and the completion are notified here, reward first, while the SDK's
            // own completed callback is ignored.
            notifyVideoRewarded("");
            notifyVideoCompleted();
        }

        @Override
        public void onRewardedVideoAdStarted(MaticooIds ids) {
            log("onRewardedVideoAdStarted ");
            notifyVideoStarted();
        }
    };

    @Override
    public boolean isLoaded() {
        // Readiness is keyed only by placementId, so it stays false until preLoadBid has set it
        // and a load has finished.
        return RewardedVideoAd.isReady(placementId);
    }

    @Override
    public void onBidResult(BidResult bidder) {
        log(" onBidResult");
        resultBidder = bidder;
        this.requestId = bidder.getBidId();
        notifyBidPrice(bidder.getPrice());
    }

    @Override
    public void receiveBidResult(boolean isWinner, double newPrice, String currency, Map<String, Object> ext) {
        // The base class always gets the outcome; the notice URLs are forwarded only when a bid
        // result exists.
        super.receiveBidResult(isWinner,newPrice,currency,ext);
        if (resultBidder == null) {
            return;
        }
        notifyDisplayWinner(isWinner, resultBidder.getNurl(), resultBidder.getLurl(), newPrice, currency);
    }

    @Override
    public void onFinishClearCache(){
        log("onFinishClearCache");
        // Destroys the ad for the current placement and drops the listener reference.
        RewardedVideoAd.destroy(placementId);
        mRewardedVideoListener=null;
    }

    @Override
    public BidRequest preLoadBid() {
        log(" preLoadBid:" + adPlatConfig.adIdVals);
        String keyVal = adPlatConfig.adIdVals;
        String[] mStrings = keyVal.split(",");
        // Same "appId,placementId" format as the load path; fewer than two parts means no bid
        // request.
        if (mStrings.length < 2) {
            return null;
        }
        // When the SDK is not initialised, this call only starts init and skips bidding this
        // round; a later call after init builds the request.
        if (!MaticooSdkManager.getInstance().isInit()) {
            MaticooSdkManager.getInstance().initSDK(ctx, mStrings[0], null);
            return null;
        }
        placementId = mStrings[1];

        long currentTime = System.currentTimeMillis();
        // The token and the request share one timestamp, so both carry the same time.
        String token = MaticooAds.getBiddingToken(placementId, currentTime);
        BidRequest request = new BidRequest().setAppId(mStrings[0]).setPlacementId(placementId).setPlatId("163")
                .setAdzTag("" + adPlatConfig.platId).setToken(token).setTimestamp(currentTime)
                .setzKey(adzConfig.adzCode).setAdzType(adzConfig.adzType);
        // The floor is sent unless the custom param is exactly "0"; a missing param compares
        // unequal to "0" and therefore enables it, priced from the config in USD.
        String flag = adzConfig.customParams.get("s2s_return_floor_price");
        boolean has = !TextUtils.equals(flag, "0");
        if (has) {
            request.setS2s_return_floor_price(has);
            request.setBidFloor(getConfigAdPrice());
            request.setBidFloorCur("USD");
        }
        return request;
    }

    @Override
    public boolean startRequestAd() {
        // Loading needs a bid id, so a request made before onBidResult returns false.
        if (ctx == null || ((Activity) ctx).isFinishing() || TextUtils.isEmpty(requestId)) {
            return false;
        }
        log("startRequestAd ");
        loadVideo();
        return true;
    }

    private void loadVideo() {
        log("loadVideo ");
        // The listener is set before loadAd so that load callbacks for this placement reach it.
        RewardedVideoAd.setAdListener(placementId, mRewardedVideoListener);
        RewardedVideoAd.loadAd(placementId,requestId);
    }

    @Override
    public void startShowAd() {
        log("startShowAd");
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isLoaded()) {
                    RewardedVideoAd.showAd(placementId);
                }
            }
        });
    }

    /**
     * 打印日志
     *
     * @param msg
     */
    private void log(String msg) {
        LogUtil.LogDByDebug(adPlatConfig.platId + TAG + msg);
    }
}
