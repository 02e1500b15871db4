/* Stand-in for the Maticoo SDK's download manager. */
package com.zmaticoo.sdk.base.common.download;

public class FileDownloadManager {
    public interface FileDownloadListener { void onProgress(int progress); }
}
