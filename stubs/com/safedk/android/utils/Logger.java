/* Stand-in for SafeDK's logger: writes to the Android log. */
package com.safedk.android.utils;

public class Logger {
    public static void d(String msg) { android.util.Log.d("SafeDK", msg); }
}
