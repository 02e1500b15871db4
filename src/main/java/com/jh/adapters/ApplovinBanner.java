/*
 * Shows an AppLovin fixed-size banner using AppLovinAdView. startRequestAd takes the first config
 * id. It needs ApplovinSdkManager to allow init at request time and to be initialised; otherwise
 * it starts initialisation and returns false. loadAd then builds the view on the UI thread,
 * attaches click, display and load listeners, and calls loadNextAd on a background task.
 * adReceived reports success, and startShowAd clears the root container, adds the view centred and
 * reports the show. onPause and onResume are forwarded to the view, and onFinishClearCache
 * detaches and destroys it.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;

import adbase.BaseBannerAdapter;
import adconfig.AdPlatConfig;
import adconfig.AdPlatConfig2;
import adlistener.AdListenerHolder;
import adutil.AdsHelper;
import adutil.LogUtil;
import appbase.AppContext;
import app.launch.DensityUtil;

public class ApplovinBanner extends BaseBannerAdapter {

    public static final int ADPLAT_ID = 657;
    public static final int ADPLAT_ID2 = 658;
    public static final int ADPLAT_ID3 = 659;
    private String mPid;
    /**
     * Created by loadAd on the UI thread and shared by show, pause, resume and cache clearing.
     */
    private AppLovinAdView bannerView;

    public ApplovinBanner(ViewGroup parentContainer, Context context, AdPlatConfig adPlatConfig, AdPlatConfig2 adPlatConfig2, AdListenerHolder listenerHolder) {
        super(parentContainer, context, adPlatConfig, adPlatConfig2, listenerHolder);
    }


    @Override
    public void onFinishClearCache() {
        // The view is removed from its parent before being destroyed, and the load listener is
        // cleared so a late result is not reported.
        if (bannerView != null) {
            if (bannerView.getParent() != null) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
        }
        if (bannerView != null) {
            bannerView.setAdLoadListener(null);
            bannerView.destroy();
        }
    }

    @Override
    public void onPause() {
        if (bannerView != null) {
            bannerView.pause();
        }
    }

    @Override
    public void onResume() {
        if (bannerView != null) {
            bannerView.resume();
        }
    }

    @Override
    public boolean startRequestAd() {
        String[] keys = adPlatConfig.adIdVals.split(",");
        // String.split drops trailing empty strings, so "," gives zero keys and fails here, while
        // "" gives one empty key that the isEmpty check below rejects.
        if (keys.length >= 1) {
            mPid = keys[0];
        }else{
            return false;
        }

        log("广告开始 pid : " + mPid );
        if (TextUtils.isEmpty(mPid)||ctx==null||((Activity)ctx).isFinishing()) {
            return false;
        }

        // When InitAtRequest returns false, the request is refused without starting
        // initialisation.
        if (!ApplovinSdkManager.getInstance().InitAtRequest()) {
            return false;
        }

        // When the SDK is not initialised, initialisation is started and false is returned, so the
        // caller requests again later.
        if (!ApplovinSdkManager.getInstance().isInit()) {
            ApplovinSdkManager.getInstance().initSDK(ctx, "", null);
            return false;
        }
        loadAd();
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
                // The view is 320 dp wide and as tall as AppLovin's BANNER height, both converted
                // to pixels with the application context.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(AppContext.getContext(), 320), DensityUtil.dip2px(AppContext.getContext(), AppLovinAdSize.BANNER.getHeight()));
                //居于中间位置
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                if(rootView==null){
                    return;
                }
                // Everything in the root container is removed, so only this banner remains.
                rootView.removeAllViews();
                if(bannerView!=null){
                    rootView.addView(bannerView,layoutParams);
                    // The show is reported when the view is attached, not from adDisplayed.
                    notifyShowAd();
                }
            }
        });
    }

    private void loadAd() {
        // The view and its listeners are set up on the UI thread; the ad itself is loaded on a background task.
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new view is created on every load; the previous one is released first.
                onFinishClearCache();
                bannerView = new AppLovinAdView(AppLovinAdSize.BANNER, mPid);
                //点击事件回调监听
                AppLovinAdClickListener appLovinAdClickListener = new AppLovinAdClickListener() {
                    @Override
                    public void adClicked(AppLovinAd ad) {
                        log("adClicked");
                        notifyClickAd();
                    }
                };
                bannerView.setAdClickListener(appLovinAdClickListener);
                //广告显示隐藏回调监听
                AppLovinAdDisplayListener appLovinAdDisplayListener = new AppLovinAdDisplayListener() {
                    @Override
                    public void adDisplayed(AppLovinAd ad) {
                        log("adDisplayed");
                    }

                    @Override
                    public void adHidden(AppLovinAd ad) {
                        log("adHidden");
                    }
                };
                bannerView.setAdDisplayListener(appLovinAdDisplayListener);
                //广告加载回调监听
                AppLovinAdLoadListener appLovinAdLoadListener = new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd ad) {
                        log("adReceived");
                        // Load success is reported as soon as the ad is received.
                        notifyRequestAdSuccess();
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode) {
                        log("failedToReceiveAd:" + errorCode);
                        // The failure is reported with an empty message, and then the view is
                        // detached from any parent on the UI thread.
                        notifyRequestAdFail(errorCode, "");

                        if (ctx == null || ((Activity) ctx).isFinishing()) {
                            return;
                        }
                        ((Activity) ctx).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (bannerView != null && bannerView.getParent() != null) {
                                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                                }
                            }
                        });

                    }
                };
                bannerView.setAdLoadListener(appLovinAdLoadListener);
                // loadNextAd runs on a background task, and bannerView is checked again there
                // before use.
                AdsHelper.getInstance().startAsyncTask(new Runnable() {
                    @Override
                    public void run() {
                        if (bannerView != null) {
                            bannerView.loadNextAd();
                        }
                    }
                });

            }
        });
    }


    private void log(String msg) {
        // Each message is prefixed with the platform id and logged in debug builds.
        String tag = adPlatConfig.platId+"------Applovin Banner ";
        LogUtil.LogDByDebug( tag + msg);
    }
}
