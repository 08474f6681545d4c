/*
 * Downloads a URL into a file on an IO scheduler thread, reporting start, progress, finish or
 * failure to a SampleDownLoadListener. The running set holds the target paths in flight and keeps
 * a second request for the same path from starting. Each path leaves the set before its final
 * callback. Bytes go to a path-plus-.temp file, which is renamed onto the target only after the
 * body has been read in full.
 */
package com.yy.comm.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.net.http.HttpClient;
import io.reactivex.schedulers.Schedulers;
import lib.download.core.DownloadRequest;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads files (a chat's voice clips) into their place here, one at a time per file, telling a
 * listener how it goes. The file appears only once it is complete.
 */
public class DownloaderManager {

    private static final DownloaderManager INSTANCE = new DownloaderManager();

    public static DownloaderManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized because download adds paths on the caller's thread while worker threads remove
     * them.
     */
    public final Set<String> running = Collections.synchronizedSet(new HashSet<>());

    /** Starts the download unless the file is being downloaded already. */
    public void download(String url, String path, SampleDownLoadListener listener) {
        // add returns false when the path is already in the set. That duplicate request is
        // dropped, and its listener hears nothing.
        if (!running.add(path)) {
            return;
        }
        DownloadRequest request = new DownloadRequest(url, path);
        // Every listener callback runs on this IO thread, not on the caller's thread.
        Schedulers.io().scheduleDirect(() -> {
            listener.onStart(request);
            File temp = new File(path + ".temp");
            try (Response response = HttpClient.getInstance().getClient().newCall(new Request.Builder().url(url).build()).execute()) {
                // Any non-2xx status becomes a failure and reaches onFailed through the catch.
                if (!response.isSuccessful()) {
                    throw new IllegalStateException("HTTP " + response.code());
                }
                // OkHttp reports -1 when the length is unknown, so maxProgress can be -1 while
                // progress counts up.
                long max = response.body().contentLength();
                long progress = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[4096];
                    for (int len; (len = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, len);
                        progress += len;
                        listener.onProgress(request, progress, max);
                    }
                }
                // Renaming only after the stream is complete means a file at path is never a
                // partial download.
                if (!temp.renameTo(new File(path))) {
                    throw new IllegalStateException("can't write " + path);
                }
                // The path is freed before onFinished, so the listener can request the same path
                // again.
                running.remove(path);
                listener.onFinished(request);
            } catch (Exception e) {
                // The partial temp file is deleted and the path freed, so a later call can retry.
                temp.delete();
                running.remove(path);
                listener.onFailed(request, e);
            }
        });
    }

    /**
     * Every callback is a no-op, so a subclass overrides only the download events it needs.
     */
    public static class SampleDownLoadListener {
        public void onStart(DownloadRequest request) {
        }

        public void onProgress(DownloadRequest request, long progress, long maxProgress) {
        }

        public void onPause(DownloadRequest request) {
        }

        public void onRestart(DownloadRequest request) {
        }

        public void onFinished(DownloadRequest request) {
        }

        public void onCancel(DownloadRequest request) {
        }

        public void onFailed(DownloadRequest request, Exception exception) {
        }
    }
}
