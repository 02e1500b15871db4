/*
 * Fetches a video creative into the cache directory and hands the player what it needs. load
 * downloads the video through FileDownloader (or takes it from the cache) and reports the result
 * on the main thread; a failed download is reported to VideoErrorReporter.
 */
package video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import download2.FileDownloader;
import download2.VideoErrorReporter;
import util.AdData;

public class VideoAdController {
    /**
     * Called with true when the video file is ready, and with false when the download fails.
     */
    public interface VideoStateListener {
        void LoadSuccess(Boolean success);
    }

    /** The ad type that video errors are reported under: these videos play as interstitials. */
    private static final int AD_TYPE_INTERSTITIAL = 1;

    private final Context ctx;
    /**
     * Starts as an empty AdData so that load and the getters work before setVideoData. Set the
     * data before calling load, because the cache file name comes from videoUrl.
     */
    private AdData data = new AdData();
    private VideoStateListener listener;
    /**
     * Stays empty until load finds a cached file or finishes a download; getFilePath returns it.
     */
    private String filePath = "";
    private final FileDownloader downloader = new FileDownloader();

    public VideoAdController(Context ctx) {
        this.ctx = ctx;
    }

    public void setVideoData(AdData data) { this.data = data; }

    public void setVideoStateListener(VideoStateListener listener) { this.listener = listener; }

    public void load() {
        // The cache name comes from the URL's hash in hex: a hash of 255 gives video_ff.mp4, and
        // -1 gives video_ffffffff.mp4. The same URL always maps to the same file.
        File file = new File(ctx.getCacheDir(), "video_" + Integer.toHexString(data.videoUrl.hashCode()) + ".mp4");
        // A non-empty cached file counts as loaded. File.length is 0 for a missing file, so a
        // missing or empty file is downloaded again.
        if (file.length() > 0) {
            filePath = file.getAbsolutePath();
            // Posted to the main looper, so the listener hears of a cache hit on the main thread
            // after load has returned, not inside it.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) listener.LoadSuccess(true);
            });
            return;
        }
        downloader.download(data.videoUrl, file, new FileDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String path) {
                filePath = path;
                // Called straight from the downloader's callback without posting, so it runs on
                // whatever thread FileDownloader calls back on.
                if (listener != null) listener.LoadSuccess(true);
            }

            @Override
            public void onFailure() {
                // Reported under the interstitial ad type, with the URL, before the listener hears
                // false.
                VideoErrorReporter.reportVideoError(AD_TYPE_INTERSTITIAL, "download fail", data.videoUrl);
                if (listener != null) listener.LoadSuccess(false);
            }
        });
    }

    /**
     * True for a file: URL, or for a path naming an existing local file such as /sdcard/a.mp4.
     */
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
