/*
 * Drives one splash ad slot through request, bidding, success or failure, display and close, using
 * the state and reporting inherited from AdPlatform. Subclasses supply startRequestAd,
 * startShowAd, isLoaded and onFinishClearCache. handle or handleBidder starts a load, and the
 * subclass then reports results back through the notify methods. A main-looper Handler carries the
 * request timeout, the preload-bid timeout and the deferred success and failure callbacks, and
 * stopLoad clears them all. mState goes from STATE_START to STATE_REQUEST and then to
 * STATE_SUCCESS or STATE_FAIL, and outcomes reach coreListener.
 */
package adbase;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.launch.DensityUtil;

import com.utils.AdsBidType;

import config.AdPlatConfig;
import config.AdPlatConfig2;
import config.SplashAdzConfig;
import bid.BidRequest;
import listener.AdListener2;
import manager.AdsHelper;
import manager.ShowCountManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 开屏广告——基类
 *
 */
public abstract class AbstractSplashAd extends AdPlatform {

    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread, and one
     * removeCallbacksAndMessages(null) call cancels them all.
     */
    private Handler mHandler;
    public ViewGroup rootView;
    /**
     * Set when startLoadHotSplash issues a request, and read by the notify methods to decide
     * whether to hold a result back by 500 ms.
     */
    private long mFirstRequestTime;
    /**
     * Private and set only by stopLoad, so once a load is stopped every later startLoadHotSplash
     * on this instance fails at once.
     */
    private boolean mStopLoad = false;

    /**
     * Request timeout, posted getReqOutTime() ms after a request starts. For a bidding,
     * non-preload slot it first sets isTimeOut and reports a zero price, which makes later
     * notifyBidPrice, notifyShowAd and addAdView calls do nothing.
     */
    private Runnable TimeDownRunnable = new Runnable() {
        public void run() {
            if (!isBidding()) { // 填充
                recordAdReqInterReceiveMessage(false);
            }
            if (isBidding() && !isPreLoadBid()) {//bidding 且 非预加载bid
                isTimeOut = true;
                setBidAdPrice(0);
                if (coreListener != null) {
                    coreListener.onBidPrice(AbstractSplashAd.this);
                }
            }

            // A success or failure that has already arrived has moved the state out of
            // STATE_REQUEST, so a late timeout cannot overwrite it.
            if (mState != STATE_REQUEST) {
                return;
            }

            mState = STATE_FAIL;
            if (getBiddingType() == AdsBidType.C2S && !isPreLoadBid()) {//bidding 且 非预加载bid
                recordAdReqInterReceiveMessage(false); // 不进行 reportRequestAdFail 上报
            } else {
                reportTimeOutFail();
            }


        }
    };

    /**
     * Preload-bid timeout armed by handleBidder. Setting isBidTimeOut makes any later
     * notifyBidPrice return early, so the zero price reported here stands.
     */
    private Runnable BidTimeDownRunnable = new Runnable() {
        @Override
        public void run() {
            isBidTimeOut = true;
            setBidAdPrice(0);
            if (coreListener != null) {
                coreListener.onBidPrice(AbstractSplashAd.this);
            }
            recordAdReqInterReceiveMessage(false);
        }
    };

    public AbstractSplashAd(ViewGroup rootview, Context ctx, AdPlatConfig adzConfig, AdPlatConfig2 ad, AdListener2 listener) {
        this.ctx = ctx;
        this.rootView = rootview;
        this.adzConfig = adzConfig;
        this.adPlatConfig = ad;
        mHandler = new Handler(Looper.getMainLooper());
        this.coreListener = listener;
    }

    public AdListener2 coreListener;

    /**
     * Reports the failure 300 ms later on the main thread, and mState becomes STATE_FAIL only when
     * that runnable runs.
     */
    private void notifyOnReceiveAdFailed(final String message) {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                mState = STATE_FAIL;
                if (coreListener != null) {
                    coreListener.onReceiveAdFailed(AbstractSplashAd.this, message);
                }

            }
        }, 300);
    }

    private void setLoadFail(String msg) {
        mState = STATE_FAIL;
    }

    /**
     * Default placement: full width, 50 dp high, centred in rootView.
     */
    public void addAdView(View view) {

        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dpToPx(ctx, 50));
        p.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addAdView(view, p);

    }

    @Override
    public void checkReceiveBidResult(boolean success, double realPrice, String msg, Map<String, Object> map) {
        // Forwards the bid result only while isReceiveBidResult is false.
        if (!isReceiveBidResult) {
            this.receiveBidResult(success, realPrice, msg, map);
        }
    }

    @Override
    public void finish() {
        onFinishClearCache();
    }

    public abstract void onFinishClearCache();//结束缓存


    /**
     * A negative configured countdown falls back to 5.0, while zero or a positive value is
     * returned as is; for example, -1 gives 5.0 and 3 gives 3.0.
     */
    public double getCountDown() {
        double countDown = ((SplashAdzConfig) adzConfig).countDown;
        if (countDown < 0) {
            return 5.0;
        }
        return countDown;
    }

    @Override
    public abstract boolean isLoaded();

    @Override
    public Double getShowNumPercent() {
        // Show count stored under the key adzId_platId_2, divided by the platform percent. For
        // example, a count of 3 with a percent of 6 gives 0.5.
        double showCount = ShowCountManager.getInstance().getNumCount(adzConfig.adzId + "_" + adPlatConfig.platId + "_2");
        return showCount / adPlatConfig.percent;
    }

    /**
     * Default has no preload bid. A null return makes handleBidder arm the bid timeout with a zero
     * delay, so a zero price is reported right away.
     */
    public BidRequest preLoadBid() { // 预加载bid
        return null;
    }

    /**
     * For a C2S non-preload slot the ad was already requested in handleBidder, so this only
     * reports the request and a success; every other slot starts a load here. The return value is
     * always false.
     */
    @Override
    public boolean handle(int pos) {

        setNewConfig();
        if (getBiddingType() == AdsBidType.C2S && !isPreLoadBid()) { // 非预加载bid
            reportRequestAd();
            notifyRequestAdSuccess();
        } else {
            startLoadHotSplash();
        }

        return false;
    }

    /**
     * Resets the bid timeout flag and the price before each round. A preload slot arms
     * BidTimeDownRunnable and waits for notifyBidPrice, while a C2S non-preload slot starts the
     * real request, and its price later arrives through notifyBidPrice.
     */
    @Override
    public BidRequest handleBidder() {
        isBidTimeOut = false;
        setBidAdPrice(0);
        BidRequest bidRequest = preLoadBid(); // 预加载bid
        if (bidRequest != null) {
            notifyBidPriceRequest();
        }

        if (getBiddingType() == AdsBidType.C2S) {//bidding
            if (isPreLoadBid()) { // 预加载bid
                int time = getReqOutTime();
                if (bidRequest == null) {
                    time = 0;
                }
                mHandler.postDelayed(BidTimeDownRunnable, time);
            } else {
                startLoadHotSplash();
            }
        }

        return bidRequest;
    }

    @Override
    public void stopLoad() {
        mStopLoad = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void notifyShowAd() {
        // Once the request has timed out, a show is neither forwarded nor reported.
        if (isTimeOut) return;
        notifyShowAd(null, 0);
    }

    public void notifyShowAd(String msg, int what) {
        if (coreListener != null) {
            coreListener.onShowAd(AbstractSplashAd.this);
        }
        reportShowAd(msg, what);
    }

    @Override
    public void notifyShowAdError(int what, String msg) {

        reportShowAdError(what, msg);
    }

    @Override
    public void notifyCloseAd() {
        // Resetting to STATE_START lets the same instance load again after close.
        adsOnInsertCloseNewEvent();
        mState = STATE_START;
        if (coreListener != null) coreListener.onCloseAd(AbstractSplashAd.this);
    }

    /**
     * Runs on the main thread after the optional 500 ms hold. It acts only while a request is
     * pending, and it cancels the timeout so the failure is reported once.
     */
    private void delayFail(int errorCode, String failMessage) {
        if (mState != STATE_REQUEST) {
            return;
        }
        mState = STATE_FAIL;
        mHandler.removeCallbacks(TimeDownRunnable);
        // A C2S non-preload failure is passed on as a zero bid price instead of a failed request.
        if (getBiddingType() == AdsBidType.C2S && !isPreLoadBid()) {
            setBidAdPrice(0);
            if (coreListener != null) {
                coreListener.onBidPrice(AbstractSplashAd.this);
            }

            recordAdReqInterReceiveMessage(false);//填充

        } else {
            reportRequestAdFail(errorCode, failMessage);
            if (coreListener != null)
                coreListener.onReceiveAdFailed(AbstractSplashAd.this, failMessage);
        }

        // A non-bidding slot also records a failed fill, on top of the report above.
        if (!isBidding()) recordAdReqInterReceiveMessage(false);//填充

        setLoadFail("fail");
    }

    @Override
    public void notifyRequestAdFail(final int errorCode, final String failMessage) {
        // If under 500 ms have passed since the request started, the failure is posted with a full
        // 500 ms delay. For example, a failure at 200 ms is delivered at about 700 ms, and one at
        // 600 ms is posted with no delay.
        long delay = 500;
        if ((System.currentTimeMillis() - mFirstRequestTime) >= 500) {
            delay = 0;
        }
        mHandler.postDelayed(new Runnable() {
            public void run() {
                delayFail(errorCode, failMessage);
            }
        }, delay);
    }


    /**
     * Ignored when the slot is not bidding or after either timeout. For C2S it cancels both
     * timeouts, because the price itself is the outcome. onBidPrice is called on every path that
     * gets past the first check.
     */
    public void notifyBidPrice(double realPrice) {
        if (!isBidding() || isBidTimeOut || isTimeOut) return;
        if (getBiddingType() == AdsBidType.C2S) {
            mHandler.removeCallbacks(BidTimeDownRunnable);
            mHandler.removeCallbacks(TimeDownRunnable);
        }
        setBidAdPrice(realPrice);
        if (realPrice > 0) {//组装bidPrice返回出价
            notifyBidPriceRequestSuccess();
            // A price below floorPrice is reported as a loss at floorPrice plus a random amount
            // under 0.01, and the own price is zeroed. For example, with a floor of 1.0 and a
            // price of 0.8, the loss is reported between 1.0 and 1.01 and the price becomes 0.
            if (realPrice < floorPrice) {
                receiveBidResult(false, floorPrice + Math.random() / 100, "wtf", new HashMap());
                setBidAdPrice(0);
            }
        } else {

            notifyReportBidPriceRequestFail("price 0");
            setBidAdPrice(0);
        }

        if (coreListener != null) coreListener.onBidPrice(AbstractSplashAd.this);
    }

    /**
     * Proceeds while a request is pending, or at any time for a bidding slot. It cancels the
     * timeout so that the timeout cannot report a failure after this success.
     */
    private void delaySuccess() {
        if (mState != STATE_REQUEST && !isBidding()) {
            return;
        }
        mState = STATE_SUCCESS;
        mHandler.removeCallbacks(TimeDownRunnable);

        if (coreListener != null) {
            coreListener.onReceiveAdSuccess(AbstractSplashAd.this);
        }
        reportRequestAdScucess();
        // Waterfall slots record a show count of 1 and a successful fill, pairing with the
        // setNumCount(0) set when the request starts.
        if (getBiddingType() == AdsBidType.WTF) {
            setNumCount(1);
            recordAdReqInterReceiveMessage(true);
        }
    }

    @Override
    public void notifyRequestAdSuccess() {
        // Holds success back in the same way as notifyRequestAdFail, so a result never arrives
        // less than 500 ms after the request unless it came 500 ms or more after the request
        // started.
        long delay = 500;
        if ((System.currentTimeMillis() - mFirstRequestTime) >= 500) {
            delay = 0;
        }
        mHandler.postDelayed(new Runnable() {
            public void run() {
                delaySuccess();
            }
        }, delay);
    }

    /**
     * A success that carries a price goes only through the bid path and does not call
     * delaySuccess.
     */
    public void notifyRequestAdSuccess(double realPrice) {
        notifyBidPrice(realPrice);
    }


    @Override
    public void notifyClickAd() {
        reportClickAd();
        if (coreListener != null) coreListener.onClickAd(AbstractSplashAd.this);
    }

    @Override
    public abstract void startShowAd();

    public abstract boolean startRequestAd();

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }


    /**
     * The checks run in order: a missing or finishing Activity, a stopped load, the request cap
     * for non-bidding slots, and the show limit for waterfall slots. ctx must be an Activity,
     * because it is cast without a check.
     */
    public void startLoadHotSplash() {
        mState = STATE_START;
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            mState = STATE_FAIL;
            return;
        }
        if (mStopLoad) {
            mState = STATE_FAIL;
            return;
        }
        if (!isBidding() && !canReqInterAd()) { // 非bidding 且不能请求广告
            notifyOnReceiveAdFailed("canReqInterAd false");
            return;
        }
        if (!canShowFourLimit() && getBiddingType() == AdsBidType.WTF) { //瀑布流
            notifyOnReceiveAdFailed("show four limit");
            return;
        }

        // The timeout is armed before startRequestAd runs on the AdsHelper async task, so a
        // request that never calls back still ends in TimeDownRunnable.
        mFirstRequestTime = System.currentTimeMillis();
        mState = STATE_REQUEST;
        mHandler.postDelayed(TimeDownRunnable, getReqOutTime());
        AdsHelper.getInstance().startAsyncTask(new Runnable() {
            @Override
            public void run() {
                if (startRequestAd()) {
                    if (getBiddingType() == AdsBidType.C2S && !isPreLoadBid()) { // 非预加载bid
                        notifyBidPriceRequest();
                    } else if (isCacheRequest()) {
                        reportRequestAd();
                    }
                    if (getBiddingType() == AdsBidType.WTF) setNumCount(0);
                } else {

                    // When the request could not be issued, C2S still gets onBidPrice with the
                    // current price. The timeout is cancelled, so no second failure follows.
                    if (getBiddingType() == AdsBidType.C2S) {
                        if (coreListener != null) coreListener.onBidPrice(AbstractSplashAd.this);
                    }
                    mHandler.removeCallbacks(TimeDownRunnable);
                    mState = STATE_FAIL;
                }
            }
        });

    }

    //region 回调自定义方法
    public void addAdView(View view, RelativeLayout.LayoutParams p) {
        // Skipped after a timeout. The view replaces whatever rootView holds, and off the main
        // thread the change is posted to the Activity's UI thread unless that Activity is
        // finishing.
        if (isTimeOut) return;
        if (view == null) {
            return;
        }
        if (rootView == null)
            return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            rootView.removeAllViews();
            rootView.addView(view, p);
        } else {
            if (ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }
            ((Activity) ctx).runOnUiThread(new Runnable() {
                public void run() {

                    rootView.removeAllViews();
                    rootView.addView(view, p);
                }
            });
        }
    }
    //endregion

}
