/*
 * Base application of the framework: remembers the running app, its type and whether it came back
 * from a saved state, and starts activities without a transition. At start it registers the share,
 * sensitive-word and privacy providers and loads the online parameters.
 */
package com.common.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.common.route.privacy.PrivacyBaseProvider;
import com.common.route.sensitiveword.SensitiveWordProvider;
import com.common.route.share.ShareProvider;

import privacy.PrivacyBaseProviderImpl;
import services.ServiceLocator;
import share.AppShareProvider;
import share.SensitiveWordChecker;

public class UserApp extends Application {
    /**
     * Set in onCreate, so it is null until the Application object has been created.
     */
    private static UserApp curApp;
    /**
     * Subclasses assign this before calling super.onCreate, since the creation log line and later
     * getAppType calls read it from then on.
     */
    protected static String appType = AppType.U3D_GAME_APP;
    private boolean restored;

    public static UserApp curApp() {
        return curApp;
    }

    public static String getAppType() {
        return appType;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The app reference and the shared context are set first, so the providers and the online
        // loader that follow already have them available.
        curApp = this;
        app.AppContext.setContext(this);
        registerServices();
        online.torranor.OnlineParamLoader.load(this);
        Log.i("UserApp", getClass().getName() + " created, type " + appType);
    }

    /** Registers the providers the game reaches through ServiceLocator, by their interfaces. */
    private static void registerServices() {
        // Each provider runs init before it is registered, so ServiceLocator hands out initialised
        // share and sensitive-word providers; the privacy provider gets no init call.
        ShareProvider share = new AppShareProvider();
        share.init();
        ServiceLocator.getInstance().register(ShareProvider.class, share);
        SensitiveWordProvider sensitive = new SensitiveWordChecker();
        sensitive.init();
        ServiceLocator.getInstance().register(SensitiveWordProvider.class, sensitive);
        ServiceLocator.getInstance().register(PrivacyBaseProvider.class, new PrivacyBaseProviderImpl());
    }

    public boolean isRestored() {
        return restored;
    }

    public void setRestored(boolean restored) {
        this.restored = restored;
    }

    public static void startActivityNoAnima(Activity from, Class<?> target, boolean finish, Bundle extras) {
        Intent intent = new Intent(from, target);
        if (extras != null) intent.putExtras(extras);
        from.startActivity(intent);
        // Called straight after startActivity, passing 0 for both animations turns off the
        // transition.
        from.overridePendingTransition(0, 0);
        if (finish) from.finish();
    }

    public static void startActivityForResult(Context from, Class<?> target, boolean finish, Bundle extras) {
        Intent intent = new Intent(from, target);
        if (extras != null) intent.putExtras(extras);
        // startActivityForResult exists only on Activity; the result comes back with request code
        // 0.
        if (from instanceof Activity) {
            ((Activity) from).startActivityForResult(intent, 0);
            if (finish) ((Activity) from).finish();
        } else {
            // Starting an activity from a non-Activity context needs a new task, and on this path
            // no result is returned and finish is not applied.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            from.startActivity(intent);
        }
    }
}
