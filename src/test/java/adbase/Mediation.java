/*
 * Stands in for the ad mediation SDK in tests and records what each ad reports back. The
 * constructor shows a container in a resumed activity and initializes the ad network SDK managers
 * before any adapter is built. The factory methods join a zone config and a platform config to one
 * adapter that reports to this object. load runs an optional bid and pumps the ad thread and the
 * main looper. show remembers any activity the ad starts in fullScreen, so that find, click and
 * close look inside it until close resets it. Callbacks and the video flow append plain strings to
 * events, in order, and print them when print is set.
 */
package adbase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jh.adapters.AdmobBanner;
import com.jh.adapters.ApplovinBanner;
import com.jh.adapters.ApplovinSdkManager;
import com.jh.adapters.MaticooRewardedVideo;
import com.jh.adapters.MaticooS2sRewardedAdapter;
import com.jh.adapters.MintegralS2SNativeBanner;
import com.jh.adapters.TradPlusInterstitialAdapter;
import com.jh.adapters.TradplusNativeBanner;
import com.jh.adapters.VungleNativeBanner;
import com.self.api.act.VideoAct;
import com.utils.AdsBidType;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import adconfig.AdPlatConfig2;
import adconfig.InterstitialConfig;
import adconfig.RewardedAdPlatConfig;
import adlistener.AdListenerHolder;
import ads.view.InterstitialView;
import adstub.StandInAd;
import bid.BidRequest;
import callback.AdStatusCallback;
import callback.RewardedAdStatusCallback;
import download2.VideoAdListener;
import manager.AdsHelper;
import ui.surface.SurfaceTextureView;
import util.AdData;

/** Plays the ad mediation SDK's part for one slot: config, bid, load, show, click and close. */
public class Mediation implements AdStatusCallback, RewardedAdStatusCallback {
    /**
     * Order-preserving log of every reported event; tests compare the whole list, so the exact
     * wording of each string matters.
     */
    public final List<String> events = new ArrayList<>();
    /**
     * setup() runs create, start and resume, so banners attached to the container are in a live
     * window; find falls back to this activity.
     */
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * All banners attach here, and closing a banner removes every view in it.
     */
    private final RelativeLayout container = new RelativeLayout(activity);
    private final boolean print;
    /**
     * The activity the ad itself started on show, or null; find prefers it over the main activity.
     */
    private Activity fullScreen;

    public Mediation(boolean print) {
        this.print = print;
        activity.setContentView(container);
        // The managers are initialized before any adapter exists, so adapters built later find
        // them ready; no init listener is passed.
        AdmobInitializer.getInstance().initSDK(activity, "", null);
        ApplovinSdkManager.getInstance().initSDK(activity, "", null);
        MintegralSdkManager.getInstance().initSDK(activity, "appId,appKey", null);
        TradPlusSdkManager.getInstance().initSDK(activity, "appKey", null);
        VungleInitManager.getInstance().initSDK(activity, "appId", null);
        MaticooSdkManager.getInstance().initSDK(activity, "appKey", null);
    }

    /**
     * Picks the adapter by platform id; each case matches one adapter's id constant and any other
     * id falls to the default branch. The zone "banner" gets adzCode "banner_code".
     */
    public AdPlatform banner(int platId, String ids, int bidType) {
        AdPlatConfig2 plat = plat(platId, ids, bidType);
        adconfig.AdPlatConfig zone = zone(new adconfig.AdPlatConfig(), "banner");
        AdListenerHolder holder = new AdListenerHolder(this);
        switch (platId) {
            case AdmobBanner.ADPLAT_ID: return new AdmobBanner(container, activity, zone, plat, holder);
            case ApplovinBanner.ADPLAT_ID: return new ApplovinBanner(container, activity, zone, plat, holder);
            case MintegralS2SNativeBanner.ADPLAT_S2S_ID: return new MintegralS2SNativeBanner(container, activity, zone, plat, holder);
            case VungleNativeBanner.ADPLAT_ID: return new VungleNativeBanner(container, activity, zone, plat, holder);
            default: return new TradplusNativeBanner(container, activity, zone, plat, holder);
        }
    }

    /**
     * Always uses platform id 6 and the fixed bid type, whatever the caller loads.
     */
    public AdPlatform interstitial(String ids) {
        return new TradPlusInterstitialAdapter(activity, zone(new InterstitialConfig(), "inter"), plat(6, ids, AdsBidType.WTF), this);
    }

    /**
     * Only the server-to-server id picks the S2S adapter; every other id builds the other rewarded
     * adapter.
     */
    public AdPlatform rewarded(int platId, String ids, int bidType) {
        RewardedAdPlatConfig zone = zone(new RewardedAdPlatConfig(), "video");
        AdPlatConfig2 plat = plat(platId, ids, bidType);
        if (platId == MaticooS2sRewardedAdapter.ADPLAT_S2S_ID) return new MaticooS2sRewardedAdapter(activity, zone, plat, this);
        return new MaticooRewardedVideo(activity, zone, plat, this);
    }

    /**
     * The generic return keeps the caller's concrete config type; for example "video" gives adzId
     * "video" and adzCode "video_code".
     */
    private static <Z extends config.AdPlatConfig> Z zone(Z zone, String id) {
        zone.adzId = id;
        zone.adzCode = id + "_code";
        return zone;
    }

    /**
     * Fills only platId, adIdVals and bidType; other fields keep their defaults.
     */
    private static AdPlatConfig2 plat(int platId, String ids, int bidType) {
        AdPlatConfig2 plat = new AdPlatConfig2();
        plat.platId = platId;
        plat.adIdVals = ids;
        plat.bidType = bidType;
        return plat;
    }

    /** A server-side bid first answers the slot's bid request with a price computed from it. */
    public void load(AdPlatform ad) throws InterruptedException {
        // Only adapters that bid before loading take part; if handleBidder returns null, no bid
        // result is sent and the load still goes on.
        if (ad.isPreLoadBid()) {
            BidRequest request = ad.handleBidder();
            if (request != null) {
                double price = StandInAd.price(request.placementId, request.token);
                // The token is echoed back and the bid id is "bid-" plus the placement, e.g.
                // "bid-p1" for placement "p1".
                ad.onBidResult(new bidding.BidResult("bid-" + request.placementId, price, "", "", request.token));
            }
        }
        ad.handle(0);
        for (int i = 0; i < 8; i++) { // the load may hop between the ad thread, Volley and the main thread
            // Each round waits for the ad thread, gives other threads 50 ms of real time, then
            // advances the main looper 100 ms so delayed posts fire; eight rounds cover 800 ms of
            // looper time.
            settle();
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    public void show(AdPlatform ad) {
        // The first idle runs what startShowAd posted, including any activity start.
        ad.startShowAd();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent; a banner starts none, so fullScreen keeps
        // its value.
        Intent own = shadowOf(activity.getApplication()).getNextStartedActivity();
        // Building the started activity with setup creates its views, so find can reach its click
        // and close controls; the second idle runs what its lifecycle posted.
        if (own != null) fullScreen = Robolectric.buildActivity(classOf(own), own).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An API video interstitial from url: download; then, if it loaded, show, and as the host
     * hand VideoAct its surface, tap it, play the one-second video to the end and leave it. An
     * unplayable file is one the player has no media for.
     */
    public void video(String url) throws InterruptedException {
        // Defaults to a playable file.
        video(url, true);
    }

    public void video(String url, boolean playable) throws InterruptedException {
        AdData data = new AdData();
        data.adType = "video";
        data.videoUrl = url;
        InterstitialView ad = new InterstitialView(activity, 1, "video", "appId", data);
        ad.setVideoAdListener(new VideoAdListener() {
            @Override public void onDisplay() { videoEvent("display"); }
            @Override public void onShowError() { videoEvent("show error"); }
            @Override public void onClose() { videoEvent("close"); }
            @Override public void onComplete() { videoEvent("complete"); }
            @Override public void onClick() { videoEvent("click"); }
            @Override public void onReward() { videoEvent("reward"); }
        });
        // Cleared first, so any Analytics logs read on failure come only from this download.
        ShadowLog.clear();
        ad.doVideo();
        // Stops as soon as the view has any status; 200 rounds of 20 ms give about 4 s of both
        // real and looper time.
        for (int i = 0; i < 200 && ad.getAdStatus() == null; i++) { // the downloader retries after 0.5 s and 1 s
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Records e.g. "download RequestSuccess", or "download null" if no status came in time.
        videoEvent("download " + ad.getAdStatus());
        // Any status other than success records the Analytics log lines and skips showing.
        if (ad.getAdStatus() != InterstitialView.AdStatus.RequestSuccess) {
            for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("Analytics")) videoEvent("logged " + log.msg);
            return;
        }
        // The view is attached before showView, so it is in the window when it starts VideoAct.
        container.addView(ad);
        ad.showView();
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        // MediaInfo(1000, 0) is a 1000 ms video with no preparation delay, keyed by the intent's
        // "videoPath"; when unplayable, nothing is registered for that path.
        if (playable) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(intent.getStringExtra("videoPath")),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        org.robolectric.android.controller.ActivityController<VideoAct> player =
                Robolectric.buildActivity(VideoAct.class, intent).setup();
        // The surface view is expected as the first child of VideoAct's content view.
        SurfaceTextureView surface = (SurfaceTextureView) ((ViewGroup) player.get().findViewById(android.R.id.content)).getChildAt(0);
        // Reports a 480 by 800 surface to the view's listener.
        surface.onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 800);
        // The tap is skipped if VideoAct is already finishing, as after a show error, so no click
        // is recorded then.
        if (!player.get().isFinishing()) surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // Two seconds of looper time outlast the one-second video, so completion is reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Runs the leaving lifecycle; the idle after it delivers the close that follows.
        player.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // The view's final status, e.g. "ad view Close".
        videoEvent("ad view " + ad.getAdStatus());
    }

    /**
     * Unlike adapter events, video events carry no adapter class name.
     */
    private void videoEvent(String event) {
        events.add(event);
        if (print) System.out.println("ad: video " + event);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public void click() {
        // Throws NullPointerException if no view carries the tag in the shown activity.
        find(StandInAd.TAG).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A full-screen ad closes by its own control; the mediation closes a banner itself. */
    public void close(AdPlatform ad) {
        // With no close control, the banner is finished, its views removed, and only then is the
        // close reported, which records "close".
        View close = find(StandInAd.CLOSE_TAG);
        if (close != null) {
            close.performClick();
        } else {
            ad.finish();
            container.removeAllViews();
            ad.notifyCloseAd();
        }
        // Reset in both branches, so later lookups go back to the main activity.
        fullScreen = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Returns null when no view in the shown activity has the tag.
     */
    private View find(String tag) {
        Activity shown = fullScreen != null ? fullScreen : activity;
        return shown.getWindow().getDecorView().findViewWithTag(tag);
    }

    /** Waits for the ad thread, then runs what it posted to the main thread. */
    public static void settle() throws InterruptedException {
        // A task queued on the ad thread counts the latch down; if it does not run within 5 s, the
        // call fails with "ad thread stuck".
        CountDownLatch done = new CountDownLatch(1);
        AdsHelper.getInstance().startAsyncTask(done::countDown);
        if (!done.await(5, TimeUnit.SECONDS)) throw new IllegalStateException("ad thread stuck");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Prints with the adapter's simple class name, e.g. "ad: AdmobBanner success".
     */
    private void event(AdPlatform ad, String event) {
        events.add(event);
        if (print) System.out.println("ad: " + ad.getClass().getSimpleName() + " " + event);
    }

    /**
     * The price read from the adapter goes into the string, so tests see the bid value.
     */
    @Override public void onBidPrice(AdPlatform ad) { event(ad, "bid price " + ad.getAdPrice()); }
    @Override public void onReceiveAdFailed(AdPlatform ad, String msg) { event(ad, "failed " + msg); }
    @Override public void onReceiveAdSuccess(AdPlatform ad) { event(ad, "success"); }
    @Override public void onShowAd(AdPlatform ad) { event(ad, "show"); }
    @Override public void onClickAd(AdPlatform ad) { event(ad, "click"); }
    @Override public void onCloseAd(AdPlatform ad) { event(ad, "close"); }
    /**
     * Kept apart from a plain "show" so tests can tell a video start.
     */
    @Override public void onVideoStarted(AdPlatform ad) { event(ad, "show (video started)"); }
    /**
     * The reward text is dropped; only "reward" is recorded.
     */
    @Override public void onVideoRewarded(AdPlatform ad, String reward) { event(ad, "reward"); }
    @Override public void onVideoCompleted(AdPlatform ad) { event(ad, "complete"); }
}
