/*
 * Draws the scanning overlay that sits over a camera preview. It darkens everything outside the
 * frame rectangle supplied by the camera manager, outlines the frame with a white border and blue
 * corner marks, animates a scan-light bitmap down the frame, and plots candidate result points
 * scaled from preview coordinates. While networkConnected is true, each onDraw schedules the next
 * one after 50 ms, so every pass moves scanLineY forward; setting it false freezes the animation.
 * Points arrive through addPossibleResultPoint under a lock on the list, and each draw swaps in a
 * fresh list, so a point is shown full size once and at half size on the next frame. Touches are
 * consumed, and a tap that stays inside textRect is reported to the listener.
 */
package com.yy.comm.zxing.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.yy.comm.R;

import app.base.ui.BaseApplication;
import app.scanner.camera.CameraManager;
import app.util2.CommonUtil;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the laser scanner animation and result points.
 */
public final class ViewfinderView extends View {

  /**
   * Milliseconds between animation frames; with the scan line stepping 5 px per frame this gives
   * about 100 px per second.
   */
  private static final long ANIMATION_DELAY = 50L;
  /**
   * Alpha (out of 255) passed to the paint before drawing the newest points; the previous frame's
   * points get half of it.
   */
  private static final int CURRENT_POINT_OPACITY = 160;
  /**
   * Once the list holds more than this many points, addPossibleResultPoint trims it to the newest
   * MAX_RESULT_POINTS / 2.
   */
  private static final int MAX_RESULT_POINTS = 20;
  /**
   * Radius in pixels for the newest points; the previous frame's points use half of it.
   */
  private static final int POINT_SIZE = 6;

  /**
   * Shared by every drawing step, so each step sets its own color, style and width;
   * drawFrameCorners leaves the style at FILL for whatever is drawn after it.
   */
  public final Paint paint;
  /**
   * Null until setCameraManager is called, and onDraw draws nothing while it is null.
   */
  public CameraManager cameraManager;

  public Bitmap scanLightBitmap;
  /**
   * Top of the scan-light band in view pixels; 0 means not started, which makes drawScanLine
   * restart it at the frame top.
   */
  public int scanLineY;

  public final int maskColor;
  public final int resultColor;
  public final int possibleResultColor;
  /**
   * Points gathered since the last draw; onDraw replaces this list each frame, so callers must
   * read the field afresh, as addPossibleResultPoint does.
   */
  public List<ResultPoint> possibleResultPoints;
  /**
   * Points drawn on the previous frame, drawn again smaller; null when that frame had none.
   */
  public List<ResultPoint> lastPossibleResultPoints;


  // This constructor is used when the class is built from an XML resource.
  public ViewfinderView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Initialize these once for performance rather than calling them every time in onDraw().
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Resources resources = getResources();
    maskColor = resources.getColor(R.color.zxing_viewfinder_mask);
    resultColor = resources.getColor(R.color.zxing_result_view);
    possibleResultColor = resources.getColor(R.color.zxing_possible_result_points);
    int statusColor = resources.getColor(R.color.zxing_status_text);
    possibleResultPoints = new ArrayList<ResultPoint>(5);
    lastPossibleResultPoints = null;

    // Decoded once here; drawScanLine stretches it into a band as wide as the frame.
    scanLightBitmap = BitmapFactory.decodeResource(resources, R.drawable.zxing_scan_light);
  }

  public boolean networkConnected = true;

  /**
   * Invalidates only on a real change; switching back to true restarts the redraw loop because
   * onDraw then schedules the next frame again.
   */
  public void setNetWorkConnect(boolean connect) {
    if (networkConnected != connect) {
      networkConnected = connect;
      invalidate();
    }
  }

  public void setCameraManager(CameraManager cameraManager) {
    this.cameraManager = cameraManager;
  }

  @SuppressLint("DrawAllocation")
  @Override
  public void onDraw(Canvas canvas) {
    if (cameraManager == null) {
      return; // not ready yet, early draw before done configuring
    }
    // frame is in view coordinates; previewFrame is the same area in preview coordinates and is
    // only used to scale the result points.
    Rect frame = cameraManager.getFramingRect();
    Rect previewFrame = cameraManager.getFramingRectInPreview();
    if (frame == null || previewFrame == null) {
      return;
    }
    int width = canvas.getWidth();

    int height = canvas.getHeight();

    // Draw the exterior (i.e. outside the framing rect) darkened
    paint.setColor(maskColor);
    // Four mask rectangles: above, left of, right of and below the frame; the +1 on right and
    // bottom treats the frame edges as inclusive so the frame's own pixels stay unmasked.
    canvas.drawRect(0, 0, width, frame.top, paint);
    canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
    canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
    canvas.drawRect(0, frame.bottom + 1, width, height, paint);


    // Draw the 4-corner frame
    drawFrameCorners(canvas, frame);

    // Draw the scanline
    if (networkConnected) {
      drawScanLine(canvas, frame);
    } else {
      // Resetting to 0 makes the line start again from the frame top when the network flag returns
      // to true.
      scanLineY = 0;
    }

    // Result points are in preview coordinates; for example a 600 px frame over a 300 px preview
    // gives scaleX 2, so a point at x 50 is drawn 100 px right of frame.left.
    float scaleX = frame.width() / (float) previewFrame.width();
    float scaleY = frame.height() / (float) previewFrame.height();

    // Local copies are taken because both fields are replaced below during this draw.
    List<ResultPoint> currentPossible = possibleResultPoints;
    List<ResultPoint> currentLast = lastPossibleResultPoints;
    int frameLeft = frame.left;
    int frameTop = frame.top;
    if (currentPossible.isEmpty()) {
      lastPossibleResultPoints = null;
    } else {
      // New points now go to a fresh list, while the current one becomes the last list and is
      // drawn smaller on the next frame.
      possibleResultPoints = new ArrayList<ResultPoint>(5);
      lastPossibleResultPoints = currentPossible;
      paint.setAlpha(CURRENT_POINT_OPACITY);
      paint.setColor(possibleResultColor);
      // Locks the same object addPossibleResultPoint locks, so an add on another thread cannot
      // change the list mid-iteration.
      synchronized (currentPossible) {
        for (ResultPoint point : currentPossible) {
          canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
              frameTop + (int) (point.getY() * scaleY),
              POINT_SIZE, paint);
        }
      }
    }
    // currentLast was read before the swap, so this draws the points from the previous frame.
    if (currentLast != null) {
      paint.setAlpha(CURRENT_POINT_OPACITY / 2);
      paint.setColor(possibleResultColor);
      synchronized (currentLast) {
        float radius = POINT_SIZE / 2.0f;
        for (ResultPoint point : currentLast) {
          canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX),
              frameTop + (int) (point.getY() * scaleY),
              radius, paint);
        }
      }
    }

    if (!networkConnected) {
      return;
    }
    int redrawOffset = 6;
    // Only the frame plus a 6 px margin is redrawn, so the border and corner marks, which reach
    // half their thickness outside the frame, are repainted too.
    postInvalidateDelayed(ANIMATION_DELAY,
        frame.left - redrawOffset,
        frame.top - redrawOffset,
        frame.right + redrawOffset,
        frame.bottom + redrawOffset);
  }

  /**
   * Draws the white outline, then each blue corner as two filled bars centered on the frame edge,
   * e.g. with a 4 px thickness the left bar spans left-2 to left+2 and runs 45 px along the edge.
   */
  public final void drawFrameCorners(Canvas canvas, Rect frame) {
    // Thickness scales with screen density from 2 dp, but cornerLength is a raw pixel count and
    // does not scale.
    int cornerThickness = CommonUtil.dpToPx(BaseApplication.getAppContext(), 2f); // 边角线宽度
    int cornerLength = 45; // 边角线长度

    // 1. 绘制白色边框
    paint.setColor(Color.WHITE);
    paint.setStrokeWidth(cornerThickness);
    paint.setStyle(Paint.Style.STROKE);
    canvas.drawRect(frame, paint);

    // 2. 绘制四个角的加粗线条
    paint.setColor(0xFF007EE5); // 蓝色
    paint.setStyle(Paint.Style.FILL);

    // 左上角
    canvas.drawRect(
        frame.left - cornerThickness / 2,
        frame.top - cornerThickness / 2,
        frame.left + cornerThickness / 2,
        frame.top + cornerLength,
        paint);
    canvas.drawRect(
        frame.left - cornerThickness / 2,
        frame.top - cornerThickness / 2,
        frame.left + cornerLength,
        frame.top + cornerThickness / 2,
        paint);

    // 右上角
    canvas.drawRect(
        frame.right - cornerThickness / 2,
        frame.top - cornerThickness / 2,
        frame.right + cornerThickness / 2,
        frame.top + cornerLength,
        paint);
    canvas.drawRect(
        frame.right - cornerLength,
        frame.top - cornerThickness / 2,
        frame.right + cornerThickness / 2,
        frame.top + cornerThickness / 2,
        paint);

    // 左下角
    canvas.drawRect(
        frame.left - cornerThickness / 2,
        frame.bottom - cornerLength,
        frame.left + cornerThickness / 2,
        frame.bottom + cornerThickness / 2,
        paint);
    canvas.drawRect(
        frame.left - cornerThickness / 2,
        frame.bottom - cornerThickness / 2,
        frame.left + cornerLength,
        frame.bottom + cornerThickness / 2,
        paint);

    // 右下角
    canvas.drawRect(
        frame.right - cornerThickness / 2,
        frame.bottom - cornerLength,
        frame.right + cornerThickness / 2,
        frame.bottom + cornerThickness / 2,
        paint);
    canvas.drawRect(
        frame.right - cornerLength,
        frame.bottom - cornerThickness / 2,
        frame.right + cornerThickness / 2,
        frame.bottom + cornerThickness / 2,
        paint);
  }

  public final void drawScanLine(Canvas canvas, Rect frame) {
    // Example with frame top 100 and bottom 400: the line starts at 105, moves 5 px per frame, and
    // once it reaches 370 (bottom minus the 30 px band) it jumps back to 105.
    if (scanLineY == 0) {
      scanLineY = frame.top; // 初始位置
    }
    int scanSpeed = 5;
    int scanHeight = 30;
    scanLineY += scanSpeed;
    if (scanLineY >= frame.bottom - scanHeight) {
      scanLineY = frame.top + scanSpeed;
    }
    // A new Rect is allocated on every frame, which is why onDraw suppresses the DrawAllocation
    // lint warning.
    Rect scanRect = new Rect(frame.left, scanLineY, frame.right, scanLineY + scanHeight);
    canvas.drawBitmap(scanLightBitmap, null, scanRect, paint);
  }

  public void refresh() {
    invalidate();
  }

  /**
   * The list is locked while adding and trimming; e.g. on the 21st point, the first 11 are
   * cleared, leaving the 10 newest.
   */
  public void addPossibleResultPoint(ResultPoint point) {
    List<ResultPoint> points = possibleResultPoints;
    synchronized (points) {
      points.add(point);
      int size = points.size();
      if (size > MAX_RESULT_POINTS) {
        // trim it
        points.subList(0, size - MAX_RESULT_POINTS / 2).clear();
      }
    }
  }

  /**
   * touchDownInText records whether the press began inside textRect; touchCancelled becomes true
   * the first time a move leaves textRect and stays true until up or cancel.
   */
  public boolean touchDownInText;
  public boolean touchCancelled;

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        touchDownInText = isInTextArea(event.getX(), event.getY());
        break;
      case MotionEvent.ACTION_MOVE:
        if (!touchCancelled) {
          touchCancelled = !isInTextArea(event.getX(), event.getY());
        }
        break;
      case MotionEvent.ACTION_UP:
        if (isInTextArea(event.getX(), event.getY())) {
          if (touchDownInText && !touchCancelled && textClickListener != null) {
            textClickListener.onTextClick();
          }
        }
        resetTouchState();
        break;
      case MotionEvent.ACTION_CANCEL:
        resetTouchState();
        break;
    }
    return true;
  }

  public void setOnTextClick(OnTextClickListener onTextClick) {
    this.textClickListener = onTextClick;
  }

  public OnTextClickListener textClickListener;

  /**
   * Hit area in view coordinates with all four edges inclusive; it stays empty until assigned
   * elsewhere.
   */
  public Rect textRect = new Rect();

  public final boolean isInTextArea(float x, float y) {
    return textRect.left <= x && x <= textRect.right && textRect.top <= y && y <= textRect.bottom;
  }

  public final void resetTouchState() {
    touchDownInText = false;
    touchCancelled = false;
  }

  public static interface OnTextClickListener {
    void onTextClick();
  }
}
