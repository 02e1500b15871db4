/*
 * Checks ad slots under Robolectric by recording listener events as strings and asserting their
 * order. Some tests build a TradPlus native banner directly with a recording listener and step the
 * main looper by hand, to check when failures reach the listener and how bid types treat a no
 * fill. The other tests run a slot through Mediation's load, show, click and close and compare the
 * events it collects. Together they cover adapter registration by platform id, waterfall and
 * client-bid no fill, empty ids, a server-bid native banner, an interstitial's child config, and
 * the rewarded video callbacks, including a load failure with no error object.
 */
package adbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.jh.adapters.ApplovinBanner;
import com.jh.adapters.MaticooRewardedVideo;
import com.jh.adapters.MaticooS2sRewardedAdapter;
import com.jh.adapters.MintegralS2SNativeBanner;
import com.jh.adapters.SdkInitAdapter;
import com.jh.adapters.TradplusNativeBanner;
import com.maticoo.sdk.ad.video.RewardedVideoListener;
import com.utils.AdsBidType;
import com.zmaticoo.sdk.base.common.MaticooIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adconfig.AdNetworkConfig;
import bidding.BidResult;
import config.AdPlatConfig;
import config.AdPlatConfig2;
import listener.AdListener2;
import listener.AdListenerHolder;

@RunWith(RobolectricTestRunner.class)
public class AdSlotTest {
    /**
     * Filled by recorder in call order; only the banners built by banner() report to it.
     */
    private final List<String> events = new ArrayList<>();
    private final AdListener2 recorder = new AdListener2() {
        public void onBidPrice(AdPlatform ad) { events.add("bid"); }
        public void onReceiveAdFailed(AdPlatform ad, String msg) { events.add("failed"); }
        public void onReceiveAdSuccess(AdPlatform ad) { events.add("success"); }
        public void onShowAd(AdPlatform ad) { events.add("show"); }
        public void onClickAd(AdPlatform ad) { events.add("click"); }
        public void onCloseAd(AdPlatform ad) { events.add("close"); }
    };

    @Test
    public void appAdaptersAreRegisteredByPlatformId() {
        DauAdsApp apps = DauAdsApp.getInstance();
        // Platform 647 maps to the SDK init adapter, and the key set for platform 64712 is stored
        // under that same adapter.
        assertTrue(apps.getAllApps().get(647) instanceof SdkInitAdapter);
        apps.setConfigPlatIdApp(64712, "key", null);
        assertEquals("key", apps.getAppsMap().get(apps.getAllApps().get(647)));
    }

    @Test
    public void waterfallNoFillReachesTheListenerAfterTheHold() throws Exception {
        // A blank placement id, which this test treats as a no fill.
        TradplusNativeBanner banner = banner(" ", AdsBidType.WTF);
        banner.handle(0);
        Mediation.settle();
        // No event has arrived after 200 ms, so the failure is held back; it reaches the listener
        // by 600 ms in total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(List.of("failed"), events);
        assertEquals(AdPlatform.STATE_FAIL, banner.mState);
        assertFalse(banner.isLoaded());
    }

    @Test
    public void clientBidNoFillIsAZeroPriceNotAFailure() throws Exception {
        // Under client bidding, the same no fill is reported as a bid at price 0 rather than as a
        // failure.
        TradplusNativeBanner banner = banner(" ", AdsBidType.C2S);
        banner.handleBidder();
        Mediation.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(List.of("bid"), events);
        assertEquals(0, banner.getAdPrice(), 0);
    }

    @Test
    public void badIdsFailWithoutReachingTheListener() throws Exception {
        // An empty placement id: the slot ends in the fail state, but the listener hears nothing,
        // even after 20 s.
        TradplusNativeBanner banner = banner("", AdsBidType.WTF);
        banner.handle(0);
        Mediation.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(AdPlatform.STATE_FAIL, banner.mState);
        assertTrue(events.isEmpty());
    }

    @Test
    public void bannerLoadsShowsClicksAndCloses() throws Exception {
        Mediation m = new Mediation(false);
        run(m, m.banner(ApplovinBanner.ADPLAT_ID, "unit", AdsBidType.WTF));
        assertEquals(List.of("success", "show", "click", "close"), m.events);
    }

    @Test
    public void serverBidNativeBannerLoadsWithThePayloadAtTheBidPrice() throws Exception {
        Mediation m = new Mediation(false);
        AdPlatform banner = m.banner(MintegralS2SNativeBanner.ADPLAT_S2S_ID, "appId,appKey,unit", AdsBidType.S2S);
        run(m, banner);
        // The server-bid price is at least 1, and the first recorded event names that price.
        assertTrue(banner.getAdPrice() >= 1);
        assertEquals(List.of("bid price " + banner.getAdPrice(), "success", "show", "click", "close"), m.events);
    }

    @Test
    public void interstitialTakesItsChildConfigAndClosesByItsControl() throws Exception {
        Mediation m = new Mediation(false);
        AdPlatform ad = m.interstitial("appKey,unit");
        // A child placement with the same id as the slot's unit, which the interstitial is
        // expected to return as its network config.
        AdNetworkConfig child = new AdNetworkConfig();
        child.placementId = "unit";
        ad.adPlatConfig.childConfigs.add(child);
        run(m, ad);
        assertEquals(child, ad.getAdNetworkConfig());
        assertEquals(List.of("success", "show", "click", "close"), m.events);
        // After close, the interstitial no longer counts as loaded.
        assertFalse(ad.isLoaded());
    }

    @Test
    public void rewardedVideoRewardsBeforeClose() throws Exception {
        Mediation m = new Mediation(false);
        run(m, m.rewarded(MaticooRewardedVideo.ADPLAT_ID, "appKey,placement", AdsBidType.WTF));
        // The reward and the completion arrive after the click and before the close.
        assertEquals(List.of("success", "show (video started)", "click", "reward", "complete", "close"), m.events);
    }

    @Test
    public void rewardedLoadFailureWithoutAnErrorObjectStillFailsTheSlot() throws Exception {
        Mediation m = new Mediation(false);
        AdPlatform ad = m.rewarded(MaticooS2sRewardedAdapter.ADPLAT_S2S_ID, "appKey, ", AdsBidType.S2S);
        // A bid result carrying the slot's own bidder token, given before handle(0) loads the
        // server-bid ad.
        ad.onBidResult(new BidResult("bid-1", 2, "", "", ad.handleBidder().token));
        ad.handle(0);
        Mediation.settle();
        // Reaches the adapter's private SDK listener through reflection, to fire a load failure
        // whose error is null.
        Field listener = MaticooS2sRewardedAdapter.class.getDeclaredField("mRewardedVideoListener");
        listener.setAccessible(true); // the SDK's part: it reports the failure without an error
        ((RewardedVideoListener) listener.get(ad)).onRewardedVideoAdLoadFailed(new MaticooIds(" "), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The last recorded event is "failed ", and the slot is in its fail state.
        assertEquals("failed ", m.events.get(m.events.size() - 1));
        assertEquals(AdPlatform.STATE_FAIL, ad.mState);
    }

    /**
     * Drives one full slot cycle: load, show, click, close.
     */
    private static void run(Mediation m, AdPlatform ad) throws Exception {
        m.load(ad);
        m.show(ad);
        m.click();
        m.close(ad);
    }

    private TradplusNativeBanner banner(String pid, int bidType) {
        // Each banner gets a fresh activity and an initialised TradPlus SDK, and its events go to
        // recorder.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TradPlusSdkManager.getInstance().initSDK(activity, "appKey", null);
        AdPlatConfig zone = new AdPlatConfig();
        zone.adzId = "banner";
        AdPlatConfig2 plat = new AdPlatConfig2();
        plat.platId = TradplusNativeBanner.ADPLAT_ID;
        // Ids are appKey followed by the given placement id, so a pid of " " gives "appKey, ".
        plat.adIdVals = "appKey," + pid;
        plat.bidType = bidType;
        return new TradplusNativeBanner(new RelativeLayout(activity), activity, zone, plat, new AdListenerHolder(recorder));
    }
}
