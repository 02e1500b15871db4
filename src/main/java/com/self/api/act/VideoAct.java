/*
 * Plays an interstitial's video full screen from the "videoPath" extra. A tap is a click, the end
 * of the video is a completion, and leaving the activity closes the ad; each goes to the ad view
 * as a VideoSubscribeEvent.
 */
package com.self.api.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.VideoView;

import com.self.api.video.VideoSubscribeEvent;

import event.EventManager;

public class VideoAct extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        setContentView(video);
        video.setOnCompletionListener(mp -> EventManager.getInstance().post(VideoSubscribeEvent.completeEvent));
        video.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) EventManager.getInstance().post(VideoSubscribeEvent.clickEvent);
            return true;
        });
        String path = getIntent().getStringExtra("videoPath");
        if (path != null) {
            video.setVideoPath(path);
            video.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventManager.getInstance().post(VideoSubscribeEvent.closeEvent);
    }
}
