/*
 * Draws a vertical bar chart. setData stores one string label and one integer value per bar, works
 * out the top of the scale and, when labels are on, measures the widest value label and the
 * tallest x label. onDraw then draws dashed grid lines with six value labels, centered x labels
 * and one filled column per value with rounded ends. The measured label bounds reserve room at the
 * left and bottom, so both drawing methods depend on the sizes setData left behind.
 */
package com.yy.eco.ui.movement.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.uupet.R;

import app.base.ui.BaseApplication;
import app.util2.CommonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TrackerBarView extends View {

public Paint paintAxis;
public Paint paintValue;
public Paint paintAxisLine;
public int axisLabelX;//坐标文字开始绘制位置的 x坐标
public int axisLabelY;//坐标文字开始绘制位置的 y坐标
//绘制X Y 坐标对应的数据
public List<String> xLabels = new ArrayList<String>();
public List<Integer> yLabels = new ArrayList<Integer>();
public final int yAxisSegments = 5;//Y轴坐标的分割数量
/**
 * Starts at 10 and setData raises it to the largest value, so the scale top is never below 10 and
 * the bar height division never divides by zero.
 */
public int maxYValue = 10;//坐标轴展示的最大值
public final float textSize = 12;//坐标轴字体大小
public boolean drawLabels = true;
public Rect yLabelBounds = new Rect();// 获取分别获取X和Y轴的刻度值大小
public Rect xLabelBounds = new Rect();//获取分别获取X和Y轴的刻度值大小

/**
 * Bar width in raw pixels, not converted from dp; it is also the diameter of the rounded ends in
 * drawBars.
 */
public final int barWidth = 20;

public TrackerBarView(Context context) {
  super(context);
  initPaints();
}

public TrackerBarView(Context context, AttributeSet attributeSet) {
  super(context, attributeSet);
  initPaints();
}

/**
 * Replaces the data, remeasures the labels and invalidates so onDraw uses the new layout; yLabels
 * needs at least as many entries as xLabels, because drawBars reads yLabels.get(i) for each x
 * index.
 */
public final void setData(List<String> xLabels, List<Integer> yLabels,
    boolean drawLabel) {
  this.xLabels = xLabels;
  this.yLabels = yLabels;
  drawLabels = drawLabel;
  // The bounds reset to empty rectangles, so with labels off no space is reserved and no size from
  // an earlier call is kept.
  this.yLabelBounds = new Rect();
  this.xLabelBounds = new Rect();
  this.maxYValue = 10;
  for (Iterator it = yLabels.iterator(); it.hasNext(); ) {
    int i = ((Number) it.next()).intValue();
    if (maxYValue < i) {
      maxYValue = i;
    }
  }

  if (drawLabel) {
    Paint paint = new Paint();
    // Measures at the same converted text size as paintAxis, so the reserved space matches the
    // drawn text.
    paint.setTextSize(CommonUtil.spToPx(BaseApplication.getAppContext(), textSize));
    for (Iterator it = yLabels.iterator(); it.hasNext(); ) {
      int i = ((Number) it.next()).intValue();
      Rect rect = new Rect();
      paint.getTextBounds(String.valueOf(i), 0, String.valueOf(i).length(), rect);
      // Keeps the rect of the widest value text; its height also serves as the text height in the
      // vertical layout.
      if (rect.width() > yLabelBounds.width()) {
        this.yLabelBounds = rect;
      }
    }
    // Adds a 5 dp gap after the widest value label, and the layout width includes that gap.
    this.yLabelBounds.right += CommonUtil.dpToPx(5.0F);

    Iterator it = xLabels.iterator();
    while (it.hasNext()) {
      String label = (String) it.next();
      Rect rect = new Rect();
      paint.getTextBounds(label, 0, label.length(), rect);
      // The tallest x label sets the strip reserved at the bottom.
      if (rect.height() > xLabelBounds.height()) {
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
  // Dashes of 5 px drawn and 5 px skipped, shifted by 2 px.
  DashPathEffect effect = new DashPathEffect(new float[]{5, 5, 5, 5}, 2);
  paintAxisLine.setPathEffect(effect);

  paintValue = new Paint();
  paintValue.setStyle(Paint.Style.FILL);
  paintValue.setAntiAlias(true);
  paintValue.setDither(true);
  paintValue.setColor(getResources().getColor(R.color.color_FF6E66));
  paintValue.setStrokeWidth(1);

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
  // With right-aligned text, this x is where each value label ends.
  this.axisLabelX = getPaddingLeft() + yLabelBounds.width();
  this.axisLabelY = getPaddingTop();
  // Vertical span from the top grid line to the bottom one, after taking out room for one value
  // label above and the x labels below.
  int yMaxHeight =
      getHeight() - getPaddingTop() - getPaddingBottom() - this.xLabelBounds.height()
          - this.yLabelBounds.height();
  int value = this.maxYValue;
  for (int i = 0; i <= yAxisSegments; i++) {
    this.axisLabelY =
        yLabelBounds.height() + (i * yMaxHeight / yAxisSegments) + getPaddingTop();
    // Integer division makes the steps uneven: with maxYValue 23 the labels read 23, 19, 14, 10,
    // 5, 0 from top to bottom.
    String text = String.valueOf(value - (i * value / yAxisSegments));  // 获取其Y坐标刻度值
    canvas.drawText(text, axisLabelX, axisLabelY, paintAxis);
    Path path = new Path();
    // The dashed line runs through the middle of the label text, half its height above the
    // baseline.
    int y = axisLabelY - yLabelBounds.height() / 2;
    path.moveTo(axisLabelX + CommonUtil.dpToPx(5.0F), y);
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
    //当前是第几项 * 每项的占位宽度 + yLabel宽度 +  下一个点的一半（（每项的占位宽度-点的宽度） / 2 + 点的一半 = 下一个点的一半）
    this.axisLabelX =
        (i + 1) * xMaxWidth / xCount + getPaddingLeft() + yLabelBounds.width() / 2;
    canvas.drawText(xLabels.get(i), this.axisLabelX, this.axisLabelY, paintAxis);
  }
}

public final void drawBars(Canvas canvas) {
  int xCount = xLabels.size();
  int yMaxHeight =
      getHeight() - getPaddingTop() - getPaddingBottom() - this.xLabelBounds.height()
          - this.yLabelBounds.height();

  int xMaxWidth;
  // Without labels the bar width is subtracted so the last bar's right edge lands on the right
  // padding; yLabelBounds is empty then, so its width is zero.
  if (!drawLabels) {
    xMaxWidth =
        getWidth() - getPaddingLeft() - getPaddingRight() - yLabelBounds.width() - barWidth;
  } else {
    xMaxWidth = getWidth() - getPaddingLeft() - getPaddingRight() - yLabelBounds.width();
  }

  for (int i = 0; i < xCount; i++) {
    int left;
    if (!drawLabels) {
      // Spreads bars evenly from the left padding edge; a single bar sits at the left edge instead
      // of dividing by zero.
      left = getPaddingLeft() + (xCount > 1 ? (xMaxWidth * i) / (xCount - 1) : 0);
    } else {
      // Gives the same center as the matching x label in drawAxisLabels, so each bar sits under
      // its label.
      left = getPaddingLeft() + (xMaxWidth * (i + 1)) / xCount - barWidth / 2 +
          yLabelBounds.width() / 2;
    }
    int right = left + barWidth;

    // Height scales the value to yMaxHeight: a value of 5 with maxYValue 10 and yMaxHeight 200
    // rises 100 px above the baseline.
    int top = getPaddingTop() + yMaxHeight - yLabels.get(i) * yMaxHeight / maxYValue
        + yLabelBounds.height() / 2;
    // The baseline falls on the bottom dashed line, within a pixel from halving the label height.
    int bottom = getPaddingTop() + yMaxHeight + yLabelBounds.height() / 2;

    int top2 = top;
    int bottom2 = bottom;
    // Bars taller than their width get rounded ends: the rect is shortened by half a width at each
    // end, and a circle of that radius is drawn at each end. With width 20, top 50 and bottom 150,
    // the rect spans 60 to 140 and the caps restore 50 to 150; shorter bars stay plain rectangles.
    if (bottom - top > right - left) {
      top2 = top + (right - left) / 2;
      bottom2 = bottom - (right - left) / 2;
    }
    Rect rect = new Rect(left, top2, right, bottom2);
    canvas.drawRect(rect, paintValue);
    if (bottom - top > right - left) {
      canvas.drawCircle(rect.left + rect.width() / 2, top2, rect.width() / 2, paintValue);
      canvas.drawCircle(rect.left + rect.width() / 2, bottom2, rect.width() / 2, paintValue);
    }
  }
}
}
