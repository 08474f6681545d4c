package app.scanner.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * The phone's back camera for scanning: opens it onto the preview surface, hands single preview frames to a
 * handler, and knows the scan frame drawn over the preview (a centred square of the screen).
 */
public final class CameraManager {
    private final Context context;
    private Camera camera;
    private Point previewSize;
    private boolean previewing;
    private Rect framingRect;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No camera");
            }
        }
        camera.setPreviewDisplay(holder);
        // The preview turned upright on the screen as it is held (the sensor's angle less the screen's).
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        int screen = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation() * 90;
        camera.setDisplayOrientation((info.orientation - screen + 360) % 360);
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewSize = size != null ? new Point(size.width, size.height) : new Point(640, 480);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** The next preview frame goes to handler as message what (arg1, arg2: its width and height; obj: the data). */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            Point size = previewSize;
            camera.setOneShotPreviewCallback((data, cam) ->
                    handler.obtainMessage(what, size.x, size.y, data).sendToTarget());
        }
    }

    /** The scan frame on screen. */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
            int left = (metrics.widthPixels - side) / 2;
            int top = (metrics.heightPixels - side) / 3;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /** The scan frame in preview-frame coordinates. */
    public synchronized Rect getFramingRectInPreview() {
        Rect frame = getFramingRect();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Point preview = previewSize != null ? previewSize : new Point(metrics.widthPixels, metrics.heightPixels);
        return new Rect(frame.left * preview.x / metrics.widthPixels, frame.top * preview.y / metrics.heightPixels,
                frame.right * preview.x / metrics.widthPixels, frame.bottom * preview.y / metrics.heightPixels);
    }

    /** The whole preview frame as luminance for the decoder. */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
