/*
 * Runs the cloud archive calls against the app server in order, one answer at a time, and compares
 * status and message pairs. Status 1 marks success and 0 failure, as the expected lists show. A
 * delete after a delete fails, while a fetch after a delete still succeeds with empty data. @After
 * stops any running server and clears app.server so no address carries over to the next test.
 */
package fenrirex;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;
import server.Served;

@RunWith(RobolectricTestRunner.class)
public class CloudSaveTest {
    private final List<String> answers = new ArrayList<>();
    /**
     * Null whenever no server runs, so stop never stops one twice.
     */
    private AppServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
        // Cleared so no server address carries over to the next test.
        System.clearProperty("app.server");
    }

    @Test
    public void uploadFetchDeleteRoundTrip() throws Exception {
        server = Served.start();
        call(() -> FenriRexHelper.uploadArchive("slot", "level=3", (s, msg, key) -> answers.add(s + " " + msg)));
        call(() -> FenriRexHelper.fetchArchive("slot", (s, msg, key, data) -> answers.add(s + " " + msg)));
        call(() -> FenriRexHelper.deleteArchive("slot", (s, msg, key) -> answers.add(s + " " + msg)));
        call(() -> FenriRexHelper.fetchArchive("slot", (s, msg, key, data) -> answers.add(s + " " + msg)));
        call(() -> FenriRexHelper.deleteArchive("slot", (s, msg, key) -> answers.add(s + " " + msg)));
        // The second fetch succeeds with no data, while the repeated delete fails because the
        // archive is already gone.
        assertEquals(List.of("1 upload cloud archive success", "1 get cloud archive success",
                "1 delete cloud archive success", "1 get cloud archive success,data empty",
                "0 delete cloud archive fail"), answers);
    }

    @Test
    public void fetchFailsWhenTheServerIsDown() throws Exception {
        server = Served.start();
        // Stopped before the fetch, so the request finds no server; set to null so @After skips
        // it.
        server.stop();
        server = null;
        call(() -> FenriRexHelper.fetchArchive("slot", (s, msg, key, data) -> answers.add(s + " " + msg)));
        assertEquals(List.of("0 get cloud archive fail, reason：server interface fail"), answers);
    }

    /**
     * Waits for one answer more than were present before the call.
     */
    private void call(Runnable request) throws InterruptedException {
        int before = answers.size();
        request.run();
        Served.await(answers, before + 1);
    }
}
