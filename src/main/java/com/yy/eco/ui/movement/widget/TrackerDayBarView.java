/*
 * Draws the same kind of vertical bar chart, but as a touchable view. setData stores labels and
 * values and measures label space; onDraw draws dashed grid lines, value and x labels and rounded
 * bars, and each draw records the bar rectangles in barRects. On a finger release, onTouchEvent
 * picks the bar whose horizontal span holds the touch and saves the touch point before passing the
 * event on. The click listener set in initPaints then hands the index and point to clickCallback
 * and clears the selection, so hit-testing uses the rectangles from the most recent draw.
 */
package com.yy.eco.ui.movement.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.uupet.R;

import app.base.ui.BaseApplication;
import app.util2.CommonUtil;
import app.util2.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TrackerDayBarView extends View {

  public Paint paintAxis;
  public Paint paintValue;
  public Paint paintAxisLine;
  public int axisLabelX;//坐标文字开始绘制位置的 x坐标
  public int axisLabelY;//坐标文字开始绘制位置的 y坐标
  /**
   * Touch point of the last release over a bar, in view pixels, passed on to clickCallback.
   */
  public int clickX;
  public int clickY;
  /**
   * Receives the bar index, then clickX and clickY; while it is null, a click only clears the
   * selection.
   */
  public Function3<? super Integer, ? super Integer, ? super Integer, Unit> clickCallback;
  //绘制X Y 坐标对应的数据
  public List<String> xLabels = new ArrayList<String>();
  public List<Integer> yLabels = new ArrayList<Integer>();
  public final int yAxisSegments = 5;//Y轴坐标的分割数量
  public int maxYValue = 10;//坐标轴展示的最大值
  public final float textSize = 12;//坐标轴字体大小
  public boolean drawLabels = true;
  public Rect yLabelBounds = new Rect();// 获取分别获取X和Y轴的刻度值大小
  public Rect xLabelBounds = new Rect();//获取分别获取X和Y轴的刻度值大小

  public final int barWidth = 20;
  /**
   * Bar rectangles from the most recent drawBars, in index order; onTouchEvent hit-tests against
   * these.
   */
  public final ArrayList<Rect> barRects = new ArrayList<>();
  /**
   * Index of the bar under the last release, or -1 when no bar is selected.
   */
  public int selectedIndex = -1;

  public TrackerDayBarView(Context context) {
    super(context);
    initPaints();
  }

  public TrackerDayBarView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    initPaints();
  }

  public final int getClickX() {
    return this.clickX;
  }

  public final void setClickX(int clickX) {
    this.clickX = clickX;
  }

  public final int getClickY() {
    return this.clickY;
  }

  public final void setClickY(int clickY) {
    this.clickY = clickY;
  }

  /**
   * Unlike TrackerBarView, no gap is added after the widest value label; yLabels needs at least as
   * many entries as xLabels, since drawBars reads one value per x index.
   */
  public final void setData(List<String> xLabels, List<Integer> yLabels,
      boolean drawLabel) {
    this.xLabels = xLabels;
    this.yLabels = yLabels;
    drawLabels = drawLabel;
    this.yLabelBounds = new Rect();
    this.xLabelBounds = new Rect();
    // The scale maximum starts at 10 and grows to the largest value, so the bar height division
    // never divides by zero.
    this.maxYValue = 10;
    for (Iterator it = yLabels.iterator(); it.hasNext(); ) {
      int i = ((Number) it.next()).intValue();
      if (this.maxYValue < i) {
        this.maxYValue = i;
      }
    }

    if (drawLabel) {
      Paint paint = new Paint();
      paint.setTextSize(CommonUtil.spToPx(BaseApplication.getAppContext(), textSize));
      for (Iterator it = yLabels.iterator(); it.hasNext(); ) {
        int i = ((Number) it.next()).intValue();
        Rect rect = new Rect();
        paint.getTextBounds(String.valueOf(i), 0, String.valueOf(i).length(), rect);
        if (rect.width() > this.yLabelBounds.width()) {
          this.yLabelBounds = rect;
        }
      }
      Iterator it = xLabels.iterator();
      while (it.hasNext()) {
        String label = (String) it.next();
        Rect rect = new Rect();
        paint.getTextBounds(label, 0, label.length(), rect);
        if (rect.height() > this.xLabelBounds.height()) {
          this.xLabelBounds = rect;
        }
      }
    }
    invalidate();
  }

  public final void initPaints() {
    paintAxis = new Paint();
    paintAxis.setStyle(Paint.Style.FILL);
    paintAxis.setAntiAlias(true);
    paintAxis.setDither(true);
    paintAxis.setColor(getResources().getColor(R.color.color_70));
    paintAxis.setStrokeWidth(1);
    paintAxis.setTextSize(CommonUtil.spToPx(BaseApplication.getAppContext(), textSize));

    paintAxisLine = new Paint();
    paintAxisLine.setStyle(Paint.Style.STROKE);
    paintAxisLine.setAntiAlias(true);
    paintAxisLine.setDither(true);
    paintAxisLine.setColor(getResources().getColor(R.color.color_70));
    paintAxisLine.setStrokeWidth(1);
    DashPathEffect effect = new DashPathEffect(new float[]{5, 5, 5, 5}, 2);
    paintAxisLine.setPathEffect(effect);

    paintValue = new Paint();
    paintValue.setStyle(Paint.Style.FILL);
    paintValue.setAntiAlias(true);
    paintValue.setDither(true);
    paintValue.setColor(getResources().getColor(R.color.color_FF6E66));
    paintValue.setStrokeWidth(1);

    // The listener runs after onTouchEvent has set selectedIndex for the same release, so it sees
    // the bar that was hit; setting a listener also makes the view clickable.
    setOnClickListener(new OnClickListener() {
      @Override
      public final void onClick(View it) {
        if (TrackerDayBarView.this.selectedIndex > -1) {
          if (clickCallback != null) {
            clickCallback.invoke(
                TrackerDayBarView.this.selectedIndex,
                TrackerDayBarView.this.getClickX(),
                TrackerDayBarView.this.getClickY()
            );
          }
          TrackerDayBarView.this.selectedIndex = -1;
        }
      }
    });
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (drawLabels) {
      drawAxisLabels(canvas);
    }
    drawBars(canvas);
  }

  public final void drawAxisLabels(Canvas canvas) {
    //绘制Y轴文字和虚线
    paintAxis.setTextAlign(Paint.Align.RIGHT);
    this.axisLabelX = getPaddingLeft() + yLabelBounds.width();
    this.axisLabelY = getPaddingTop();
    int yMaxHeight =
        getHeight() - getPaddingTop() - getPaddingBottom() - this.xLabelBounds.height()
            - this.yLabelBounds.height();
    int value = this.maxYValue;
    for (int i = 0; i <= yAxisSegments; i++) {
      this.axisLabelY =
          yLabelBounds.height() + (i * yMaxHeight / yAxisSegments) + getPaddingTop();
      String text = String.valueOf(value - (i * value / yAxisSegments));  // 获取其Y坐标刻度值
      canvas.drawText(text, axisLabelX, axisLabelY, paintAxis);
      Path path = new Path();
      int y = axisLabelY - yLabelBounds.height() / 2;
      // Here the dashed line starts right at the label's right edge, with no gap.
      path.moveTo(axisLabelX, y);
      path.lineTo(getWidth() - getPaddingRight(), y);
      canvas.drawPath(path, paintAxisLine);
    }
    //绘制X轴文字
    int xCount = xLabels.size();
    paintAxis.setTextAlign(Paint.Align.CENTER);
    this.axisLabelY = getHeight() - getPaddingBottom();
    int xMaxWidth =
        getWidth() - getPaddingLeft() - getPaddingRight() - yLabelBounds.width();
    for (int i = 0; i < xCount; i++) {
      // With xMaxWidth 300 and three labels, centers fall 100, 200 and 300 px right of
      // paddingLeft, so the last one lands a full value-label width inside the right padding.
      this.axisLabelX = (i + 1) * xMaxWidth / xCount + getPaddingLeft();
      Logger
          .log("index " + i + "x " + axisLabelX + "  y " + axisLabelY + " txtHeight " + xLabelBounds.height());
      canvas.drawText(xLabels.get(i), this.axisLabelX, this.axisLabelY, paintAxis);
    }
  }

  public final void drawBars(Canvas canvas) {
    // With no labels there is nothing to draw and no xCount to divide by; barRects keeps its
    // earlier contents.
    if (xLabels.isEmpty()) {
      return;
    }
    int xCount = xLabels.size();
    int yMaxHeight =
        getHeight() - getPaddingTop() - getPaddingBottom() - this.xLabelBounds.height()
            - this.yLabelBounds.height();

    int xMaxWidth;
    if (!drawLabels) {
      xMaxWidth = getWidth() - getPaddingLeft() - getPaddingRight() - yLabelBounds.width()
          - barWidth;
    } else {
      xMaxWidth = getWidth() - getPaddingLeft() - getPaddingRight() - yLabelBounds.width();
    }
    // Rebuilt on every draw so that hit-testing matches what is on screen.
    barRects.clear();
    for (int i = 0; i < xCount; i++) {
      int left;
      if (!drawLabels) {
        left = getPaddingLeft() + (xCount > 1 ? (xMaxWidth * i) / (xCount - 1) : 0);
      } else {
        // Centers the bar on the x label that drawAxisLabels draws at the same index.
        left = getPaddingLeft() + (xMaxWidth * (i + 1)) / xCount - barWidth / 2;
      }
      int right = left + barWidth;
      int top = getPaddingTop() + yMaxHeight - yLabels.get(i) * yMaxHeight / maxYValue
          + yLabelBounds.height() / 2;
      int bottom = getPaddingTop() + yMaxHeight + yLabelBounds.height() / 2;
      // Every bar gets round ends: the rect is shortened by half the bar width at each end, and
      // circles of that radius are drawn there. For example, top 50, bottom 150 and width 20 give
      // a rect from 60 to 140 and a bar reaching 50 to 150.
      int top2 = top + (right - left) / 2;
      int bottom2 = bottom - (right - left) / 2;
      // A value that scales to zero height gives top equal to bottom, and it is drawn as a stub in
      // a separate color. top2 sits 20 px and bottom2 10 px above the baseline, so with its caps
      // the stub covers 30 px. Both branches set the color because paintValue is shared by every
      // bar.
      if (top == bottom) {
        top2 = bottom - 20;
        paintValue.setColor(getResources().getColor(R.color.color_c4));
      } else {
        paintValue.setColor(getResources().getColor(R.color.color_FF6E66));
      }

      Rect rect = new Rect(left, top2, right, bottom2);
      barRects.add(rect);

      canvas.drawRect(rect, paintValue);
      canvas.drawCircle(rect.left + rect.width() / 2, top2, rect.width() / 2, paintValue);
      canvas.drawCircle(rect.left + rect.width() / 2, bottom2, rect.width() / 2, paintValue);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Only the release is hit-tested, and the selection is reset first, so a release between bars
    // leaves -1.
    if (event.getAction() == MotionEvent.ACTION_UP) {
      int index = 0;
      selectedIndex = -1;
      for (Rect rect : barRects) {
        // Only x is compared, with strict bounds, so a touch anywhere in a bar's column selects
        // it; where spans overlap, the later bar wins.
        if (rect.left < event.getX() && event.getX() < rect.right) {
          selectedIndex = index;
          clickX = (int) event.getX();
          clickY = (int) event.getY();
        }
        index++;
      }
    }
    // Passing the event on lets View turn the release into a click, which runs the listener from
    // initPaints with the selection just set.
    return super.onTouchEvent(event);
  }

  public final void setClickCallback(Function3<? super Integer, ? super Integer, ? super Integer, Unit> callback) {
    clickCallback = callback;
  }
}
