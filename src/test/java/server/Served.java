package server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Path;
import java.util.List;

/** Starts the stand-in server for a test and points the app's services at it. */
public class Served {
    public static AppServer start() throws Exception {
        AppServer server = new AppServer(0, Path.of("stubs/server"));
        server.start();
        System.setProperty("app.server", "http://127.0.0.1:" + server.port());
        return server;
    }

    /** Runs the main looper until the answers have come, or five seconds have passed. */
    public static void await(List<?> answers, int count) throws InterruptedException {
        for (int i = 0; i < 250 && answers.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
