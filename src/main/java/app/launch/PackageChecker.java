package app.launch;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageChecker {
    private static final PackageChecker instance = new PackageChecker();

    public static PackageChecker getInstance() {
        return instance;
    }

    public boolean isInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    public boolean isMarketInstalled(Context context) {
        return isInstalled(context, MarketChecker.resolveMarketPackage(MarketChecker.OPPO_PACKAGE));
    }

    public boolean isNetMarketInstalled(Context context) {
        return isInstalled(context, "com.android.vending");
    }
}
