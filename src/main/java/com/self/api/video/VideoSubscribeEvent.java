/*
 * The kinds of video ad event: a click, a close and a completed view.
 */
package com.self.api.video;

public enum VideoSubscribeEvent {
    clickEvent, closeEvent, completeEvent
}
