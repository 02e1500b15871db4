/*
 * Stand-in for the Maticoo SDK: a load with a placement id is filled with a placeholder video ad
 * (see adstub.StandInAd); a blank id answers no fill. Like the SDK, a show opens its own activity
 * (RewardedVideoActivity), which reports show and start, a click, and on its Close control the
 * reward, completion and close.
 */
package com.maticoo.sdk.ad.video;

import android.content.Context;
import android.content.Intent;

import com.zmaticoo.sdk.ads.rewardads.MaticooRewardInfo;
import com.zmaticoo.sdk.base.common.MaticooIds;
import com.zmaticoo.sdk.flow.model.ComponentError;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import adstub.StandInAd;

public class RewardedVideoAd {
    private static final Map<String, RewardedVideoListener> listeners = new HashMap<>();
    private static final Set<String> ready = new HashSet<>();
    public static void setAdListener(String pid, RewardedVideoListener l) { listeners.put(pid, l); }
    public static void loadAd(String pid) { loadAd(pid, null); }
    public static void loadAd(String pid, String requestId) {
        StandInAd.load(pid, () -> {
            ready.add(pid);
            RewardedVideoListener l = listeners.get(pid);
            if (l != null) l.onRewardedVideoAdLoadSuccess(new MaticooIds(pid));
        }, () -> {
            RewardedVideoListener l = listeners.get(pid);
            if (l != null) l.onRewardedVideoAdLoadFailed(new MaticooIds(pid), new ComponentError(204, "no fill"));
        });
    }
    public static boolean isReady(String pid) { return ready.contains(pid); }
    public static void showAd(String pid) {
        ready.remove(pid);
        Context ctx = app.AppContext.getContext();
        ctx.startActivity(new Intent(ctx, RewardedVideoActivity.class).putExtra("pid", pid).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
    public static void destroy(String pid) { listeners.remove(pid); ready.remove(pid); }

    static void shown(String pid) {
        RewardedVideoListener l = listeners.get(pid);
        MaticooIds ids = new MaticooIds(pid);
        if (l != null) { l.onRewardedVideoAdShowed(ids); l.onRewardedVideoAdStarted(ids); }
    }
    static void clicked(String pid) {
        RewardedVideoListener l = listeners.get(pid);
        if (l != null) l.onRewardedVideoAdClicked(new MaticooIds(pid));
    }
    static void closed(String pid) {
        RewardedVideoListener l = listeners.get(pid);
        MaticooIds ids = new MaticooIds(pid);
        if (l == null) return;
        l.onRewardedVideoAdCompleted(ids);
        l.onRewardedVideoAdRewarded(ids, new MaticooRewardInfo());
        l.onRewardedVideoAdClosed(ids);
    }
}
