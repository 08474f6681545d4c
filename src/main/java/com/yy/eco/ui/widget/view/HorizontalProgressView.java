/*
 * Horizontal progress bar that paints a rounded track and then a rounded fill whose length is
 * progress/max of the padded width. readAttributes loads colors, range, stroke and texts from the
 * HorizontalProgressView attribute set, and initPaint prepares a single shared paint. onDraw
 * recomputes both rectangles from the current size before painting the track and then the fill, so
 * the fill sits on top. setProgress clamps its value into 0..max and invalidates.
 */
package com.yy.eco.ui.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.uupet.R;

public class HorizontalProgressView extends View {

    public Paint paint;
    public int progressColor; // 进度颜色
    public int backgroundColor; // 背景颜色
    public int textColor; // 文字颜色
    /**
     * These are initialised after View's constructor and before readAttributes runs, so they are
     * ready to act as attribute defaults.
     */
    public final int defaultColor = getResources().getColor(R.color.color_d8); // 默认进度颜色
    public final int fallbackColor = getResources().getColor(R.color.color_1d); // 默认背景颜色

    public float max = 1000; // 最大进度
    public float progress = 0; // 当前进度
    public float strokeWidth; // 线条宽度
    public String suffix = ""; // 显示在进度末端的文字
    public String prefix ="";// 显示在进度起始处的文字
    public RectF backgroundRect = new RectF(0, 0, 0, 0);
    public RectF progressRect = new RectF(0, 0, 0, 0);

    public HorizontalProgressView(Context context) {
        this(context, null);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaint();
    }

    /**
     * A missing attribute keeps the current field value or one of the default colors, and an empty
     * prefix or suffix leaves the empty default. Progress from XML is not clamped. The TypedArray
     * is recycled at the end.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.uupet.R.styleable.HorizontalProgressView);
        max = typedArray.getInteger(8, (int) max);
        progress = typedArray.getInteger(2, (int) progress);
        progressColor = typedArray.getColor(3, defaultColor);
        backgroundColor = typedArray.getColor(7, fallbackColor);
        textColor = typedArray.getColor(5, fallbackColor);
        suffix = TextUtils.isEmpty(typedArray.getString(4)) ? suffix : typedArray.getString(4);
        prefix = TextUtils.isEmpty(typedArray.getString(1)) ? prefix : typedArray.getString(1);
        strokeWidth = typedArray.getDimension(0, dpToPx(2));
        typedArray.getBoolean(6, true);
        typedArray.recycle();
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateRects();
        paint.setColor(backgroundColor);
        // A corner radius of half the stroke on a bar strokeWidth tall gives semicircular ends.
        canvas.drawRoundRect(backgroundRect, strokeWidth / 2, strokeWidth / 2, paint);
        paint.setColor(progressColor);
        canvas.drawRoundRect(progressRect, strokeWidth / 2, strokeWidth / 2, paint);
        paint.setColor(textColor);
        paint.setTextSize(0.6f * strokeWidth);
    }

    public final void updateRects() {
        progressRect.left = getPaddingLeft();
        progressRect.top = (getHeight() / 2f) - (strokeWidth / 2);
        // For example, width 400, 20px padding on each side, max 1000 and progress 500 give (360 /
        // 1000) * 500 + 20 = 200.
        progressRect.right = (((getWidth() - getPaddingLeft() - getPaddingRight()) / (getMax() * 1.0f)) * getProgress()) + getPaddingLeft();
        progressRect.bottom = (getHeight() / 2f) + (strokeWidth / 2);
        backgroundRect.left = getPaddingLeft();
        backgroundRect.top = (getHeight() / 2f) + (-strokeWidth / 2);
        backgroundRect.right = (getWidth() - getPaddingRight());
        backgroundRect.bottom = (getHeight() / 2f) + (strokeWidth / 2);
    }

    public float getMax() {
        return max;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Stores the value without redrawing or re-clamping progress, so it takes effect at the next
     * draw.
     */
    public void setMax(int maxCount) {
        this.max = maxCount;
    }

    public void setProgress(float progress) {
        this.progress = clampProgress(progress);
        invalidate();
    }

    public void setPrefix(String text) {
        this.prefix = text;
        invalidate();
    }

    public void setSuffix(String text) {
        this.suffix = text;
        invalidate();
    }

    /**
     * Values below 0 become 0 and values above max become max; with max 1000, 1500 becomes 1000.
     */
    public final float clampProgress(float progress) {
        if (progress < 0) {
            return 0;
        } else if (progress > max) {
            return max;
        }
        return progress;
    }

    public final int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // 2dp at density 1.5 gives 3.5, and adding 0.5 before truncating yields 4.
        return (int) (dp * density + 0.5f);
    }
}
