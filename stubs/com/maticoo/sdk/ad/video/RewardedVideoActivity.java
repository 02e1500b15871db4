/* Stand-in for the Maticoo SDK's own full-screen activity: shows the placeholder video ad. */
package com.maticoo.sdk.ad.video;

import android.app.Activity;
import android.os.Bundle;

import adstub.StandInAd;

public class RewardedVideoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String pid = getIntent().getStringExtra("pid");
        StandInAd.showFullScreen(this, pid, () -> RewardedVideoAd.clicked(pid), () -> {
            RewardedVideoAd.closed(pid);
            finish();
        });
        RewardedVideoAd.shown(pid);
    }
}
