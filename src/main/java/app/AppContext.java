/*
 * The application context and the app-wide values read through it: preference file name, stored
 * integers, app id and type, and the log helpers. The other AppContext classes are the same thing
 * under other package names.
 */
package app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.common.common.UserApp;

public class AppContext {
    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static String getPackageName(Context ctx) {
        return ctx == null ? "" : ctx.getPackageName();
    }

    public static String getPrefsName() {
        return getPackageName(context) + "_preferences";
    }

    /** Marks a stored value as encrypted, so that a plain value stored earlier can be told apart. */
    public static String getEncodeHeader() {
        return "ENC:";
    }

    public static int getInt(String key, int defaultValue) {
        return context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static String getAppType() {
        return UserApp.getAppType();
    }

    /** The app id given as meta-data "appId" in the manifest. */
    public static String getAppId() {
        return base.SettingsStore.getString("appId", "");
    }

    protected static Bundle metaData() {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? new Bundle() : info.metaData;
        } catch (Exception e) {
            return new Bundle();
        }
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String msg) {
        Log.e("AppContext", msg);
    }
}
