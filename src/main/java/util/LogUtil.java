/*
 * Writes debug logs under the tag ADS only while Log2's debug flag is on.
 */
package util;

public class LogUtil {
    public static void LogDByDebug(String msg) {
        if (app.launch.Log2.debugEnabled) android.util.Log.d("ADS", msg);
    }
}
