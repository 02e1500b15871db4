/*
 * App settings given as meta-data in the manifest.
 */
package base;

import android.os.Bundle;

public class SettingsStore extends app.AppContext {
    public static String getString(String key, String defaultValue) {
        // A missing key gives the default; any stored value, number or boolean included, comes
        // back in its string form.
        Object v = metaDataOf().get(key);
        return v == null ? defaultValue : String.valueOf(v);
    }

    public static int getInt(String key, int defaultValue) {
        return launch.NumberParser.parseInt(getString(key, null), defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        String v = getString(key, null);
        // Boolean.parseBoolean yields true only for "true" in any letter case, so "1" or "yes"
        // read as false.
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    private static Bundle metaDataOf() {
        return getContext() == null ? new Bundle() : metaData();
    }
}
