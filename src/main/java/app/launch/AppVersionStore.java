package app.launch;

import android.content.Context;

import com.common.common.utils.SharedPreferencesUtil;

import util.VersionInfo;

public class AppVersionStore {

    private static AppVersionStore instance;

    private AppVersionStore() {
    }

    public static AppVersionStore getInstance() {
        if (null == instance) {
            instance = new AppVersionStore();
        }
        return instance;
    }

    public String getChannelName(Context context) {
        return VersionInfo.getChannelName(context);
    }

    public int getVersionCode(Context context) {
        return VersionInfo.getVersionCode(context);
    }

    public String getVersionName(Context context) {
        return VersionInfo.getVersionName(context);
    }

    public void saveLastUseVersion(Context context) {
        String version = getVersionName(context);
        SharedPreferencesUtil.getInstance().setString(context, "LAST_USE_VERSION", version);
    }
}
