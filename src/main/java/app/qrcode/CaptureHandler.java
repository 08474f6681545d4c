/*
 * Runs a decode loop between the main thread and a worker thread named "qr-decode". The
 * constructor builds the decoder hints, starts the worker and the preview, and asks for the first
 * frame. Each frame is decoded on the worker. A failure asks for another frame, and a success
 * posts the result and a thumbnail back to the main thread for the fragment. The loop then waits
 * until restartPreview, and quit ends it. The running flag, read and written on the main thread,
 * gates every reply.
 */
package app.qrcode;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import app.scan.result.ViewfinderResultAdapter;
import app.scanner.camera.CameraManager;

/**
 * Runs a scan for QrScanFragment: starts the preview, decodes preview frames on a worker thread until one
 * holds a code, and hands it (with the frame's picture) to handleDecodeResult on the main thread.
 */
public final class CaptureHandler extends Handler {
    /**
     * DECODE and QUIT go to the worker's handler, while DECODE_SUCCEEDED and DECODE_FAILED come
     * back to this main-thread handler.
     */
    static final int DECODE = 1, DECODE_SUCCEEDED = 2, DECODE_FAILED = 3, QUIT = 4;

    private final QrScanFragment fragment;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread = new HandlerThread("qr-decode");
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running = true;

    public CaptureHandler(QrScanFragment fragment, Collection<BarcodeFormat> decodeFormats, Map<DecodeHintType, ?> baseHints,
                          String characterSet, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
        this.cameraManager = cameraManager;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        // A null format collection falls back to QR codes only. Any POSSIBLE_FORMATS already in
        // baseHints is overwritten either way.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats != null ? decodeFormats : EnumSet.of(BarcodeFormat.QR_CODE));
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // Candidate points found while decoding are passed to the viewfinder through this adapter.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultAdapter(fragment.getViewfinder()));
        reader.setHints(hints);
        decodeThread.start();
        // decode runs on the worker's looper, so frame decoding stays off the main thread.
        decodeHandler = new Handler(decodeThread.getLooper(), this::decode);
        // The preview must be started first, because requestPreviewFrame does nothing unless the
        // camera is previewing.
        cameraManager.startPreview();
        restartPreview();
    }

    private boolean decode(Message message) {
        if (message.what == QUIT) {
            decodeThread.quit();
            return true;
        }
        byte[] data = (byte[]) message.obj;
        // arg1 and arg2 carry the preview width and height set by requestPreviewFrame.
        PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data, message.arg1, message.arg2);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            int[] pixels = source.renderThumbnail();
            Bitmap picture = Bitmap.createBitmap(pixels, source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            obtainMessage(DECODE_SUCCEEDED, new Object[]{result, picture}).sendToTarget();
        } catch (ReaderException e) {
            obtainMessage(DECODE_FAILED).sendToTarget();
        } finally {
            // Resetting in finally clears the reader's state after every frame, whether it
            // succeeded or failed.
            reader.reset();
        }
        return true;
    }

    @Override
    public void handleMessage(Message message) {
        // After quit, replies that were already posted are ignored.
        if (!running) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            Object[] found = (Object[]) message.obj;
            fragment.handleDecodeResult((Result) found[0], (Bitmap) found[1]);
        } else if (message.what == DECODE_FAILED) {
            // Only a failure asks for the next frame, so after a success scanning pauses until
            // restartPreview.
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    /** Looks at frames again (after a result was handled). */
    public void restartPreview() {
        running = true;
        cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        fragment.resetViewfinder();
    }

    public void quit() {
        running = false;
        cameraManager.stopPreview();
        // QUIT is queued behind any pending DECODE. The removals then drop results that were
        // already posted.
        decodeHandler.sendEmptyMessage(QUIT);
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
