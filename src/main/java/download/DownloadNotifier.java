/*
 * Offers a static hook that takes a download listener and a progress value.
 */
package download;

import com.zmaticoo.sdk.base.common.download.FileDownloadManager;

public final class DownloadNotifier {
    public static void notifyProgress(FileDownloadManager.FileDownloadListener listener, int progress) {
    }
}
