/*
 * Initialises the Vungle SDK through a lazily created singleton, always passing the application
 * context from AppContext, and sets GDPR status only after init succeeds. In the success callback
 * the stable GDPR path sets consent for EEA users from the personal-ads setting and leaves it
 * unset elsewhere, while the other path sets consent true. OnInitSuccess then reports to
 * InitManager. A failure callback records the error message and calls OnInitFaile. An exception
 * thrown by init itself is logged and reported through OnInitFaile. COPPA status follows the
 * age-restricted flag through updatePrivacyStates.
 */
package adbase;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jh.adapters.InitManager;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleError;
import com.vungle.ads.VunglePrivacySettings;

import app.AppContext;
import manager.AdsHelper;
import manager.GdprManager;
import manager.PrivacyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Vungle广告联盟
 */
public class VungleInitManager extends InitManager {


    private List<String> firstInitPidList;

    private static VungleInitManager instance;

    private VungleInitManager() {
        TAG = "VungleInitManager ";
        firstInitPidList = Collections.synchronizedList(new ArrayList());
    }

    /**
     * Created on the first call, with the null check repeated under the class lock so concurrent
     * first calls build only one instance.
     */
    public static VungleInitManager getInstance() {
        if (instance == null) {
            synchronized (VungleInitManager.class) {
                if (instance == null)
                    instance = new VungleInitManager();
            }
        }
        return instance;
    }

    private int[] PROHIBITED_ADZ_PLAT_ID = {7};

    @Override
    public int[] getProhibitedAdzPlatId() {
        return PROHIBITED_ADZ_PLAT_ID;
    }

    //region 初始化 设置年龄
    @Override
    public void initPlatforSDK(Context context) {
        try {
            // The context argument is not used for init. It is captured only for the GDPR checks
            // inside onSuccess.
            VungleAds.init(AppContext.getContext().getApplicationContext(), FIRSTID,
                    new InitializationListener() {
                        @Override
                        public void onSuccess() {
                            boolean isOk = true;
                            if (isExecuteStableGDPR(context)) {
                                boolean isLocationEea = AdsHelper.getInstance().isLocationEea(context);
                                boolean hasConsent = AdsHelper.getInstance().isAllowPersonalAds(context);
                                if (isLocationEea) {
                                    if (hasConsent) {
                                        VunglePrivacySettings.setGDPRStatus(true, "");// 用户已经同意
                                    } else {
                                        VunglePrivacySettings.setGDPRStatus(false, "");// 用户同意权限已经关闭
                                    }
                                } else {
                                    // Outside the EEA under the stable GDPR path, no GDPR status
                                    // is passed to the SDK.
                                    isOk = false;
                                }
                            } else {
                                VunglePrivacySettings.setGDPRStatus(true, "");// 用户已经同意
                            }
                            log(" UmpDialogUtil setHasUserConsent " + isOk + " getGDPRCustom " + GdprManager.getInstance().getGDPRCustom() + " isLocationEea " + AdsHelper.getInstance().isLocationEea(context));
                            OnInitSuccess("");
                        }

                        @Override
                        public void onError(@NonNull VungleError vungleError) {
                            // A null error leaves initErrorMsg unchanged, but the error is still
                            // passed on to OnInitFaile.
                            if (vungleError != null) {
                                initErrorMsg = vungleError.getErrorMessage();
                            }
                            OnInitFaile(vungleError);
                        }

                    });
        } catch (Exception e) {
            log(e.getLocalizedMessage());
            OnInitFaile(e);
        }


    }

    public void setChildDirected(boolean isChildDirected) {
        // Forwards the flag as the SDK's COPPA status.
        VunglePrivacySettings.setCOPPAStatus(isChildDirected);
    }

    @Override
    public void updatePrivacyStates() {
        setChildDirected(PrivacyManager.isAgeRestrictedUser());
    }
    //endregion
}
