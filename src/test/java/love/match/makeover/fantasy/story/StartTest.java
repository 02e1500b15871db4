/*
 * Robolectric test of the launch path. It checks that UserApp.curApp() is a GameApp, then creates
 * StartAct and expects it to start GameAct and finish itself. It then sets up GameAct from the
 * captured intent and checks that its content view exists.
 */
package love.match.makeover.fantasy.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.common.common.UserApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchCreatesGameAppAndOpensGameAct() {
        assertTrue(UserApp.curApp() instanceof GameApp);
        StartAct start = Robolectric.buildActivity(StartAct.class).create().get();
        Intent next = Shadows.shadowOf(start).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GameAct.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
        // GameAct is built from the intent StartAct sent, so it receives whatever extras the
        // launch passed on.
        GameAct game = Robolectric.buildActivity(GameAct.class, next).setup().get();
        assertNotNull(game.findViewById(android.R.id.content));
    }
}
