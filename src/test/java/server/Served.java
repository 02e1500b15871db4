package server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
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

    /** Serves a few bytes of video at /video.mp4 on this machine, and 404 at any other path. */
    public static String video() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "a small test video".getBytes();
            boolean found = exchange.getRequestURI().getPath().equals("/video.mp4");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Runs the main looper until the answers have come, or five seconds have passed. */
    public static void await(List<?> answers, int count) throws InterruptedException {
        for (int i = 0; i < 250 && answers.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
