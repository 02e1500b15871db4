package adbase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import com.utils.AdsBidType;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import adconfig.AdPlatConfig2;
import adconfig.InterstitialConfig;
import adconfig.RewardedAdPlatConfig;
import adlistener.AdListenerHolder;
import adstub.StandInAd;
import bid.BidRequest;
import callback.AdStatusCallback;
import callback.RewardedAdStatusCallback;
import manager.AdsHelper;

/** Plays the ad mediation SDK's part for one slot: config, bid, load, show, click and close. */
public class Mediation implements AdStatusCallback, RewardedAdStatusCallback {
    public final List<String> events = new ArrayList<>();
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RelativeLayout container = new RelativeLayout(activity);
    private final boolean print;
    private Activity fullScreen;

    public Mediation(boolean print) {
        this.print = print;
        activity.setContentView(container);
        AdmobInitializer.getInstance().initSDK(activity, "", null);
        ApplovinSdkManager.getInstance().initSDK(activity, "", null);
        MintegralSdkManager.getInstance().initSDK(activity, "appId,appKey", null);
        TradPlusSdkManager.getInstance().initSDK(activity, "appKey", null);
        VungleInitManager.getInstance().initSDK(activity, "appId", null);
        MaticooSdkManager.getInstance().initSDK(activity, "appKey", null);
    }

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

    public AdPlatform interstitial(String ids) {
        return new TradPlusInterstitialAdapter(activity, zone(new InterstitialConfig(), "inter"), plat(6, ids, AdsBidType.WTF), this);
    }

    public AdPlatform rewarded(int platId, String ids, int bidType) {
        RewardedAdPlatConfig zone = zone(new RewardedAdPlatConfig(), "video");
        AdPlatConfig2 plat = plat(platId, ids, bidType);
        if (platId == MaticooS2sRewardedAdapter.ADPLAT_S2S_ID) return new MaticooS2sRewardedAdapter(activity, zone, plat, this);
        return new MaticooRewardedVideo(activity, zone, plat, this);
    }

    private static <Z extends config.AdPlatConfig> Z zone(Z zone, String id) {
        zone.adzId = id;
        zone.adzCode = id + "_code";
        return zone;
    }

    private static AdPlatConfig2 plat(int platId, String ids, int bidType) {
        AdPlatConfig2 plat = new AdPlatConfig2();
        plat.platId = platId;
        plat.adIdVals = ids;
        plat.bidType = bidType;
        return plat;
    }

    /** A server-side bid first answers the slot's bid request with a price computed from it. */
    public void load(AdPlatform ad) throws InterruptedException {
        if (ad.isPreLoadBid()) {
            BidRequest request = ad.handleBidder();
            if (request != null) {
                double price = StandInAd.price(request.placementId, request.token);
                ad.onBidResult(new bidding.BidResult("bid-" + request.placementId, price, "", "", request.token));
            }
        }
        ad.handle(0);
        for (int i = 0; i < 8; i++) { // the load may hop between the ad thread, Volley and the main thread
            settle();
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    public void show(AdPlatform ad) {
        ad.startShowAd();
        shadowOf(Looper.getMainLooper()).idle();
        Intent own = shadowOf(activity.getApplication()).getNextStartedActivity();
        if (own != null) fullScreen = Robolectric.buildActivity(classOf(own), own).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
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
        find(StandInAd.TAG).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A full-screen ad closes by its own control; the mediation closes a banner itself. */
    public void close(AdPlatform ad) {
        View close = find(StandInAd.CLOSE_TAG);
        if (close != null) {
            close.performClick();
        } else {
            ad.finish();
            container.removeAllViews();
            ad.notifyCloseAd();
        }
        fullScreen = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private View find(String tag) {
        Activity shown = fullScreen != null ? fullScreen : activity;
        return shown.getWindow().getDecorView().findViewWithTag(tag);
    }

    /** Waits for the ad thread, then runs what it posted to the main thread. */
    public static void settle() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AdsHelper.getInstance().startAsyncTask(done::countDown);
        if (!done.await(5, TimeUnit.SECONDS)) throw new IllegalStateException("ad thread stuck");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void event(AdPlatform ad, String event) {
        events.add(event);
        if (print) System.out.println("ad: " + ad.getClass().getSimpleName() + " " + event);
    }

    @Override public void onBidPrice(AdPlatform ad) { event(ad, "bid price " + ad.getAdPrice()); }
    @Override public void onReceiveAdFailed(AdPlatform ad, String msg) { event(ad, "failed " + msg); }
    @Override public void onReceiveAdSuccess(AdPlatform ad) { event(ad, "success"); }
    @Override public void onShowAd(AdPlatform ad) { event(ad, "show"); }
    @Override public void onClickAd(AdPlatform ad) { event(ad, "click"); }
    @Override public void onCloseAd(AdPlatform ad) { event(ad, "close"); }
    @Override public void onVideoStarted(AdPlatform ad) { event(ad, "show (video started)"); }
    @Override public void onVideoRewarded(AdPlatform ad, String reward) { event(ad, "reward"); }
    @Override public void onVideoCompleted(AdPlatform ad) { event(ad, "complete"); }
}
