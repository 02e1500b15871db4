/*
 * Online parameters as the rest of the app reads them, kept by one OnlineParamCache.
 */
package com.common.common;

import android.content.Context;

import app.launch.LaunchTracker;
import online.torranor.OnlineParamCache;

public class OnlineConfig {
    private static final OnlineParamCache cache = new OnlineParamCache();

    public static OnlineParamCache getCache() {
        return cache;
    }

    public static String getOnlineConfigParams(String key) {
        return cache.getParam(key);
    }

    public static int getLauncherDays(Context context) {
        return LaunchTracker.getInstance().getDaysSinceFirstPlay(context);
    }

    /** True until a version has been recorded as used, that is on the installed version's first run. */
    public static boolean isInstallVersion(Context context) {
        String last = context.getSharedPreferences(app.AppContext.getPrefsName(), Context.MODE_PRIVATE).getString("LAST_USE_VERSION", "");
        return last.isEmpty() || last.equals(app.launch.AppVersionStore.getInstance().getVersionName(context));
    }
}
