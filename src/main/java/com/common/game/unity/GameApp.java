/*
 * Application base for Unity games: marks the app as a Unity game and, once created, loads the
 * registered ad-network app adapters.
 */
package com.common.game.unity;

import com.common.common.AppType;
import com.common.common.UserApp;

import adbase.DauAdsApp;

public class GameApp extends UserApp {
    @Override
    public void onCreate() {
        appType = AppType.U3D_GAME_APP;
        super.onCreate();
        DauAdsApp.getInstance().getAllAppPlatId();
    }
}
