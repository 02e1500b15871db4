/*
 * Checks the services the game reaches after start, through the same service locator, singletons
 * and callback payloads the app uses. Online parameters are tested against a running server, a
 * dead address and a cache that expires. The load helper clears the cache and drops earlier
 * answers so each wait sees only the load under test. Share, launch counting, the task chain,
 * callback payloads, announcement logging and web view renderer loss are each checked in turn.
 * @After stops any server and clears app.server so no address carries into the next test.
 */
package love.match.makeover.fantasy.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.common.common.OnlineConfig;
import com.common.route.privacy.PrivacyBaseProvider;
import com.common.route.share.ShareProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import announcement.AnnouncementReporter;
import app.AppContext;
import app.callback.GameCallbackHelper;
import app.launch.LaunchTracker;
import gametask.GameTask;
import online.torranor.OnlineParamLoader;
import server.AppServer;
import server.Served;
import services.ServiceLocator;
import task.GameTaskChain;
import webview.FixedWebViewClient;

/** The services the game reaches once the app has started, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class GameServicesTest {
    /**
     * Null when no server runs, so stop never stops one twice.
     */
    private AppServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
        System.clearProperty("app.server");
    }

    /** Loads the online parameters as the app does at start, with no answer left from before. */
    private static String load() throws InterruptedException {
        // Order matters: the first release and wait absorb the app's own start-up load, then the
        // cache is cleared and answers released again, so the wait below returns only this load's
        // answer and not the earlier one.
        GameCallbackHelper.getInstance().release();
        Game.awaitOnlineParams(); // the app's own load at start answers first
        OnlineConfig.getCache().clearCache();
        GameCallbackHelper.getInstance().release();
        OnlineParamLoader.load(RuntimeEnvironment.getApplication());
        return Game.awaitOnlineParams();
    }

    @Test
    public void onlineParamsFromTheServerReachTheGameAndOpenThePolicies() throws Exception {
        server = Served.start();
        // Code 1 means the parameters arrived, and the cache then holds the server's value of 50.
        assertEquals("{\"code\":1}", load());
        assertTrue(OnlineConfig.getCache().isReceived());
        assertEquals("50", OnlineConfig.getOnlineConfigParams("DailyRewardCoins"));
        Activity game = Game.start();
        PrivacyBaseProvider privacy = ServiceLocator.getInstance().getService(PrivacyBaseProvider.class);
        assertTrue(privacy.isShowPrivacy(game));
        privacy.gotoPrivacyPolicy(game);
        // Each goto call starts an activity whose data is the policy URL; Game.started consumes
        // it, so the two checks stay apart.
        assertEquals("https://www.app.example/privacy.html", Game.started(game).getDataString());
        privacy.gotoTermsService(game);
        assertEquals("https://www.app.example/terms.html", Game.started(game).getDataString());
    }

    @Test
    public void withoutServerTheGameHearsThatNoParamsLoaded() throws Exception {
        // Points the app at port 1 on the local host, so the load fails and the game hears code 0.
        System.setProperty("app.server", "http://127.0.0.1:1");
        assertEquals("{\"code\":0}", load());
        assertEquals(0, OnlineConfig.getCache().getRetryCount("order1"));
    }

    @Test
    public void cachedParamsServeUntilTheyExpire() throws Exception {
        server = Served.start();
        // The first load fills the cache; with the server gone, a second load is still answered
        // with code 1 from the cache.
        load();
        server.stop();
        server = null;
        // Released before each load so the wait sees that load's answer.
        GameCallbackHelper.getInstance().release();
        OnlineParamLoader.load(RuntimeEnvironment.getApplication());
        assertEquals("{\"code\":1}", Game.awaitOnlineParams());
        // Two hours later the cached parameters no longer serve, and the same load reports code 0.
        ShadowSystemClock.advanceBy(Duration.ofHours(2));
        GameCallbackHelper.getInstance().release();
        OnlineParamLoader.load(RuntimeEnvironment.getApplication());
        assertEquals("{\"code\":0}", Game.awaitOnlineParams());
    }

    @Test
    public void sharedTextReachesTheShareSheetAndTheGame() {
        Activity game = Game.start();
        ServiceLocator.getInstance().getService(ShareProvider.class).shareApp(2, "Title", "Play", "https://x.example", null);
        Intent share = Game.started(game).getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the message, a space, then the URL.
        assertEquals("Play https://x.example", share.getStringExtra(Intent.EXTRA_TEXT));
        // The payload carries the platform type passed as the first argument.
        assertEquals("{\"platType\":2}", Game.payload("84"));
    }

    @Test
    public void launchesAndDaysSinceFirstPlayAreCounted() {
        // First play is set to two days ago in seconds; two starts give two launches, and the day
        // count is 3, so the day of first play is counted too.
        AppContext.putInt("user_firstPlayTime", (int) (System.currentTimeMillis() / 1000 - 2 * 86400));
        Game.start();
        Game.start();
        assertEquals(2, LaunchTracker.getInstance().getLaunchTimes());
        assertEquals(3, LaunchTracker.getInstance().getDaysSinceFirstPlay(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void taskChainRunsEachTaskOnceInOrderAndWaitsForItsCallback() {
        List<String> ran = new ArrayList<>();
        List<GameTask.TaskCallback> pending = new ArrayList<>();
        // The first task holds its callback instead of calling it, so the chain has to stop after
        // "a".
        GameTaskChain chain = new GameTaskChain.Builder()
                .addTask(callback -> { ran.add("a"); pending.add(callback); })
                .addTask(callback -> { ran.add("b"); callback.runNext(); })
                .build();
        chain.runNext();
        assertEquals(Arrays.asList("a"), ran);
        // After the held callback and another runNext, "b" has run exactly once and "a" has not
        // run again.
        pending.get(0).runNext();
        chain.runNext();
        assertEquals(Arrays.asList("a", "b"), ran);
    }

    @Test
    public void gameCallbackEventsCarryTheirPayloads() {
        GameCallbackHelper.getInstance().onScreenSizeChanged(720, 1280);
        GameCallbackHelper.getInstance().onOnlineParamLoadState(1);
        HashMap<String, Object> gameParam = new HashMap<>();
        gameParam.put("level", 3);
        GameCallbackHelper.getInstance().onAdValue("video_code", 0.5, gameParam);
        // Each callback id keeps its own last payload, so all three can be read after firing them
        // in one go.
        assertEquals("{\"width\":720,\"height\":1280}", Game.payload("86"));
        assertEquals("{\"code\":1}", Game.payload("83"));
        // Only the game parameter part is checked, since the payload holds other fields as well.
        assertTrue(Game.payload("68").contains("\"gameParam\":{\"level\":3}"));
    }

    @Test
    public void announcementCloseTellsAStopOfServiceApart() {
        ShadowLog.clear();
        AnnouncementReporter.reportShown();
        // A close with 1 logs type stop_service and a close with 0 logs type common, in the order
        // they were reported.
        AnnouncementReporter.reportClosed(1);
        AnnouncementReporter.reportClosed(0);
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("Analytics")) logged.add(log.msg);
        assertEquals(Arrays.asList("announcement_show {}", "announcement_close {type=stop_service}",
                "announcement_close {type=common}"), logged);
    }

    @Test
    public void webViewIsRemovedAndDestroyedWhenItsRendererIsGone() {
        Activity game = Game.start();
        // Both a crashed and a non-crashed renderer must be handled: true is returned, the view
        // leaves its parent and is destroyed.
        for (boolean crashed : new boolean[] {false, true}) {
            FrameLayout parent = new FrameLayout(game);
            WebView web = new WebView(game);
            parent.addView(web);
            assertTrue(new FixedWebViewClient().onRenderProcessGone(web, gone(crashed)));
            assertNull(web.getParent());
            assertTrue(shadowOf(web).wasDestroyCalled());
        }
    }

    /**
     * A minimal detail whose didCrash gives the case under test; the exit priority is always 0.
     */
    private static RenderProcessGoneDetail gone(boolean crashed) {
        return new RenderProcessGoneDetail() {
            @Override public boolean didCrash() { return crashed; }
            @Override public int rendererPriorityAtExit() { return 0; }
        };
    }
}
