/*
 * Reads a string setting by key, with an empty string as the default.
 */
package config;

public class AppConfigReader extends base.SettingsStore {
    public static String getString(String key) {
        return getString(key, "");
    }
}
