package love.match.makeover.fantasy.story;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import app.callback.DefaultGameCallbackHelper;
import app.callback.GameCallbackHelper;

/** Plays the game's part: starts the app as the start command does and reads what the app hands back. */
public class Game {
    /** StartAct runs and opens GameAct, as on a device. */
    public static Activity start() {
        StartAct start = Robolectric.buildActivity(StartAct.class).create().get();
        return Robolectric.buildActivity(GameAct.class, shadowOf(start).getNextStartedActivity()).setup().get();
    }

    /** The last payload the game received under a callback id. */
    public static String payload(String callback) {
        return ((DefaultGameCallbackHelper) GameCallbackHelper.getInstance()).getLastPayload(callback);
    }

    /** Waits up to five seconds for the online-parameter load state (callback 83) to reach the game. */
    public static String awaitOnlineParams() throws InterruptedException {
        for (int i = 0; i < 250 && payload("83") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return payload("83");
    }

    /** The activity the app asked the system to start last, e.g. a browser or the share sheet. */
    public static Intent started(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }
}
