/* Stand-in for SafeDK's instrumentation bridge (not served): it only records that the app class started. */
package com.safedk.android.internal;

import android.app.Application;

public class DexBridge {
    public static void appClassOnCreateBefore(Application app) {
        com.safedk.android.utils.Logger.d("DexBridge: " + app.getClass().getName() + " onCreate");
    }
}
