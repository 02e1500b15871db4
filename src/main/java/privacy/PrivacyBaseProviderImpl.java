package privacy;

import app.launch.Logger2;
import launch.NumberParser;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.common.common.OnlineConfig;
import com.common.common.utils.CommonUtils;
import com.common.common.utils.DevicesUtils;
import com.common.route.privacy.PrivacyBaseProvider;
import com.common.route.privacy.PrivacyProvider;

import services.ServiceLocator;

import config.AppConfigReader;

import java.util.Locale;

import web.WebLauncher;

import base.AppContext;
import base.SettingsStore;

public class PrivacyBaseProviderImpl implements PrivacyBaseProvider {
    private final String version = "1.1";


    private static String termsServiceUrlKey = "TermsServiceUrl";
    private static String privacyPolicyUrlKey = "PrivacyPolicyUrl";
    private static String onlineTermsServiceUrlKey = "OnlineTermsServiceUrl";
    private static String onlinePrivacyPolicyUrlKey = "OnlinePrivacyPolicyUrl";
    private static String showPolicyKey = "ShowPolicy";

    private static String regionCode;

    private static boolean appForeground = true;
    private static boolean privacyAgreed = false;

    private static boolean checkPrivacyAgreed() {
        PrivacyProvider privacyProvider = ServiceLocator.getInstance().getService(PrivacyProvider.class);
        if (privacyProvider == null) {
            privacyAgreed = true;
        } else {
            privacyAgreed = privacyProvider.isAgreePrivacy();
        }

        return privacyAgreed;
    }

    public static void gotoFilingWeb() {
        String filing_service = AppConfigReader.getString("app_beian_miit_gov");

        if (TextUtils.isEmpty(filing_service)) {
            filing_service = "https://beian.miit.gov.cn";
        }

        Logger2.log("PrivacyBaseProviderImpl", "gotFilingServiceStatic termsService url..>" + filing_service);

        WebLauncher.openUrl(AppContext.getContext(), filing_service);
    }

    private static String getStackMsg() {
        StringBuffer sb = new StringBuffer();
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
        StackTraceElement stackTraceElement2 = Thread.currentThread().getStackTrace()[5];
        sb.append("\n")
                .append(stackTraceElement.getClassName())
                .append(".")
                .append(stackTraceElement.getMethodName())
                .append("() ")
                .append("line" + " ")
                .append(stackTraceElement.getLineNumber())
                .append(": ").append("\n")
                .append(stackTraceElement2.getClassName())
                .append(".")
                .append(stackTraceElement2.getMethodName())
                .append("() ")
                .append("line" + " ")
                .append(stackTraceElement2.getLineNumber())
                .append(": ");
        return sb.toString();
    }

    private static void gotoServiceUrl(Activity activity, String localKey, String onlineKey) {
        String service_url = OnlineConfig.getOnlineConfigParams(localKey);

        if (TextUtils.isEmpty(service_url)) {

            if (TextUtils.isEmpty(regionCode)) {
                String countryIso = DevicesUtils.getCountryIso(activity);

                if (!TextUtils.isEmpty(countryIso)) {
                    regionCode = countryIso.toUpperCase(Locale.ENGLISH);
                }
            }

            if (!TextUtils.isEmpty(regionCode)) {
                service_url = SettingsStore.getString(onlineKey + "_" + regionCode, "");
            }

            if (TextUtils.isEmpty(service_url)) {
                service_url = SettingsStore.getString(onlineKey, "");
            }
        }
        WebLauncher.openUrl(AppContext.getContext(), service_url);
    }

    public static void gotCookiePolicy(Activity activity) {
        gotoServiceUrl(activity, privacyPolicyUrlKey, onlinePrivacyPolicyUrlKey);
    }

    public static void gotTermsService(Activity activity) {
        gotoServiceUrl(activity, termsServiceUrlKey, onlineTermsServiceUrlKey);
    }


    public static void setPrivacyAgreed() {
        privacyAgreed = true;
    }


    @Override
    public void gotoTermsService(Activity mActivity) {
        // 请求term service url...
        gotTermsService(mActivity);
    }

    @Override
    public void gotoPrivacyPolicy(Activity mActivity) {
        // 请求privary Url...
        gotCookiePolicy(mActivity);
    }

    @Override
    public void gotoAppFilingGovWeb() {
        PrivacyBaseProviderImpl.gotoFilingWeb();
    }

    @Override
    public boolean isShowPrivacy(Context context) {

        String termsServiceOnlineUrl = OnlineConfig.getOnlineConfigParams(termsServiceUrlKey);
        String privacyPolicyOnlineUrl = OnlineConfig.getOnlineConfigParams(privacyPolicyUrlKey);
        Logger2.log("PrivacyBaseProviderImpl", "termsServiceOnlineUrl ： " + termsServiceOnlineUrl + ", privacyPolicyOnlineUrl : " + privacyPolicyOnlineUrl);
        boolean isExistUrl = false;

        if (!TextUtils.isEmpty(termsServiceOnlineUrl) && !TextUtils.isEmpty(privacyPolicyOnlineUrl)) {
            isExistUrl = true;
        } else {

            String localTermsServiceOnlineUrl = SettingsStore.getString(onlineTermsServiceUrlKey, "");
            String localPrivacyPolicyOnlineUrl = SettingsStore.getString(onlinePrivacyPolicyUrlKey, "");

            Logger2.log("PrivacyBaseProviderImpl", "localTermsServiceOnlineUrl ： " + localTermsServiceOnlineUrl + ", localPrivacyPolicyOnlineUrl : " + localPrivacyPolicyOnlineUrl);
            if (!TextUtils.isEmpty(localTermsServiceOnlineUrl) && !TextUtils.isEmpty(localPrivacyPolicyOnlineUrl)) {
                isExistUrl = true;
            }
        }

        String onlineConfigSwitch = OnlineConfig.getOnlineConfigParams(showPolicyKey);
        int showPolicy = NumberParser.parseInt(onlineConfigSwitch, 1);
        Logger2.log("PrivacyBaseProviderImpl", "onlineConfigSwitch ： " + showPolicy);
        return ((showPolicy == 1) && isExistUrl);
    }

    @Override
    public void setAppEnterBackgroundState(boolean state) {
        appForeground = !state;
    }

    @Override
    public boolean getOccasionLimitation() {

        if (CommonUtils.skipOccasionLimitation()) {
            return false;
        }

        return !appForeground;
    }

    @Override
    public void enableTempAlreadyAgree() {
        setPrivacyAgreed();
    }

    @Override
    public boolean allowCollectUserInfo() {
        if (privacyAgreed) {
            return true;
        } else {
            if (SettingsStore.getInt("AppLocation", 0) == 1) {
                privacyAgreed = true;
                AppContext.log("allowCollectUserInfo", "App_location == 1");
                return true;
            } else {
                return checkPrivacyAgreed();
            }
        }
    }

    @Override
    public boolean isAllowCollectUserInfoNorLogError() {
        boolean allowCollectUserInfo = this.allowCollectUserInfo();
        if (!allowCollectUserInfo) {
            AppContext.logError("注意，国内应用隐私同意前，禁止调用隐私类信息，请检查是否调用ID等信息，联系开发人员，堆栈信息如下" + getStackMsg());
        }
        return allowCollectUserInfo;
    }

}
