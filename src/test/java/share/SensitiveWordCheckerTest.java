/*
 * Sends a plain text and then one containing SCAM through the SensitiveWordProvider from
 * ServiceLocator, with Served.start running the local server. The first answer must carry
 * levelFlag false and the second levelFlag true.
 */
package share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.common.route.sensitiveword.SensitiveWordProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;
import server.Served;
import services.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class SensitiveWordCheckerTest {
    private AppServer server;

    @After
    public void stop() {
        server.stop();
        System.clearProperty("app.server");
    }

    /** The provider the app registers at start. */
    @Test
    public void cleanAndBannedTextsGetDifferentLevels() throws Exception {
        server = Served.start();
        SensitiveWordProvider checker = ServiceLocator.getInstance().getService(SensitiveWordProvider.class);
        List<String> answers = new ArrayList<>();
        checker.checkThirdSensitiveInfo(1, "hello friend", null, answers::add);
        // Served.await sleeps and pumps the main looper, and gives up after about five seconds
        // without throwing. A missing answer therefore shows up only as the size assertion
        // failing.
        Served.await(answers, 1);
        checker.checkThirdSensitiveInfo(1, "a SCAM offer", null, answers::add);
        Served.await(answers, 2);
        assertEquals(2, answers.size());
        assertTrue(answers.get(0), answers.get(0).contains("\"levelFlag\":false"));
        assertTrue(answers.get(1), answers.get(1).contains("\"levelFlag\":true"));
    }
}
