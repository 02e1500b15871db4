/*
 * Application class that enables multidex when the base context attaches. On creation it logs,
 * notifies DexBridge, and then reaches the parent onCreate through a static trampoline.
 */
package love.match.makeover.fantasy.story;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class GameApp extends com.common.game.unity.GameApp
{
    // 由 SafeDK 插桩生成的跳板，转调父类 onCreate
    public static void safedk_GameApp_onCreate(GameApp app) {
        app.super$onCreate();
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // Runs at attach time so that classes in secondary dex files can load during later
        // startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Llove/match/makeover/fantasy/story/GameApp;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        safedk_GameApp_onCreate(this);
    }

    private void super$onCreate() {
        super.onCreate();
    }

}
