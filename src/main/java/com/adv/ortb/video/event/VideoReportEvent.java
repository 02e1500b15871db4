/*
 * Playback events VideoAct posts through EventManager for a video ad.
 */
package com.adv.ortb.video.event;

public enum VideoReportEvent {
    CLICK_EVENT, DISPLAY_EVENT, REWARD_EVENT, CLOSE_EVENT, COMPLETE_EVENT, SHOW_ERROR_EVENT
}
