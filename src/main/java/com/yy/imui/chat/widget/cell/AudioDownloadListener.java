/*
 * Receives the download callbacks for one audio message's file and writes the result into that
 * message and its chat cell. Start, pause, cancel, restart and progress go straight to the base
 * listener. Only failure and finish act: each sets the receive and send states to the same value,
 * redraws the cell and hands the message to the session observer.
 */
package com.yy.imui.chat.widget.cell;

import com.yy.comm.utils.DownloaderManager;
import com.yy.imm.bean.LMessage;

import lib.download.core.DownloadRequest;
import app.controller.SessionManager;

public class AudioDownloadListener extends DownloaderManager.SampleDownLoadListener {

    public final ChatAudioCell cell;
    public final LMessage message;

    public AudioDownloadListener(ChatAudioCell cell, LMessage message) {
        super();
        this.cell = cell;
        this.message = message;
    }

    @Override
    public void onStart(DownloadRequest request) {
        super.onStart(request);
    }

    @Override
    public void onPause(DownloadRequest request) {
        super.onPause(request);
    }

    @Override
    public void onCancel(DownloadRequest request) {
        super.onCancel(request);
    }

    @Override
    public void onRestart(DownloadRequest request) {
        super.onRestart(request);
    }

    @Override
    public void onProgress(DownloadRequest request, long progress, long max) {
        super.onProgress(request, progress, max);
    }

    @Override
    public void onFailed(DownloadRequest request, Exception e) {
        // Both states become 2, so the bubble shows the same mark whichever direction the message
        // has. The cell's updateState posts its work to the main thread when this callback arrives
        // on another thread.
        message.receiveState = 2;
        message.sendState = 2;
        cell.updateState(2);
        SessionManager.getInstance().getObserver().updateMessage(message);
    }

    @Override
    public void onFinished(DownloadRequest request) {
        // Value 1 is what ChatMsgCellWrapper.onClick needs on an incoming message before it passes
        // a content tap on, so a finished download makes the clip playable.
        message.receiveState = 1;
        message.sendState = 1;
        cell.updateState(1);
        SessionManager.getInstance().getObserver().updateMessage(message);
    }
}
