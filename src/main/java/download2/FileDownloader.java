package download2;

import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class FileDownloader {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private volatile boolean cancelled;
    private volatile int generation;
    private volatile Future<?> pendingTask;

    public interface DownloadCallback {
        void onSuccess(String filePath);
        void onFailure();
    }

    public void incrementGeneration() {
        generation++;
        cancelPendingTask();
    }

    public void cancel() {
        cancelled = true;
        cancelPendingTask();
        executor.shutdownNow();
    }

    public void download(String url, File file, DownloadCallback callback) {
        if (cancelled) return;
        cancelPendingTask();
        final int capturedGeneration = ++generation;
        submitDownload(url, file, callback, 1, capturedGeneration);
    }

    private void submitDownload(String url, File file, DownloadCallback callback,
                                int attempt, int capturedGeneration) {
        pendingTask = executor.submit(new DownloadTask(this, url, file, capturedGeneration, callback, attempt));
    }

    private static class DownloadTask implements Runnable {
        private final FileDownloader owner;
        private final String url;
        private final File file;
        private final int generation;
        private final DownloadCallback callback;
        private final int attempt;

        DownloadTask(FileDownloader owner, String url, File file, int generation,
                     DownloadCallback callback, int attempt) {
            this.owner = owner;
            this.url = url;
            this.file = file;
            this.generation = generation;
            this.callback = callback;
            this.attempt = attempt;
        }

        @Override
        public void run() {
            boolean success = owner.downloadToFile(url, file, generation);
            owner.mainHandler.post(new PostResultRunnable(this, success));
        }
    }

    private static class PostResultRunnable implements Runnable {
        private final DownloadTask task;
        private final boolean success;

        PostResultRunnable(DownloadTask task, boolean success) {
            this.task = task;
            this.success = success;
        }

        @Override
        public void run() {
            if (task.owner.cancelled || task.generation != task.owner.generation) return;

            if (success) {
                task.callback.onSuccess(task.file.getAbsolutePath());
            } else if (task.attempt < 3) {
                task.owner.scheduleRetry(task.url, task.file, task.callback, task.attempt + 1, task.generation);
            } else {
                task.callback.onFailure();
            }
        }
    }

    private void cancelPendingTask() {
        mainHandler.removeCallbacksAndMessages(null);
        Future<?> taskSnapshot = pendingTask;
        if (taskSnapshot != null && !taskSnapshot.isDone()) {
            taskSnapshot.cancel(true);
        }
    }

    private boolean downloadToFile(String url, File targetFile, int capturedGeneration) {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        File tempFile = new File(targetFile.getAbsolutePath() + ".tmp");

        try {
            File parentDir = targetFile.getParentFile();
            if (parentDir != null && !parentDir.exists() && !parentDir.mkdirs()) return false;
            if (targetFile.exists() && !targetFile.delete()) return false;
            if (tempFile.exists() && !tempFile.delete()) return false;

            connection = openConnection(url, capturedGeneration);
            if (connection == null) return false;

            int responseCode = connection.getResponseCode();
            if (responseCode < 200 || responseCode >= 300) return false;

            inputStream = connection.getInputStream();
            outputStream = new FileOutputStream(tempFile);

            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                if (cancelled || capturedGeneration != generation || Thread.currentThread().isInterrupted()) return false;
                outputStream.write(buffer, 0, bytesRead);
            }

            outputStream.flush();
            return tempFile.renameTo(targetFile);
        } catch (Exception e) {
            return false;
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
            if (connection != null) connection.disconnect();
            if (tempFile.exists()) tempFile.delete();
        }
    }

    private HttpURLConnection openConnection(String url, int capturedGeneration) throws IOException {
        String currentUrl = url;
        for (int redirects = 0; redirects <= 5; redirects++) {
            if (cancelled || capturedGeneration != generation || Thread.currentThread().isInterrupted()) {
                return null;
            }

            URL parsedUrl = new URL(currentUrl);
            HttpURLConnection connection = (HttpURLConnection) parsedUrl.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setInstanceFollowRedirects(false);
            int responseCode;
            try {
                connection.connect();
                responseCode = connection.getResponseCode();
            } catch (IOException e) {
                connection.disconnect();
                throw e;
            }
            if (!isRedirect(responseCode)) return connection;

            String location = connection.getHeaderField("Location");
            connection.disconnect();
            if (location == null || location.isEmpty()) return null;
            currentUrl = new URL(parsedUrl, location).toString();
        }
        return null;
    }

    private boolean isRedirect(int responseCode) {
        return responseCode == 301 || responseCode == 302 ||
                responseCode == 303 || responseCode == 307 ||
                responseCode == 308;
    }

    private void scheduleRetry(String url, File file, DownloadCallback callback,
                               int nextAttempt, int capturedGeneration) {
        long delay = Math.min(500L * (nextAttempt - 1), 1000L);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!cancelled && capturedGeneration == generation) {
                    submitDownload(url, file, callback, nextAttempt, capturedGeneration);
                }
            }
        }, delay);
    }

    private void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {}
    }
}
