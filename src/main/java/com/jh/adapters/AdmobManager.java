/* Builds AdMob requests. */
package com.jh.adapters;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

public class AdmobManager {
    /**
     * One shared instance, holding no state.
     */
    private static final AdmobManager instance = new AdmobManager();

    public static AdmobManager getInstance() {
        return instance;
    }

    /**
     * Builds a fresh request with the builder's defaults on each call.
     */
    public AdRequest getRequest(Context context, Bundle extras, String pid) {
        return new AdRequest.Builder().build();
    }
}
