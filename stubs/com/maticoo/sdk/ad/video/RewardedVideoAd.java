/* Stand-in for the Maticoo SDK: no ad server is reachable, so every load answers no fill. */
package com.maticoo.sdk.ad.video;

import com.zmaticoo.sdk.base.common.MaticooIds;
import com.zmaticoo.sdk.flow.model.ComponentError;

import java.util.HashMap;
import java.util.Map;

public class RewardedVideoAd {
    private static final Map<String, RewardedVideoListener> listeners = new HashMap<>();
    public static void setAdListener(String pid, RewardedVideoListener l) { listeners.put(pid, l); }
    public static void loadAd(String pid) { loadAd(pid, null); }
    public static void loadAd(String pid, String requestId) {
        RewardedVideoListener l = listeners.get(pid);
        if (l != null) l.onRewardedVideoAdLoadFailed(new MaticooIds(pid), new ComponentError(204, "no fill"));
    }
    public static boolean isReady(String pid) { return false; }
    public static void showAd(String pid) { }
    public static void destroy(String pid) { listeners.remove(pid); }
}
