/* The app id, from the manifest's meta-data. */
package app.launch;

import android.content.Context;

public class AppIdStore {
    private static final AppIdStore instance = new AppIdStore();

    public static AppIdStore getInstance() {
        return instance;
    }

    public static String readAppId(Context context) {
        return app.AppContext.getAppId();
    }

    public String getAppId() {
        return app.AppContext.getAppId();
    }
}
