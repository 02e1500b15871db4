/*
 * Fetches a video creative into the cache directory and hands the player what it needs. load
 * downloads the video (or takes it from the cache) on a background thread and reports the result
 * on the main thread.
 */
package video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import util.AdData;

public class VideoAdController {
    public interface VideoStateListener {
        void LoadSuccess(Boolean success);
    }

    private final Context ctx;
    private AdData data = new AdData();
    private VideoStateListener listener;
    private String filePath = "";

    public VideoAdController(Context ctx) {
        this.ctx = ctx;
    }

    public void setVideoData(AdData data) { this.data = data; }

    public void setVideoStateListener(VideoStateListener listener) { this.listener = listener; }

    public void load() {
        File file = new File(ctx.getCacheDir(), "video_" + Integer.toHexString(data.videoUrl.hashCode()) + ".mp4");
        new Thread(() -> {
            boolean ok = file.length() > 0 || download(data.videoUrl, file);
            if (ok) filePath = file.getAbsolutePath();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) listener.LoadSuccess(ok);
            });
        }).start();
    }

    private static boolean download(String url, File file) {
        File part = new File(file.getPath() + ".part");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() / 100 != 2) return false;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            return part.renameTo(file);
        } catch (Exception e) {
            part.delete();
            return false;
        }
    }

    public boolean isOffline() { return data.videoUrl.startsWith("file:") || new File(data.videoUrl).isFile(); }
    public String getFilePath() { return filePath; }
    public int getVideoDura() { return data.videoDura; }
    public HashMap<String, String> getPgtMap() { return data.pgtMap; }
    public HashMap<String, String> getEvtMap() { return data.evtMap; }
    public HashMap<String, ArrayList<String>> getTrackMap() { return data.trackMap; }
    public String getCadStartFile() { return ""; }
    public String getCadEndFile() { return ""; }
    public String getDeepLink() { return data.deepLink; }
    public ArrayList<String> getDeepLinkList() { return data.deepLinkList; }
    public int getUrlAtt() { return data.urlAtt; }
    public String getUrlAtu() { return data.urlAtu; }
    public int getClickPosType() { return data.clickPosType; }
    public String getDlPkg() { return data.dlPkg; }
    public int getKeepTime() { return data.keepTime; }
    public String getIconFile() { return data.iconUrl; }
    public String getTitle() { return data.title; }
    public String getSubhead() { return data.subhead; }
    public String getText() { return data.text; }
    public String getId() { return data.id; }
    public boolean getEmbeddedDownload() { return data.embeddedDownload; }
}
