/*
 * Plays an interstitial's video full screen from the "videoPath" extra, on a SurfaceTextureView
 * with the platform MediaPlayer. Playback starts once the view's surface is available. Display,
 * a tap (click), the end of the video (complete, and reward for a "video" position) and leaving
 * the activity (close) are posted as VideoReportEvents for the ad's VideoReportListener, and
 * click, complete and close also as VideoSubscribeEvents for the ad view. A file that can't be
 * played posts a show error and closes the activity.
 */
package com.self.api.act;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.adv.ortb.video.event.VideoReportEvent;
import com.self.api.video.VideoSubscribeEvent;

import event.EventManager;
import ui.surface.SurfaceListener;
import ui.surface.SurfaceTextureView;

public class VideoAct extends Activity implements SurfaceListener {
    private final MediaPlayer player = new MediaPlayer();
    private Surface surface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceTextureView video = new SurfaceTextureView(this);
        video.setSurfaceListener(this);
        setContentView(video);
        video.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                post(VideoReportEvent.CLICK_EVENT);
                post(VideoSubscribeEvent.clickEvent);
            }
            return true;
        });
        player.setOnCompletionListener(mp -> {
            // Only a rewarded video ("video" position) earns its reward by playing to the end.
            if ("video".equals(getIntent().getStringExtra("positionType"))) post(VideoReportEvent.REWARD_EVENT);
            post(VideoReportEvent.COMPLETE_EVENT);
            post(VideoSubscribeEvent.completeEvent);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            showError();
            return true;
        });
    }

    @Override
    public void onTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        try {
            surface = new Surface(surfaceTexture);
            player.setSurface(surface);
            player.setDataSource(getIntent().getStringExtra("videoPath"));
            player.prepare();
            player.start();
            post(VideoReportEvent.DISPLAY_EVENT);
        } catch (Exception e) {
            showError();
        }
    }

    private void showError() {
        post(VideoReportEvent.SHOW_ERROR_EVENT);
        finish();
    }

    private static void post(Object event) {
        EventManager.getInstance().post(event);
    }

    @Override
    public boolean onTextureDestroyed(SurfaceTexture surfaceTexture) {
        return true;
    }

    @Override
    public void onTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void onHolderChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void onHolderDestroyed(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void onHolderCreated(SurfaceHolder surfaceHolder) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
        if (surface != null) surface.release();
        // The report event goes first: the ad view unregisters its listener when it closes.
        post(VideoReportEvent.CLOSE_EVENT);
        post(VideoSubscribeEvent.closeEvent);
    }
}
