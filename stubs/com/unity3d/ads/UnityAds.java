/* Stand-in for Unity Ads (not served): initialisation needs a game id and completes at once. */
package com.unity3d.ads;

import android.content.Context;

public class UnityAds {
    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED }

    public static void initialize(Context context, String gameId, IUnityAdsInitializationListener listener) {
        if (listener == null) return;
        if (gameId == null || gameId.isEmpty()) listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "empty game id");
        else listener.onInitializationComplete();
    }
}
