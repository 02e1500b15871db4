/*
 * Reads the app's version code and name from the package manager, and the channel name from stored
 * settings. A failed package lookup gives version code 0 and an empty name, and getChannelName
 * does not use its context.
 */
package util;

import android.content.Context;
import android.content.pm.PackageInfo;

public class VersionInfo {
    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getChannelName(Context context) {
        return base.SettingsStore.getString("CHANNEL", "");
    }

    public static int getVersionCode(Context context) {
        PackageInfo p = info(context);
        return p == null ? 0 : p.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo p = info(context);
        return p == null || p.versionName == null ? "" : p.versionName;
    }
}
