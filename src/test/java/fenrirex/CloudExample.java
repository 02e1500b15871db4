/*
 * Each step runs one cloud call or text check, then waits until the answers list has grown by one
 * before starting the next. That keeps upload, fetch, delete, fetch and the two checks strictly in
 * order. Every callback turns its answer into a line that is recorded and printed.
 */
package fenrirex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.Served;
import share.SensitiveWordChecker;

/**
 * README example: with the stand-in server named by -Dapp.server, uploads an archive, fetches it
 * back, deletes it, fetches again, and checks one clean and one banned text.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudExample {
    /**
     * Its size tells step when the current call has answered.
     */
    private final List<String> answers = new ArrayList<>();

    @Test
    public void run() throws Exception {
        step(() -> FenriRexHelper.uploadArchive("slot1", "level=3;coins=120", this::op));
        step(() -> FenriRexHelper.fetchArchive("slot1", this::result));
        step(() -> FenriRexHelper.deleteArchive("slot1", this::op));
        step(() -> FenriRexHelper.fetchArchive("slot1", this::result));
        SensitiveWordChecker checker = new SensitiveWordChecker();
        // The check's answer is trimmed before printing.
        step(() -> checker.checkThirdSensitiveInfo(1, "hello friend", null, r -> print("check clean: " + r.trim())));
        step(() -> checker.checkThirdSensitiveInfo(1, "this is a scam", null, r -> print("check banned: " + r.trim())));
    }

    /**
     * Counts before the call, so a step passes on any new answer, success or failure.
     */
    private void step(Runnable call) throws InterruptedException {
        int before = answers.size();
        call.run();
        Served.await(answers, before + 1);
    }

    private void op(int status, String msg, String key) {
        print(status + " " + msg + " " + key);
    }

    private void result(int status, String msg, String key, String data) {
        print(status + " " + msg + " " + key + " [" + data + "]");
    }

    private void print(String line) {
        answers.add(line);
        System.out.println("cloud: " + line);
    }
}
