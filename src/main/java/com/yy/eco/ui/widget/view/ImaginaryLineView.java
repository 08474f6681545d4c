/*
 * Draws a dashed line along the view's top edge when the view is wider than tall, and along its
 * left edge otherwise. onSizeChanged caches the size that onDraw uses. The constructor builds the
 * paint, path and dash effect once, and every draw reuses them.
 */
package com.yy.eco.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

public class ImaginaryLineView extends View {
    public int viewWidth;
    public int viewHeight;
    /**
     * initPaint copies this color into the paint, so changing the field after construction does
     * not recolor the line.
     */
    public int lineColor = 0xffabacad; // 线条颜色，默认为灰色
    public Paint paint;
    public Path path;
    public PathEffect dashEffect;
    public Context context;

    public ImaginaryLineView(Context context) {
        this(context, null);
    }

    public ImaginaryLineView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ImaginaryLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        paint.setStrokeWidth(dpToPx(context, 1));
        path = new Path();
        // The dash pattern is 4px on and 2px off, starting at phase 0.
        dashEffect = new DashPathEffect(new float[]{4, 2}, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.moveTo(0, 0);
        // A square view takes the else branch and gets a vertical line.
        if (viewWidth > viewHeight) {
            path.lineTo(viewWidth, 0);
        } else {
            path.lineTo(0, viewHeight);
        }
        paint.setPathEffect(dashEffect);
        canvas.drawPath(path, paint);
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
