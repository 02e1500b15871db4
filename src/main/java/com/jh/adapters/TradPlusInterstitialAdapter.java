/*
 * Runs one TradPlus interstitial slot for the mediation base class: startRequestAd parses the app
 * key and placement, initialises the SDK and, in the init callback, builds a fresh TPInterstitial,
 * attaches a listener and loads. The listener turns load, failure, impression, click and close
 * events into the base class's notify calls, and on load derives the price that getSDKPrice
 * returns. Price, network name and child config are per-load state, reset before each load and
 * filled in onAdLoaded. Showing needs a prior successful load; onFinishClearCache destroys the ad
 * so a new request is needed.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;
import com.tradplus.ads.open.interstitial.TPInterstitial;

import adbase.InterstitialAdapterBase;
import adbase.TradPlusSdkManager;
import adconfig.AdNetworkConfig;
import adconfig.AdPlatConfig;
import adconfig.InterstitialConfig;
import bidding.BiddingManager;
import callback.AdStatusCallback;
import app.launch.PriceUtil;
import init.InitCallback;
import util.LogUtil;
import util.MainNetworkUtil;
import util.RevenueReporter;

/**
 * 说明：Tradplus 插屏广告
 */
public class TradPlusInterstitialAdapter extends InterstitialAdapterBase {
    public static final int ADPLAT_ID = 744;// adapter 的 id

    private static final String TAG = "------Tradplus Inter ";
    /**
     * Recreated on every successful init callback and nulled by onFinishClearCache, so isLoaded
     * and the show path check it for null.
     */
    private TPInterstitial tpInterstitial;

    private String mPid;//广告位ID

    /**
     * Child placement of the loaded ad; used for the child config lookup, the filled-value report
     * and the bidding price saved at show time.
     */
    private String childPlacementId;//子广告位id

    /**
     * Price for one impression, reset to 0 before each load and set in onAdLoaded; getSDKPrice
     * reports any negative value as 0.
     */
    private double ecpm = 0;
    /**
     * Only set by getFloorPrice, to the network id "1" or "2" when the floor replaces the price;
     * otherwise it stays "" after the reset.
     */
    private String adNetWorkName = "";

    /**
     * Source name of the most recent loaded ad; unlike ecpm it is not reset when a new load
     * starts.
     */
    private String loadNetWorkName = "";

    private AdNetworkConfig adNetworkConfig;
    public TradPlusInterstitialAdapter(Context ctx, InterstitialConfig config,
                                       AdPlatConfig platConfig, AdStatusCallback callback) {
        super(ctx, config, platConfig, callback);
    }

    @Override
    public int getMediationType() {
        return 6;
    }

    @Override
    public boolean isCacheRequest() {
        return false;
    }

    @Override
    public boolean isLoaded() {
        // isReady only turns true after a load completes, so a freshly created but still loading
        // ad counts as not loaded.
        return tpInterstitial != null && tpInterstitial.isReady();
    }

    @Override
    public AdNetworkConfig getAdNetworkConfig() {
        return adNetworkConfig;
    }

    @Override
    public String getAdNetworkName() {
        return adNetWorkName;
    }

    @Override
    public String getLoadNetWorkName() {
        return loadNetWorkName;
    }

    @Override
    public double getSDKPrice() {
        return ecpm > 0 ? ecpm : 0;
    }

    @Override
    public void onFinishClearCache(){
        log("onFinishClearCache");
        if (tpInterstitial!=null){
            // Destroy before nulling so isLoaded turns false and startShowAd does nothing until
            // the next request.
            tpInterstitial.onDestroy();
            tpInterstitial=null;
        }
    }

    @Override
    public boolean startRequestAd() {
        log(" 广告开始");
        String keyVal = adPlatConfig.adIdVals;
        // adIdVals must be "appKey,placementId"; extra parts are ignored, and since split drops
        // trailing empty strings "abc," yields one part and fails here.
        String[] mStrings = keyVal.split(",");
        if (mStrings.length < 2) {
            return false;
        }
        String appKey = mStrings[0];
        String pid = mStrings[1];
        log("appkey : " + appKey);
        log("pid : " + pid);
        mPid = pid;
        BiddingManager.getInstance().setChildConfigs(pid, adPlatConfig.childConfigs);

        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(pid)) {
            return false;
        }
        // ctx must be an Activity: the cast throws otherwise, and a finishing Activity cannot host
        // the ad.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }
        // True only means the init and load were started; the load result arrives later through
        // the listener.
        TradPlusSdkManager.getInstance().initSDK(ctx, appKey, new InitCallback() {
            @Override
            public void onInitSucceed(Object val) {
                log("start load");
                // Clear the previous load's price, network name and child config so they cannot
                // leak into this load's result.
                adNetworkConfig=null;
                ecpm=0;
                adNetWorkName="";
                tpInterstitial = new TPInterstitial((Activity) ctx, pid);
                tpInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(TPAdInfo tpAdInfo) {
                        // Results arriving after the base class timed out or after the Activity
                        // began finishing are dropped silently.
                        if (!isTimeOut && ctx != null && !((Activity) ctx).isFinishing()) {
                            if (tpAdInfo == null) {
                                notifyRequestAdFail(-999, "");
                                return;
                            }
                            log(" onAdLoaded adSourceName " + tpAdInfo.adSourceName + " adSourceId " + tpAdInfo.adSourceId + " ecpm " + tpAdInfo.ecpm + " isBiddingNetwork " + tpAdInfo.isBiddingNetwork);
                            double ecpmDouble = PriceUtil.toDouble(tpAdInfo.ecpm, 0);
                            double childPrice = getChildPrice(tpAdInfo);
                            // Takes the larger of the reported ecpm and the configured child
                            // price, then divides by 1000; for example ecpm "2500" and child price
                            // 0 give 2.5.
                            ecpm = Math.max(ecpmDouble, childPrice) / 1000;
                            childPlacementId = TradPlusSdkManager.getInstance().getTpPlacementId(tpAdInfo, adzConfig.adzType);//获取子广告id

                            loadNetWorkName = tpAdInfo.adSourceName;
                            adNetworkConfig = BiddingManager.getInstance().getChildConfig(mPid, childPlacementId);

                            setWFPlatformId(tpAdInfo.adSourceName);

                            // At or below the configured price, getFloorPrice may replace the
                            // value with the floor for network ids "1" and "2".
                            if (ecpm <= adPlatConfig.price) {
                                ecpm = getFloorPrice(tpAdInfo.adNetworkId, ecpm);
                            }

                            notifyRequestAdSuccess();
                        }
                    }

                    @Override
                    public void onAdFailed(TPAdError tpAdError) {
                        // Same guard as onAdLoaded, so late failures do not reach the base class
                        // either.
                        if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                            return;
                        }
                        log(" onAdLoadFailed 请求失败 code:" + tpAdError.getErrorCode() + " msg " + tpAdError.getErrorMsg());
                        // The request is reported before the failure so the failed attempt is
                        // still counted.
                        reportRequestAd();
                        notifyRequestAdFail(tpAdError.getErrorCode(), tpAdError.getErrorMsg());
                    }

                    @Override
                    public void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) {
                        log("onAdVideoError");
                        // Tells the base class whether the source that failed to show is one of
                        // the main networks.
                        if (MainNetworkUtil.isTradPlusMainNetworkNames(tpAdInfo.adSourceName)) {
                            setShowFailMainPlat(true);
                        } else {
                            setShowFailMainPlat(false);
                        }
                        notifyShowAdError(tpAdError.getErrorCode(), tpAdError.getErrorMsg());
                    }

                    @Override
                    public void onAdVideoStart(TPAdInfo tpAdInfo) {

                    }

                    @Override
                    public void onAdVideoEnd(TPAdInfo tpAdInfo) {

                    }

                    @Override
                    public void onAdClosed(TPAdInfo tpAdInfo) {
                        log("onAdClosed");
                        notifyCloseAd();
                    }

                    @Override
                    public void onAdClicked(TPAdInfo tpAdInfo) {
                        log("onAdClicked");
                        notifyClickAd();
                    }

                    @Override
                    public void onAdImpression(TPAdInfo tpAdInfo) {
                        log("onAdImpression");
                        notifyShowAd();
                        // Uses the impression's own ecpm, divided by 1000; the negated test also
                        // catches NaN, in which case the adapter's current ad price is used.
                        double price = PriceUtil.toDouble(tpAdInfo.ecpm, 0) / 1000;// 获取展示价格 使用对应的方法
                        if (!(price > 0)) {
                            price = getAdPrice();
                        }
                        reportAdRevenue(tpAdInfo, price);
                    }
                });
                // Report and record the request time before loadAd, since load callbacks can
                // follow it.
                reportUnionRequest();
                setRotaRequestTime();
                tpInterstitial.loadAd();
            }

            @Override
            public void onInitFail(Object val) {
                notifyRequestAdFail(-999, "init fail");
            }
        });
        return true;
    }

    /**
     * Picks the floor from floorPrice when bidding and from the config price otherwise. For
     * network ids "1" and "2" it reports the original value, records the id in adNetWorkName and
     * returns the floor; other ids get price back unchanged. Example: not bidding, config price
     * 0.003, price 0.002, id "2" returns 0.003.
     */
    private double getFloorPrice(String adNetWorkName, double price) {
        double floorPrice = isBidding() ? this.floorPrice : adPlatConfig.price;
        if ("2".equalsIgnoreCase(adNetWorkName) ||
                "1".equalsIgnoreCase(adNetWorkName)) {
            reportFilledValueEvent(adNetWorkName, childPlacementId, price);
            this.adNetWorkName = adNetWorkName;
            price = floorPrice;
        }
        return price;
    }

    /**
     * Only network id "2" has a child price, looked up by its child placement id and mPid; every
     * other id yields 0, so the reported ecpm alone decides the price.
     */
    private double getChildPrice(TPAdInfo tpAdInfo) {
        double childPrice = 0;
        if ("2".equalsIgnoreCase(tpAdInfo.adNetworkId)) {
            String adsourceId = TradPlusSdkManager.getInstance().getTpPlacementId(tpAdInfo, adzConfig.adzType);
            childPrice = BiddingManager.getInstance().getChildPrice(adsourceId, mPid);
        }
        return childPrice;
    }

    @Override
    public void startShowAd() {
        log(" startShowAd");
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }
        // Saves the winning and losing prices under the child placement before showing, so they
        // are recorded even if the show later fails.
        BiddingManager.getInstance().saveBiddingPrice(childPlacementId,
                getAdPrice(),getLosePrice(),getLosePlat());
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tpInterstitial != null && tpInterstitial.isReady()) {
                    log(" showInterstitial ");

                    tpInterstitial.showAd((Activity) ctx, "");
                }
            }
        });
    }

    /**
     * Main-network sources turn on canReportData and report the request immediately; any other
     * source turns data reporting off for this load.
     */
    private void setWFPlatformId(String adSourceName) {
        if (MainNetworkUtil.isTradPlusMainNetworkNames(adSourceName)) {
            canReportData = true;
            reportRequestAd();
        } else {
            canReportData = false;
        }
    }

    /**
     * 打印日志
     *
     * @param msg
     */
    private void log(String msg) {
        LogUtil.LogDByDebug(adPlatConfig.platId + TAG + msg);
    }


    /**
     * Skips null info and prices that are not positive. Otherwise it sends a purchase event, then
     * reports the price scaled by one million, so 0.0025 becomes "2500": main networks through
     * reportAdvPrice, other sources except "Max" through BiddingManager by child placement, and
     * every source through reportUnionAdvPrice.
     */
    public void reportAdRevenue(TPAdInfo impressionData, double price) {
        if (impressionData == null || !(price > 0)) {
            return;
        }
        String networkName = impressionData.adSourceName;
        RevenueReporter.PurchaseEvent purchaseEvent = new RevenueReporter.PurchaseEvent(price, adPlatConfig.platId, adzConfig.adzCode, networkName);
        purchaseEvent.setPrecisionTypeStr(impressionData.ecpmPrecision);
        purchaseEvent.setRotaMessage(adzConfig.setId, adzConfig.flowGroupId, adzConfig.rotaId);

        purchaseEvent.setSecond_price_max(getMaxSecondPrice());
        purchaseEvent.setSecond_price_backup(getMaxSecondPriceBackUp());
        RevenueReporter.getInstance().reportTradplusAppPurchase(purchaseEvent);

        String priceStr = PriceUtil.formatNumber(price * 1000000);
        if (MainNetworkUtil.isTradPlusMainNetworkNames(networkName)) {
            reportAdvPrice(priceStr, 1);
        } else if (!TextUtils.equals(networkName, "Max")) {
            String adsourceId = TradPlusSdkManager.getInstance().getTpPlacementId(impressionData, adzConfig.adzType);
            BiddingManager.getInstance().reportPrice(adsourceId, priceStr, mPid);
        }
        reportUnionAdvPrice(priceStr);
    }
}
