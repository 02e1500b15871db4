/*
 * Loads an AdMob native ad and presents it as a banner through AdBannerView, reporting each stage
 * through the base adapter's notify methods. startRequestAd takes the first configured id, starts
 * SDK initialisation if needed (failing that round), and runs an AdLoader that delivers the ad to
 * nativeAdLoadedListener and events to adListener. The loaded listener checks the ad's assets,
 * binds them to a NativeAdView, renders an AdBannerView and reports success only after rendering
 * succeeds. startShowAd then attaches that cached view. Shows are reported from the first paid
 * event handled by this adapter instance, and clicks at most once per loaded ad.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import adbase.AdmobInitializer;
import adbase.BaseBannerAdapter;
import adconfig.AdPlatConfig;
import adconfig.AdPlatConfig2;
import adlistener.AdListenerHolder;
import adutil.LogUtil;
import adview.AdBannerView;

public class AdmobBanner extends BaseBannerAdapter {
    public static final int ADPLAT_ID = 110;
    private String mPid;
    private NativeAd mNativeAd;
    private NativeAdView nativeAdView;
    private AdBannerView nativeBannerView;
    /**
     * Reset on each successful load, so only the first click or overlay-open of that ad is
     * reported.
     */
    private boolean mHasBannerClick = false;
    /**
     * Price in whole currency units, taken from the paid event's micros; it stays 0 until a paid
     * event has been handled.
     */
    private double ecpm = 0;
    private AdBannerView cacheBannerView;
    /**
     * Set by the first paid event and never cleared in this class, so later paid events report no
     * further shows.
     */
    private volatile boolean isReportShow = false; //是否上报成功
    public AdmobBanner(ViewGroup parentContainer, Context context, AdPlatConfig adPlatConfig,
                       AdPlatConfig2 adPlatConfig2, AdListenerHolder listenerHolder) {
        super(parentContainer, context, adPlatConfig, adPlatConfig2, listenerHolder);
    }

    /**
     * Builds the request through AdmobManager with mPid, so startRequestAd must set mPid first.
     */
    private AdRequest getRequest(Context context) {
        return AdmobManager.getInstance().getRequest(context, null, mPid);
    }

    @Override
    public double getSDKPrice() {
        // Only a positive ecpm is passed on; zero or a negative value reports as 0.
        if (ecpm > 0) {
            return ecpm;
        } else {
            return 0;
        }
    }

    @Override
    public void onFinishClearCache() {
        // In debug builds, logs the call stack so the caller that cleared the cache can be seen.
        LogUtil.LogDByDebug(Log.getStackTraceString(new Throwable()));
        log("onFinishClearCache");
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
    }

    @Override
    public boolean startRequestAd() {
        log("广告开始");
        // adIdVals is a comma-separated list that needs at least two entries, though only the
        // first is used: "a,b" gives mPid "a", while "a" alone fails the request.
        String[] keys = adPlatConfig.adIdVals.split(",");
        log("ids : " + keys);
        if (keys.length >= 2) {
            mPid = keys[0];
            log("pid : " + mPid);
        } else {
            return false;
        }

        // The context is cast to Activity, so it must be an Activity; otherwise the cast throws
        // ClassCastException.
        if (TextUtils.isEmpty(mPid) || ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }

        // When the SDK is not yet initialised, initialisation is started and this request returns
        // false, so the caller has to request again later.
        if (!AdmobInitializer.getInstance().isInit()) {
            AdmobInitializer.getInstance().initSDK(ctx, "", null);
            return false;
        }

        log("start request");
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        AdLoader.Builder builder = new AdLoader.Builder(ctx, mPid);
        // The loaded native ad goes to nativeAdLoadedListener, while load failures, clicks and
        // opens go to adListener.
        AdLoader adLoader = builder.forNativeAd(nativeAdLoadedListener)
                .withAdListener(adListener)
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .setReturnUrlsForImageAssets(false)
                        .setMediaAspectRatio(2)
                        .setRequestMultipleImages(true)
                        .setVideoOptions(videoOptions)
                        .setAdChoicesPlacement(0)
                        .build())
                .build();
        adLoader.loadAd(getRequest(ctx));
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
                // If rendering never succeeded, cacheBannerView is null and nothing is added.
                if (cacheBannerView != null) {
                    addAdView(cacheBannerView);
                }
            }
        });

    }
    private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener = new NativeAd.OnNativeAdLoadedListener() {
        @Override
        public void onNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {
            log("onNativeAdLoaded");
            log("requestNativeAds unifiedNativeAd " + unifiedNativeAd);
            log("requestNativeAds unifiedNativeAd.getImages() " + unifiedNativeAd.getImages());
            log("requestNativeAds unifiedNativeAd.getHeadline() " + unifiedNativeAd.getHeadline());
            log("requestNativeAds unifiedNativeAd.getIcon() " + unifiedNativeAd.getIcon());
            log("requestNativeAds unifiedNativeAd.getCallToAction() " + unifiedNativeAd.getCallToAction());
            log("requestNativeAds unifiedNativeAd.getBody() " + unifiedNativeAd.getBody());

            // The headline and call-to-action become the banner's title and button text, so a
            // missing one is reported as a load failure with code -999.
            if (unifiedNativeAd.getHeadline() == null){
                log("requestNativeAds unifiedNativeAd.getHeadline() is null");
                notifyRequestAdFail(-999,"onAdFailedToLoad");
                return;
            }
            if (unifiedNativeAd.getCallToAction() == null){
                log("requestNativeAds unifiedNativeAd.getCallToAction() is null");
                notifyRequestAdFail(-999,"onAdFailedToLoad");
                return;
            }

            // At least one image is required because the first image's drawable becomes the
            // banner's main drawable.
            if (unifiedNativeAd.getImages() != null && !unifiedNativeAd.getImages().isEmpty()) {
                log("requestNativeAds success");
                mNativeAd = unifiedNativeAd;
                // The response id is recorded as the creative id when response info is present.
                if (unifiedNativeAd.getResponseInfo() != null) {
                    String creativeId = unifiedNativeAd.getResponseInfo().getResponseId();
                    log("creativeId:" + creativeId);
                    setCreativeId(creativeId);
                }

                mHasBannerClick = false;

                if (ctx != null && !((Activity) ctx).isFinishing()) {
                    // The paid event, not the SDK impression callback, drives the show report and
                    // the price.
                    unifiedNativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(@NonNull AdValue adValue) {
                            if (ctx == null || ((Activity) ctx).isFinishing()) {
                                return;
                            }
                            // Only the first paid event gets past this flag; it is set before the
                            // work is posted to the UI thread.
                            if (isReportShow) {
                                return;
                            }
                            isReportShow = true;
                            ((Activity) ctx).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Micros are divided by one million; for example, 2500 micros
                                    // gives an ecpm of 0.0025.
                                    ecpm = adValue.getValueMicros() / 1000000.0;
                                    log(" adValue getValueMicros " + adValue.getValueMicros());
                                    notifyShowAd();
                                }
                            });

                        }
                    });
                    // The media view and the headline, body and call-to-action TextViews are
                    // registered on the NativeAdView before setNativeAd, so the SDK binds the ad
                    // to those views.
                    nativeAdView = new NativeAdView(ctx);
                    MediaView mediaView = new MediaView(ctx);
                    mediaView.setMediaContent(mNativeAd.getMediaContent());
                    nativeAdView.setMediaView(mediaView);
                    TextView title = new TextView(ctx);
                    nativeAdView.setHeadlineView(title);
                    TextView desc = new TextView(ctx);
                    nativeAdView.setBodyView(desc);
                    TextView action = new TextView(ctx);
                    nativeAdView.setCallToActionView(action);
                    nativeAdView.setNativeAd(mNativeAd);
                    // The activity is checked again before the banner is built.
                    if (ctx != null && !((Activity) ctx).isFinishing()) {
                        nativeBannerView = new AdBannerView.AdBannerViewBuilder()
                            .setRenderType(1)
                            .setNativeAdLayout(nativeAdView)
                            .setMediaView(mediaView)
                            .setTitle(mNativeAd.getHeadline())
                            .setTitleView(title)
                            .setDesc(TextUtils.isEmpty(mNativeAd.getBody())?mNativeAd.getHeadline():mNativeAd.getBody())
                            .setDescView(desc)
                            .setCtaText(mNativeAd.getCallToAction())
                            .setActionView(action)
                            .setMediaLayoutType(0)
                            .setFixType(2)
                            .setMainDrawable(mNativeAd.getImages().get(0).getDrawable())
                            .build(ctx);

                        // Load success is reported only once rendering succeeds, and the rendered
                        // view is cached for startShowAd; a render failure is reported as a load
                        // failure with code -999.
                        nativeBannerView.render(new AdBannerView.BannerRenderListener() {
                            @Override
                            public void onRenderFail(String msg) {
                                log("render fail");
                                notifyRequestAdFail(-999,msg);
                            }

                            @Override
                            public void onRenderSuccess(AdBannerView adBannerView) {
                                cacheBannerView = adBannerView;
                                notifyRequestAdSuccess();
                            }
                        });

                    }
                }


            } else {
                log("requestNativeAds unifiedNativeAd.getImages() is null");
                notifyRequestAdFail(-999,"onAdFailedToLoad");
            }

        }
    };
    /**
     * onAdClicked and onAdOpened share mHasBannerClick, so at most one click is reported per
     * loaded ad.
     */
    private AdListener adListener = new AdListener() {
        @Override
        public void onAdClicked() {
            log("onAdClicked");
            // Log the click event or other custom behavior.
            if (!mHasBannerClick) {
                mHasBannerClick = true;
                notifyClickAd();
            }
        }

        /**
         * Called when the user is about to return to the application after tapping on an ad.
         */
        @Override
        public void onAdClosed() {
            log("onAdClosed");
        }


        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
            log("FailedToLoad = " + adError.getCode());
            // The SDK's error code and message are passed on unchanged.
            notifyRequestAdFail(adError.getCode(), adError.getMessage());
        }


        @Override
        public void onAdImpression() {
            log("onAdImpression");
        }


        @Override
        public void onAdLoaded() {
            log("onAdLoaded");

        }

        /**
         * Called when an ad opens an overlay that covers the screen.
         */
        @Override
        public void onAdOpened() {
            log("Opened");
            // Opening an overlay counts as the click if a click was not already reported for this
            // ad.
            if (!mHasBannerClick) {
                mHasBannerClick = true;
                notifyClickAd();
            }
        }


    };
    private void log(String msg) {
    }
}
