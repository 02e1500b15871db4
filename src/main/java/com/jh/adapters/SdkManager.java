/* Initialiser of the app-level ad SDK (platform 647). Its SDK has no separate start step here. */
package com.jh.adapters;

import android.content.Context;

public class SdkManager extends InitManager {
    private static final SdkManager instance = new SdkManager();

    private SdkManager() {
        TAG = "SdkManager ";
    }

    public static SdkManager getInstance() {
        return instance;
    }

    @Override
    public void initPlatforSDK(Context context) {
        OnInitSuccess("");
    }
}
