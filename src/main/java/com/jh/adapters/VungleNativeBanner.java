/*
 * Loads a Vungle native ad and shows it as a banner rendered by AdBannerView. startRequestAd reads
 * two ids from the config: the first goes to SDK initialisation and the second is the placement.
 * If the SDK is not yet initialised, it starts initialisation and returns false; otherwise loadAd
 * creates a NativeAd wired to mNativeAdListener. Load success is reported only for an ad with a
 * non-empty title. startShowAd renders on the UI thread, registers the banner layout for clicks
 * and adds the view. Impressions and clicks come from the listener, and onFinishClearCache
 * detaches the layout and unregisters the ad.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.vungle.ads.BaseAd;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAdListener;
import com.vungle.ads.VungleError;
import com.vungle.ads.internal.ui.view.MediaView;

import java.util.ArrayList;
import java.util.List;

import adbase.BaseBannerAdapter;
import adbase.VungleInitManager;
import adconfig.AdPlatConfig;
import adconfig.AdPlatConfig2;
import adlistener.AdListenerHolder;
import adutil.LogUtil;
import adview.AdBannerView;
import app.launch.DensityUtil;

public class VungleNativeBanner extends BaseBannerAdapter {
    private static final String TAG = "------Vungle Native Banner ";
    public static final int ADPLAT_ID = 196;
    private NativeAd mNativeAd;
    private FrameLayout mBannerLayout;
    /**
     * Holds the second config entry and is read by loadAd.
     */
    private String placementId;

    public VungleNativeBanner(ViewGroup parentContainer, Context context, AdPlatConfig adPlatConfig,
                              AdPlatConfig2 adPlatConfig2, AdListenerHolder listenerHolder) {
        super(parentContainer, context, adPlatConfig, adPlatConfig2, listenerHolder);
    }
    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
        mNativeAdListener = null;
        // Removes the banner layout from the root container.
        if (rootView != null) {
            rootView.removeView(mBannerLayout);
        }
        if (mNativeAd != null) {
            // Unregisters the ad from its views before dropping the reference.
            mNativeAd.unregisterView();
            mNativeAd = null;
        }
    }

    @Override
    public boolean startRequestAd() {
        if(ctx==null||((Activity)ctx).isFinishing()){
            return false;
        }

        // Expects "appId,placementId": "A,P" initialises with "A" and loads placement "P"; fewer
        // than two entries fails the request.
        String[] keys = adPlatConfig.adIdVals.split(",");
        if(keys.length<2){
            return false;
        }

        // This local variable holds the first entry and shadows the field, which receives the
        // second entry on the next line.
        String appId = keys[0];
        this.placementId = keys[1];
        log("广告开始 appId："+appId+" placementId:"+this.placementId);

        if(TextUtils.isEmpty(appId)||TextUtils.isEmpty(this.placementId)){
            log("ID 填写异常");
            return false;
        }

        // When the SDK is not initialised, initialisation is started and false is returned, so a
        // later request performs the load.
        if (!VungleInitManager.getInstance().isInit()) {
            VungleInitManager.getInstance().initSDK(ctx, keys[0], null);
            log(" vungle not init");
            return false;
        } else {
            loadAd();
            return true;
        }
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
                // Rendering uses the same condition as load success: a loaded ad with a non-empty
                // title.
                if (mNativeAd != null && !TextUtils.isEmpty(mNativeAd.getAdTitle())) {
                    renderBannerView();
                }
            }
        });
    }



    private void loadAd() {
        // A fresh NativeAd is created on every load, and the listener is attached before load is
        // called.
        mNativeAd = new NativeAd(ctx, placementId);
        //将listener传入广告对象
        mNativeAd.setAdListener(mNativeAdListener);
        //加载广告
        mNativeAd.load(null);
    }

    public NativeAdListener mNativeAdListener = new NativeAdListener() {

        @Override
        public void onAdClicked(@NonNull BaseAd baseAd) {
            log("onAdClicked ");
            notifyClickAd();
        }

        @Override
        public void onAdEnd(@NonNull BaseAd baseAd) {
            log("onAdEnd ");
        }

        @Override
        public void onAdFailedToLoad(@NonNull BaseAd baseAd, @NonNull VungleError vungleError) {
            log("onAdFailedToLoad " + vungleError.getErrorMessage());
            notifyRequestAdFail(vungleError.getCode(),vungleError.getErrorMessage());
        }

        @Override
        public void onAdFailedToPlay(@NonNull BaseAd baseAd, @NonNull VungleError vungleError) {
            notifyShowAdError(vungleError.getCode(), vungleError.getErrorMessage());
        }

        // Vungle's impression callback is what reports the show.
        @Override
        public void onAdImpression(@NonNull BaseAd baseAd) {
            log("onAdImpression ");
            notifyShowAd();
        }

        @Override
        public void onAdLeftApplication(@NonNull BaseAd baseAd) {
        }

        @Override
        public void onAdLoaded(@NonNull BaseAd baseAd) {
            //广告加载到数据后的回调
            log("onAdLoaded ");
            // The creative id is recorded before the title check.
            String creativeId = baseAd != null ? baseAd.getCreativeId() : "";
            setCreativeId(creativeId);
            // An ad without a title is reported as a failure.
            if (mNativeAd != null && !TextUtils.isEmpty(mNativeAd.getAdTitle())) {
                notifyRequestAdSuccess();
            } else {
                notifyRequestAdFail(-999, "title is empty");
            }
        }

        @Override
        public void onAdStart(@NonNull BaseAd baseAd) {
        }
    };

    /**
     * Builds a banner with a 100×56 dp media area around a new FrameLayout, which acts as the ad's
     * container and click target.
     */
    private void renderBannerView() {
        MediaView mediaView = new MediaView(ctx);
        mBannerLayout = new FrameLayout(ctx);
        AdBannerView.AdBannerViewBuilder builder = new AdBannerView.AdBannerViewBuilder()
                .setRenderType(1)
                .setNativeAdLayout(mBannerLayout)
                .setMediaView(mediaView)
                .setTitle(mNativeAd.getAdTitle())
                .setDesc(mNativeAd.getAdBodyText())
                .setCtaText(mNativeAd.getAdCallToActionText())
                .setMediaLayoutType(1)
                .setMediaH(DensityUtil.dip2px(ctx,56))
                .setMediaW(DensityUtil.dip2px(ctx,100));

        // A render failure is reported as a request failure with code -999, even though it happens
        // at show time.
        builder.build(ctx).render(new AdBannerView.BannerRenderListener() {
            @Override
            public void onRenderFail(String msg) {
                log("onRenderFail ");
                notifyRequestAdFail(-999,msg);
            }

            @Override
            public void onRenderSuccess(AdBannerView adBannerView) {
                log("onRenderSuccess ");
                List<View> clickViewList = new ArrayList<>();
                clickViewList.add(mBannerLayout);

                // The ad is registered with the layout as its only clickable view, before the
                // banner is attached.
                mNativeAd.registerViewForInteraction(mBannerLayout, mediaView, null, clickViewList);
                addAdView(adBannerView);
            }
        });

    }

    private void log(String msg) {
        // Each message is prefixed with the platform id and the tag, and logged in debug builds.
        LogUtil.LogDByDebug(adPlatConfig.platId + TAG + msg);
    }
}
