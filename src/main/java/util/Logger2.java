/*
 * Passes tagged debug and warning messages straight to android.util.Log.
 */
package util;

public class Logger2 {
    public static void LogD(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void LogW(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }
}
