/*
 * Initialises the Unity Ads SDK through a lazily created singleton, writing GDPR consent through
 * MetaData before initialize is called. When the stable GDPR check applies, consent is written
 * only for EEA users, as true or false depending on whether personal ads are allowed. Otherwise
 * consent true is written without any check. The init result reaches InitManager through
 * OnInitSuccess or OnInitFaile, and the error and message of a failure are kept for getError and
 * getMessage. updatePrivacyStates pushes the age-restricted flag as the child-directed MetaData
 * value.
 */
package adbase;

import android.content.Context;

import com.jh.adapters.InitManager;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

import app.AppContext;
import manager.AdsHelper;
import manager.GdprManager;
import manager.PrivacyManager;

/**
 * Unity广告联盟
 */
public class UnityInitManager extends InitManager {
    private static final String CHILD_DIRECTED_DATA_KEY = "user.nonbehavioral";

    private String mMessage;
    /**
     * Stays null until an initialisation fails.
     */
    private UnityAds.UnityAdsInitializationError mError = null;

    public UnityAds.UnityAdsInitializationError getError(){
        return mError;
    }

    public String getMessage(){
        return mMessage;
    }

    /**
     * Created on the first call, with the null check repeated under the class lock so concurrent
     * first calls build only one instance.
     */
    public static UnityInitManager getInstance() {
        if (instance == null) {
            synchronized (UnityInitManager.class) {
                if (instance == null)
                    instance = new UnityInitManager();
            }
        }
        return instance;
    }

    public static UnityInitManager instance;

    private UnityInitManager() {
        TAG = "UnityInitManager ";
    }
    private int[] PROHIBITED_ADZ_PLAT_ID = {6};

    @Override
    public int[] getProhibitedAdzPlatId() {
        return PROHIBITED_ADZ_PLAT_ID;
    }

    @Override
    public void initPlatforSDK(Context context) {
        // isOk is only logged. It turns false outside the EEA or when consent is refused.
        boolean isOk = true;
        if (isExecuteStableGDPR(context)) {
            boolean isLocationEea = AdsHelper.getInstance().isLocationEea(context);
            boolean hasConsent = AdsHelper.getInstance().isAllowPersonalAds(context);
            if (isLocationEea) {
                MetaData gdprConsentMetaData = new MetaData(context);
                if (hasConsent) {
                    gdprConsentMetaData.set("gdpr.consent", true);// 用户已经同意
                } else {
                    gdprConsentMetaData.set("gdpr.consent", false);// 用户同意权限已经关闭
                    isOk = false;
                }
                gdprConsentMetaData.commit();
            } else {
                // Outside the EEA no consent MetaData is written at all under the stable GDPR
                // path.
                isOk = false;
            }

        } else {
            MetaData gdprConsentMetaData = new MetaData(context);
            gdprConsentMetaData.set("gdpr.consent", true);// 用户同意
            gdprConsentMetaData.commit();
        }

        log(" UmpDialogUtil setHasUserConsent " + isOk + " getGDPRCustom " + GdprManager.getInstance().getGDPRCustom() + " isLocationEea " + AdsHelper.getInstance().isLocationEea(context));

        UnityAds.initialize(context, FIRSTID, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                OnInitSuccess("");
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                // The same message is stored in initErrorMsg and mMessage, and passed to
                // OnInitFaile.
                initErrorMsg = message;
                mError = error;
                mMessage = initErrorMsg;
                OnInitFaile(mMessage);
            }
        });
    }


    /**
     * A null context writes nothing.
     */
    public void setChildDirected(boolean isChildDirected, Context mContext) {
        if (mContext != null) {
            MetaData bannerMetaData = new MetaData(mContext);
            bannerMetaData.set(CHILD_DIRECTED_DATA_KEY, isChildDirected);
            bannerMetaData.commit();
        }
    }


    @Override
    public void updatePrivacyStates() {
        setChildDirected(PrivacyManager.isAgeRestrictedUser(), AppContext.getContext());
    }
}
