/* AppLovin initialiser; the SDK starts with its first ad view, so init only marks it ready. */
package com.jh.adapters;

import android.content.Context;

public class ApplovinSdkManager extends InitManager {
    private static final ApplovinSdkManager instance = new ApplovinSdkManager();

    private ApplovinSdkManager() {
        TAG = "ApplovinSdkManager ";
    }

    public static ApplovinSdkManager getInstance() {
        return instance;
    }

    /** A banner request may start AppLovin's initialisation. */
    public boolean InitAtRequest() {
        return true;
    }

    @Override
    public void initPlatforSDK(Context context) {
        OnInitSuccess("");
    }
}
