/*
 * Horizontal progress bar that draws a rounded track, a rounded fill sized by progress/max, and
 * optional prefix text, suffix text or an icon. readAttributes loads styling from the
 * HorizontalProgressView attribute set and initPaint prepares one shared paint. Each onDraw
 * recomputes both rectangles from the current size and padding before painting. setProgress clamps
 * its value into 0..max and triggers a redraw.
 */
package com.yy.eco.ui.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.uupet.R;

public class CustomProgressView extends View {

    public Paint paint;
    public int progressColor; // 进度颜色
    public int backgroundColor; // 背景颜色
    public int textColor; // 文字颜色
    /**
     * Field initialisers run after View's constructor and before readAttributes, so getResources
     * works here and these colors can serve as attribute defaults.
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
    public boolean textVisible;

    public CustomProgressView(Context context) {
        this(context, null);
    }

    public CustomProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaint();
    }

    /**
     * A missing attribute keeps the current field value or one of the default colors, and an empty
     * prefix or suffix keeps the empty default. Progress read from XML is not clamped. The
     * TypedArray is recycled at the end and must not be used afterwards.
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
        textVisible = typedArray.getBoolean(6, true);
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
        // Both rectangles are strokeWidth tall and the corner radius is half of that, so the ends
        // are semicircles.
        canvas.drawRoundRect(backgroundRect, strokeWidth / 2, strokeWidth / 2, paint);
        paint.setColor(progressColor);
        canvas.drawRoundRect(progressRect, strokeWidth / 2, strokeWidth / 2, paint);
        paint.setColor(textColor);
        // Text size follows the bar thickness, so a 10px stroke gives 6px text.
        paint.setTextSize(0.6f * strokeWidth);
        // The prefix appears only once progress exceeds 300 in the bar's own units, whatever max
        // is. Subtracting the average of descent and ascent from the mid-height centres the text
        // vertically.
        if (textVisible && getProgress() > 300f){
            canvas.drawText(prefix, strokeWidth / 2f, (int) ((getHeight() / 2f) - (paint.descent() + paint.ascent()) / 2), paint);
        }
        float mDrawTextWidth = paint.measureText(suffix);
        if (textVisible && getProgress() > 0) {
            // The suffix is right-aligned inside the fill, 0.4 strokeWidth in from its end. It is
            // skipped while the fill's right edge is still left of the text width.
            if (progressRect.right > mDrawTextWidth) {
                canvas.drawText(suffix,
                        progressRect.right - mDrawTextWidth - (0.4f * strokeWidth),
                        (int) ((getHeight() / 2f) - (paint.descent() + paint.ascent()) / 2),
                        paint);
            }
        }
        // At exactly zero progress an icon is drawn instead of the suffix, and it is decoded from
        // resources on every such draw.
        if (textVisible && 0 == getProgress() ){
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(),R.drawable.ic_sport_def);
            canvas.drawBitmap(bitmap, strokeWidth / 2, (float) bitmap.getHeight() / 2, paint);
        }
    }

    public final void updateRects() {
        progressRect.left = getPaddingLeft();
        progressRect.top = (getHeight() / 2f) - (strokeWidth / 2);
        // The fill length scales the padded width by progress/max. For example, width 500, no
        // padding, max 1000 and progress 250 give right = 125.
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
     * Stores the new maximum without redrawing or re-clamping the current progress, so it shows at
     * the next draw.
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
     * Keeps the value in [0, max]; with max 1000, -5 becomes 0 and 1200 becomes 1000.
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
        // Adding 0.5 before truncating rounds the result, so 2dp at density 2.75 gives 6px.
        return (int) (dp * density + 0.5f);
    }
}
