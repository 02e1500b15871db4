/*
 * Shows a TradPlus native ad as a banner, either as a plain request or in the mediation bidding
 * mode that isBidding() selects. startRequestAd checks the configured app key and placement,
 * starts SDK initialisation when needed, and creates a TPNative whose listener stores the scaled
 * price and reports success or failure. startShowAd runs renderBannerView on the UI thread. That
 * method walks the loaded native ad down to its view data, renders a banner from it, and lets the
 * SDK show the ad inside a new layout, which is then added to the slot. ecpm is shared by the load
 * callback and getSDKPrice, and onFinishClearCache destroys the native object and detaches the
 * layout.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNative;
import com.tradplus.ads.open.nativead.TPNativeAdRender;

import adbase.BaseBannerAdapter;
import adbase.TradPlusSdkManager;
import adview.AdBannerView;
import adview.AdBannerView.AdBannerViewBuilder;
import adview.AdBannerView.BannerRenderListener;
import app.launch.PriceUtil;
import config.AdPlatConfig;
import config.AdPlatConfig2;
import listener.AdListenerHolder;
import logging.LogUtil;

public class TradplusNativeBanner extends BaseBannerAdapter {

    public final static int ADPLAT_C2S_ID = 891;
    public final static int ADPLAT_ID = 885;
    private static final String TRADPLUS_ADX = "Adx";

    private TPNative tpNative;
    /**
     * Container the SDK draws the ad into; a new one is created on each render success, and it is
     * emptied and detached on cache clear.
     */
    private RelativeLayout bannerLayout;
    /**
     * Price per impression, the scaled eCPM divided by 1000; reset to 0 at the start of each
     * request.
     */
    private double ecpm = 0.0;

    public TradplusNativeBanner(ViewGroup viewGroup, Context context, AdPlatConfig cfg, AdPlatConfig2 adPlatConfig2, AdListenerHolder adListenerHolder) {
        super(viewGroup, context, cfg, adPlatConfig2, adListenerHolder);
    }

    private void log(String msg) {
        // The log prefix depends on the bidding mode, so log lines from the two modes of this
        // class can be told apart.
        LogUtil.LogDByDebug(adPlatConfig.platId
                + (isBidding() ? "------Tradplus C2S NativeBanner " : "------Tradplus NativeBanner ") + msg);
    }

    private void renderBannerView() {
        log(" renderBannerView");
        // Each step down from TPNative to the ad view returns quietly on null, so when no ad is
        // loaded nothing is shown.
        if (tpNative == null) {
            return;
        }

        TPCustomNativeAd tpCustomNativeAd = tpNative.getNativeAd();
        log("tpNative getNativeAd " + tpCustomNativeAd);
        if (tpCustomNativeAd == null) {
            return;
        }

        TPBaseAd tpBaseAd = tpCustomNativeAd.getNativeAd();
        log("tpCustomNativeAd getNativeAd " + tpBaseAd);
        if (tpBaseAd == null) {
            return;
        }

        // These values are only logged; the banner below uses the media view, title, subtitle and
        // call to action.
        log("tpBaseAd getNativeAdType " + tpBaseAd.getNativeAdType());

        TPNativeAdView tpNativeAdView = tpCustomNativeAd.getNativeAdView();
        log("tpCustomNativeAd getNativeAdView " + tpNativeAdView);
        if (tpNativeAdView == null) {
            return;
        }

        log("getTitle " + tpNativeAdView.getTitle());
        log("getSubTitle " + tpNativeAdView.getSubTitle());
        log("getCallToAction " + tpNativeAdView.getCallToAction());
        log("getMediaView " + tpNativeAdView.getMediaView());
        log("getMainImage " + tpNativeAdView.getMainImage());
        log("getMainImageUrl " + tpNativeAdView.getMainImageUrl());
        log("getAdChoiceUrl " + tpNativeAdView.getAdChoiceUrl());
        log("getAdChoiceImage " + tpNativeAdView.getAdChoiceImage());
        log("getAdChoiceView " + tpNativeAdView.getAdChoiceView());
        log("getAspectRatio " + tpNativeAdView.getAspectRatio());

        RelativeLayout nativeAdLayout = new RelativeLayout(ctx);

        AdBannerViewBuilder builder = new AdBannerViewBuilder();
        // Render type 1 puts the SDK's own media view in the banner; media layout type, fix type
        // and ratio are passed to the builder as fixed values.
        AdBannerView mNativeBannerView = builder
                .setRenderType(1)
                .setNativeAdLayout(nativeAdLayout)
                .setMediaView(tpNativeAdView.getMediaView())
                .setTitle(tpNativeAdView.getTitle())
                .setDesc(tpNativeAdView.getSubTitle())
                .setCtaText(tpNativeAdView.getCallToAction())
                .setMediaLayoutType(3)
                .setFixType(1)
                .setRatio(1.9138756F)
                .build(ctx);

        mNativeBannerView.render(new BannerRenderListener() {
            @Override
            public void onRenderSuccess(AdBannerView bannerView) {
                log("onRenderSuccess");

                // A new layout is made for each render, and the SDK fills it through the
                // TPNativeAdRender below.
                bannerLayout = new RelativeLayout(ctx);
                tpCustomNativeAd.showAd(bannerLayout, new TPNativeAdRender() {
                    // The SDK asks this render for the ad view. The media view is marked
                    // clickable, the banner's title, description and CTA views are bound, and the
                    // rendered banner itself is returned as the layout.
                    @Override
                    public ViewGroup createAdLayoutView() {
                        log("createAdLayoutView");
                        getClickViews().add(tpNativeAdView.getMediaView());
                        setTitleView(bannerView.getTitleView(), true);
                        setSubTitleView(bannerView.getDescView(), true);
                        setCallToActionView(bannerView.getCallToActionView(), true);
                        return bannerView;
                    }
                }, "");

                log("addAdView");
                addAdView(bannerLayout);
            }

            @Override
            public void onRenderFail(String errorMsg) {
                log("onRenderFail " + errorMsg);
                notifyShowAdError(-999, errorMsg);
            }
        });

    }


    @Override
    public double getSDKPrice() {
        // Any price that is not positive is reported as 0.0; for example, before any load ecpm is
        // 0 and 0.0 is returned.
        return ecpm > 0 ? ecpm : 0.0;
    }

    @Override
    public void onFinishClearCache() {
        log(" onFinishClearCache");
        // The native ad is destroyed first, then the layout is emptied and removed from whichever
        // parent holds it.
        if (tpNative != null) {
            tpNative.onDestroy();
        }
        if (bannerLayout != null) {
            bannerLayout.removeAllViews();
            if (bannerLayout.getParent() != null) {
                ((ViewGroup) bannerLayout.getParent()).removeView(bannerLayout);
            }
        }
    }

    @Override
    public boolean startRequestAd() {
        log(" 广告开始");

        String adIdVals = adPlatConfig.adIdVals;
        // adIdVals holds appkey then pid; a missing or empty part fails the request at once, for
        // example "key," splits to a single entry.
        String[] idVales = adIdVals.split(",");
        if (idVales.length < 2) {
            return false;
        }
        final String appkey = idVales[0];
        final String pid = idVales[1];

        log("appkey : " + appkey);
        log("pid : " + pid);

        if (TextUtils.isEmpty(appkey) || TextUtils.isEmpty(pid)) {
            return false;
        }

        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }

        // If the SDK is not initialised, this call only starts initialisation and returns false;
        // no load is made in this call.
        if (!TradPlusSdkManager.getInstance().isInit()) {
            TradPlusSdkManager.getInstance().initSDK(ctx, appkey, null);
            return false;
        }

        log("start load");
        // Reset before the new load so that getSDKPrice does not return the previous ad's price.
        ecpm = 0;
        tpNative = new TPNative((Activity) ctx, pid);

        tpNative.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd tpBaseAd) {
                // A load that arrives with no ad info is treated as a failure with code -999.
                if (tpAdInfo == null) {
                    notifyRequestAdFail(-999, "");
                    return;
                }
                log(" onAdLoaded " + "adSourceName " + tpAdInfo.adSourceName + " adSourceId " + tpAdInfo.adSourceId
                        + " ecpm " + tpAdInfo.ecpm + " isBiddingNetwork " + tpAdInfo.isBiddingNetwork);

                // For example, if scaledPrice returns 2500, ecpm becomes 2.5. In bidding mode only
                // a positive price counts as a fill and is passed along with the success; outside
                // bidding, success carries no price.
                double scaledPrice = PriceUtil.scaledPrice(tpAdInfo.ecpm, 0.0);
                ecpm = scaledPrice / 1000;

                if (isBidding()) {  // 聚合竞价
                    if (ecpm > 0.0) {
                        notifyRequestAdSuccess(ecpm);
                    } else {
                        notifyRequestAdFail(-999, "");
                    }
                } else {
                    notifyRequestAdSuccess();
                }
            }

            @Override
            public void onAdLoadFailed(TPAdError tpAdError) {
                String errMsg = " onAdLoadFailed 请求失败 code:" + tpAdError.getErrorCode() + " msg " + tpAdError.getErrorMsg();
                log(errMsg);
                notifyRequestAdFail(tpAdError.getErrorCode(), tpAdError.getErrorMsg());
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                log(" onAdImpression ");
                notifyShowAd();
            }

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                log(" onAdClicked ");
                notifyClickAd();
            }

            @Override
            public void onAdVideoStart(TPAdInfo tpAdInfo) {
                log(" onAdVideoStart ");
            }

            @Override
            public void onAdVideoEnd(TPAdInfo tpAdInfo) {
                log(" onAdVideoEnd ");
            }

            @Override
            public void onAdShowFailed(TPAdError tpAdError, TPAdInfo tpAdInfo) {
                log(" onAdShowFailed " + tpAdError.getErrorMsg());
                // Show failures go to the base adapter's show-error path with the SDK's own code
                // and message.
                notifyShowAdError(tpAdError.getErrorCode(), tpAdError.getErrorMsg());
            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                log(" onAdClosed ");
            }
        });

        tpNative.loadAd();
        return true;
    }

    @Override
    public void startShowAd() {
        log(" startShowAd ");
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }
        ((Activity) ctx).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Rendering and showAd create and attach views, so they run on the UI thread.
                renderBannerView();
            }
        });
    }

}
