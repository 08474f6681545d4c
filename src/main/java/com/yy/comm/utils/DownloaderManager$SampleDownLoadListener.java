package com.yy.comm.utils;

import lib.download.core.DownloadRequest;

/**
 * Every callback is a no-op, so a subclass overrides only the download events it needs.
 */
public class DownloaderManager$SampleDownLoadListener {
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
