/* The preference file of the app's earlier versions, read to carry values over. */
package app.launch;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHolder {
    private final SharedPreferences prefs;

    private PrefsHolder(Context context) {
        prefs = context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
    }

    public static PrefsHolder getInstance(Context context) {
        return new PrefsHolder(context);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }
}
