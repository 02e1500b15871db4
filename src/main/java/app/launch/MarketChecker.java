package app.launch;

import android.text.TextUtils;

import core.AppContext;

public class MarketChecker {

    public static String HEYTAP_PACKAGE = "com.heytap.market";
    public static String OPPO_PACKAGE = "com.oppo.market";

    public static String resolveMarketPackage(String pkg) {
        if (!TextUtils.isEmpty(pkg) && PackageChecker.getInstance().isInstalled(AppContext.getContext(), pkg)) {
            return pkg;
        }
        if (PackageChecker.getInstance().isInstalled(AppContext.getContext(), HEYTAP_PACKAGE)) {
            return HEYTAP_PACKAGE;
        }
        return pkg;
    }

    public static boolean isOppoMarket(String pkg) {
        return TextUtils.equals(OPPO_PACKAGE, pkg);
    }
}
