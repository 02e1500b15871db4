/*
 * Base of the ad SDK initialisers: initSDK starts the SDK once with the first id it is given and
 * queues the callbacks of every caller until the subclass reports OnInitSuccess or OnInitFaile.
 * Once initialised, callers are answered at once. The stable GDPR path applies once the user has
 * answered the consent dialog.
 */
package com.jh.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import callback.InitCallback;
import manager.GdprManager;

public abstract class InitManager {
    protected String TAG = "InitManager ";
    protected String FIRSTID = "";
    protected String initErrorMsg = "";
    private boolean init;
    private boolean initing;
    private final List<InitCallback> callbacks = new ArrayList<>();

    public int[] getProhibitedAdzPlatId() {
        return new int[0];
    }

    public abstract void initPlatforSDK(Context context);

    public void updatePrivacyStates() {
    }

    public boolean isInit() {
        return init;
    }

    public void initSDK(Context context, String id, InitCallback callback) {
        synchronized (callbacks) {
            if (init) {
                if (callback != null) callback.onInitSucceed("");
                return;
            }
            if (callback != null) callbacks.add(callback);
            if (initing) return;
            initing = true;
            FIRSTID = id;
        }
        log("initSDK " + id);
        initPlatforSDK(context);
    }

    public boolean isExecuteStableGDPR(Context context) {
        return !TextUtils.isEmpty(GdprManager.getInstance().getGDPRCustom());
    }

    public void OnInitSuccess(String msg) {
        log("init success " + msg);
        updatePrivacyStates();
        for (InitCallback callback : finish(true)) callback.onInitSucceed(msg);
    }

    public void OnInitFaile(Object error) {
        log("init fail " + error);
        for (InitCallback callback : finish(false)) callback.onInitFail(error);
    }

    private List<InitCallback> finish(boolean success) {
        synchronized (callbacks) {
            init = success;
            initing = false;
            List<InitCallback> pending = new ArrayList<>(callbacks);
            callbacks.clear();
            return pending;
        }
    }

    public void log(String msg) {
        Log.d("InitManager", TAG + msg);
    }
}
