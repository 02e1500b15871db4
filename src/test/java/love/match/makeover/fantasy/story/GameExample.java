/*
 * Prints what the game receives from each app service in turn, in one pass after the app starts.
 * The app is started through StartAct as on a device, and the run waits for the online parameter
 * load state before reading two parameters. It then shares, opens the privacy policy and terms,
 * runs a sensitive word check, reads the launch figures and runs a two-task chain. Last, it fires
 * two game callbacks, reports an announcement to the Analytics log and loads a page through
 * FixedWebViewClient. Each step's result is printed with the prefix "game: ", and nothing is
 * asserted.
 */
package love.match.makeover.fantasy.story;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.common.common.OnlineConfig;
import com.common.route.privacy.PrivacyBaseProvider;
import com.common.route.sensitiveword.SensitiveWordProvider;
import com.common.route.share.ShareProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import announcement.AnnouncementReporter;
import app.callback.GameCallbackHelper;
import app.launch.LaunchTracker;
import gametask.GameTask;
import server.Served;
import services.ServiceLocator;
import task.GameTaskChain;
import webview.FixedWebViewClient;

/**
 * README example: starts the app as the start command does (online parameters from the server
 * that -Dapp.server names, if any), then does the game's part and prints what the game gets.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void run() throws Exception {
        Activity game = Game.start();
        // Waits up to five seconds; a null here means no load state reached the game.
        print("online params load state " + Game.awaitOnlineParams());
        print("DailyRewardCoins=" + OnlineConfig.getOnlineConfigParams("DailyRewardCoins")
                + " LevelUnlockDays=" + OnlineConfig.getOnlineConfigParams("LevelUnlockDays"));

        ServiceLocator.getInstance().getService(ShareProvider.class)
                .shareApp(1, "Love Match", "Come and play!", "https://www.app.example/play", null);
        // The started intent is the share chooser; the text itself sits in the intent it wraps
        // under EXTRA_INTENT.
        Intent share = Game.started(game).getParcelableExtra(Intent.EXTRA_INTENT);
        print("share sheet text: " + share.getStringExtra(Intent.EXTRA_TEXT) + ", game got " + Game.payload("84"));

        PrivacyBaseProvider privacy = ServiceLocator.getInstance().getService(PrivacyBaseProvider.class);
        privacy.gotoPrivacyPolicy(game);
        // opened consumes the next started intent, so each call reports only the page that call
        // opened.
        print("privacy policy opens " + opened(game));
        privacy.gotoTermsService(game);
        print("terms open " + opened(game));

        List<String> answers = new ArrayList<>();
        ServiceLocator.getInstance().getService(SensitiveWordProvider.class)
                .checkThirdSensitiveInfo(1, "this is a scam", null, answers::add);
        // If no answer comes while waiting, "no answer" is printed instead of failing.
        Served.await(answers, 1);
        print("sensitive check: " + (answers.isEmpty() ? "no answer" : answers.get(0).trim()));

        print("launch count " + LaunchTracker.getInstance().getLaunchTimes()
                + ", days since first play " + LaunchTracker.getInstance().getDaysSinceFirstPlay(game));

        // Each task calls runNext on its callback, so the chain moves on and both lines print in
        // order.
        GameTask first = callback -> { print("task 1 (load scene) done"); callback.runNext(); };
        GameTask second = callback -> { print("task 2 (show first level) done"); callback.runNext(); };
        new GameTaskChain.Builder().addTask(first).addTask(second).build().runNext();

        GameCallbackHelper.getInstance().onScreenSizeChanged(1080, 1920);
        GameCallbackHelper.getInstance().onInterstitialClosed();
        // Payloads are read after both callbacks fire; 86 carries the screen size set just above.
        print("game got 86 " + Game.payload("86") + ", 65 " + Game.payload("65"));

        // Cleared so only the two announcement reports are printed.
        ShadowLog.clear();
        AnnouncementReporter.reportShown();
        AnnouncementReporter.reportClosed(0);
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("Analytics")) print("logged " + log.msg);

        WebView web = new WebView(game);
        web.setWebViewClient(new FixedWebViewClient());
        web.loadUrl("https://www.app.example/notice.html");
        print("web view " + shadowOf(web).getWebViewClient().getClass().getSimpleName()
                + " loaded " + shadowOf(web).getLastLoadedUrl());
    }

    private static String opened(Activity game) {
        // A null intent means nothing was started, printed as "nothing (no URL)".
        Intent intent = Game.started(game);
        return intent == null ? "nothing (no URL)" : intent.getDataString();
    }

    private static void print(String line) {
        System.out.println("game: " + line);
    }
}
