/*
 * Draws a ring-shaped progress indicator. It has a background ring, a progress arc, a centred
 * percentage with a small "%" sign, an optional caption, and a dot at the arc's end. Colours,
 * sizes, the maximum and the starting progress are read from XML once. The paints are created once
 * and then reconfigured on every onDraw. curProgress holds the target value and progress holds the
 * value being drawn. setCurProgress sets both at once, while setProgressWithAnimation moves
 * progress from 0 up to the target and redraws on every frame.
 */
package com.yy.comm.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.yy.comm.R;

/**
 * 带进度的圆形view
 */

public class CircleProgress extends View {

        public Paint circlePaint;      /* 画内圈(圆环) */
    public Paint progressPaint;    /* 画进度 */
    public Paint textPaint;        /* 画百分比 */
    public float ringWidth;        /* 圆环宽度 */
    public int ringColor;          /* 圆环颜色 */
    public int progressColor;      /* 进度颜色 */
    public int percentColor;       /* 百分比颜色 */
    public int subTextColor;        /* 副文字颜色 */
    public float textSize;           /* 百分比字体大小 */
    public float subTextSize;          /* 副文字的文字大小 */
    public float subTextMargin;        /* 副文字的top边距 */
    /**
     * Target value. It also decides whether the plain dot is drawn, so during an animation it
     * already holds the final value.
     */
    public int curProgress;        /* 当前进度 */
    public String text;            /* 显示提示信息，请传入提示信息*/
    /**
     * Float, so that the arc sweep 360 * progress / max keeps fractional degrees.
     */
    public float progress = 0;     /* 当前绘制的进度 */
    public int max = 100;          /* 最大进度 */

    public Paint dotPaint;// 画小圆点
    /**
     * Zero selects the small plain dot. Any other value is the radius of a shadowed dot.
     */
    public float dotSize;// 小圆点半径

    public int dotColor;//小圆点颜色
    public Paint sparePaint;
    public ValueAnimator animator;


    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only attributes actually present in XML are visited. Fields for absent attributes stay
        // at their Java defaults: 0 for colours and sizes, null for text, and 100 for max.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgress, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.CircleProgress_ringColors) {
                ringColor = a.getColor(attr, Color.BLACK);
            } else if (attr == R.styleable.CircleProgress_ringSize) {
                ringWidth = a.getDimension(attr, 13);
            } else if (attr == R.styleable.CircleProgress_ringprogressColor) {
                progressColor = a.getColor(attr, Color.WHITE);
            } else if (attr == R.styleable.CircleProgress_dotColor) {
                dotColor = a.getColor(attr, Color.WHITE);
            } else if (attr == R.styleable.CircleProgress_dotSize) {
                dotSize = a.getDimension(attr, 32);
            } else if (attr == R.styleable.CircleProgress_textProgressColor) {
                percentColor = a.getColor(attr, Color.BLACK);
            } else if (attr == R.styleable.CircleProgress_textProgressSize) {
                textSize = a.getDimension(attr, 32);
            } else if (attr == R.styleable.CircleProgress_textPercentColor) {
                a.getColor(attr, Color.BLACK);
            } else if (attr == R.styleable.CircleProgress_showProgressText) {
                text = a.getString(attr);
            } else if (attr == R.styleable.CircleProgress_texColor) {
                subTextColor = a.getColor(attr, Color.BLACK);
            } else if (attr == R.styleable.CircleProgress_texSize) {
                subTextSize = a.getDimension(attr, 17);
            } else if (attr == R.styleable.CircleProgress_texMarginSize) {
                subTextMargin = a.getDimension(attr, 9);
            } else if (attr == R.styleable.CircleProgress_setMax) {
                max = a.getInteger(attr, 100);
            } else if (attr == R.styleable.CircleProgress_setCur) {
                curProgress = a.getInteger(attr, 0);
                // Copying the value into progress makes the first draw show the XML value without
                // any animation.
                progress = curProgress;
            }
        }
        a.recycle();
        initPaints();
    }


    /**
     * 初始化画笔
     */
    public final void initPaints() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        sparePaint = new Paint();
        sparePaint.setAntiAlias(true);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);

    }

    /**
     * 非精确模式下宽取一半、高取四分之三
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In EXACTLY mode the given size is kept. Any other mode takes half the width size and
        // three quarters of the height size, so AT_MOST 400 x 400 gives 200 x 300.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            width = width;
        } else {
            width = width * 1 / 2;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = height;
        } else {
            height = height * 3 / 4;
        }

        setMeasuredDimension(width, height);
    }

    /**
     * 画圆环、百分比、进度弧和小圆点
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both the x and y of the circle centre come from the width alone.
        int centre = getWidth() / 2; // 获取圆心x坐标
        // Example: a width of 300 and a ringWidth of 10 give a centre of 150 and a radius of 130.
        // This leaves room for the stroke and the end dot.
        int radius = (int) (centre - ringWidth * 2); // 圆环的半径
        circlePaint.setColor(ringColor); // 设置圆环的颜色
        circlePaint.setStyle(Paint.Style.STROKE); // 设置空心
        circlePaint.setStrokeWidth(ringWidth); // 设置圆环的宽度
        circlePaint.setAntiAlias(true); // 消除锯齿
        canvas.drawCircle(centre, centre, radius, circlePaint); /* 画不带进度的园环 */

        textPaint.setStrokeWidth(0);/* 画百分比 */
        textPaint.setColor(percentColor);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.MONOSPACE);
        // The result is truncated. Progress 37 with max 200 gives 18.
        int percent = (int) ((progress / (float) max) * 100);

        String percent_draw;
        // Zero is drawn as two digits, so the number keeps a two-character width.
        if (percent == 0) {
            percent_draw = "00";
        } else {
            percent_draw = "" + percent;
        }

        float textSize = this.textSize;
        // The number is centred horizontally using its full-size width. The "%" sign is drawn at a
        // third of that size, starting at the number's right edge.
        float text1Width = textPaint.measureText(percent_draw);
        textPaint.setTextSize(textSize);
        canvas.drawText(percent_draw, centre - text1Width / 2, centre + this.textSize / 6, textPaint);
        textPaint.setStrokeWidth(3);
        textPaint.setTextSize(textSize / 3);
        canvas.drawText("%", centre + text1Width / 2, centre + this.textSize / 8, textPaint);

        if (!TextUtils.isEmpty(text)) {/* 画说明文字 */
            textPaint.setColor(subTextColor);
            textPaint.setTextSize(subTextSize);
            // The caption starts half the number size, plus 10 px, left of the centre. It sits
            // textSize / 3 + subTextMargin below the centre.
            canvas.drawText(text, centre - this.textSize / 2 - 10, centre + this.textSize / 3 + subTextMargin, textPaint);
        }

        progressPaint.setStyle(Paint.Style.STROKE);/* 画进度(圆环) */
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setColor(progressColor);
        // This is the bounding square of the background ring, so the arc lies exactly over it.
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);
        // In Android canvas angles, 90 degrees is the bottom and the sweep runs clockwise.
        // Progress 25 of 100 sweeps 90 degrees, from the bottom to the left side.
        canvas.drawArc(oval, 90, 360 * progress / max, false, progressPaint);

        int pointX;
        int pointY;
        double mr;

        // This is the whole-degree angle of the arc's end, used to place the dot. The int cast
        // happens before multiplying, so progress 25 with max 100 gives 90. At zero progress it
        // uses 360 / max, which is 3 for max 100, so the dot sits just past the start.
        int rangle;
        if (max == 0) {
            rangle = 0;
        } else if (progress == 0) {
            rangle = 360 / max;
        } else {
            rangle = (int) progress * 360 / max;
        }

        // Each branch turns the clockwise-from-bottom angle into a point on the circle. 90 maps to
        // the left edge, 180 to the top, 270 to the right and 360 back to the bottom. For example,
        // 90 gives mr = 180 degrees, so pointX = centre - radius and pointY = centre.
        if (rangle > 0 && rangle <= 90) {
            mr = (270 - rangle) * (Math.PI / 180);
            pointX = centre + (int) (radius * Math.cos(mr));
            pointY = centre - (int) (radius * Math.sin(mr));
        } else if (rangle > 90 && rangle <= 180) {
            mr = (rangle + 90) * (Math.PI / 180);
            pointX = centre + (int) (radius * Math.cos(mr));
            pointY = centre + (int) (radius * Math.sin(mr));
        } else if (rangle > 180 && rangle <= 270) {
            mr = rangle * (Math.PI / 180);
            pointX = centre - (int) (radius * Math.sin(mr));
            pointY = centre + (int) (radius * Math.cos(mr));
        } else if (rangle > 270 && rangle <= 360) {
            mr = (rangle - 90) * (Math.PI / 180);
            pointX = centre - (int) (radius * Math.cos(mr));
            pointY = centre - (int) (radius * Math.sin(mr));
        } else {
            pointX = centre;
            pointY = centre + radius;
        }

        dotPaint.setStyle(Paint.Style.FILL);

        dotPaint.setAntiAlias(true);
        // The plain dot uses the progress colour and half the ring width as its radius, and is
        // drawn only when curProgress > 0. The shadowed dot is drawn whatever the progress.
        if (dotSize == 0) {
            /* 画小圆点 */
            dotPaint.setColor(progressColor);
            if (curProgress > 0) {
                canvas.drawCircle(pointX, pointY, ringWidth / 2, dotPaint);
            }
        } else {/* 画带阴影的小圆点 */
            dotPaint.setColor(dotColor);
            dotPaint.setShadowLayer(10, 0, 0, Color.GRAY);
            canvas.drawCircle(pointX, pointY, dotSize, dotPaint);
        }
    }

    /**
     * Negative values throw and zero is accepted. No redraw is requested, so the new max shows on
     * the next invalidate.
     */
    public synchronized void setMax(int maxProgress) {
        if (maxProgress < 0) {
            throw new IllegalArgumentException("maxProgress not less than 0");
        }
        this.max = maxProgress;
    }


    /**
     * 设置刻度动画
     */
    public void setProgressWithAnimation(int curProgress) {
        // The target is set at once, and the animation always starts from 0, not from the value
        // currently shown.
        this.curProgress = curProgress;
        // Cancelling first stops an earlier animator from writing progress at the same time as the
        // new one.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(0, curProgress);
        // It is linear over 3000 ms, so the drawn value rises evenly with time.
        animator.setDuration(3000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (int) animation.getAnimatedValue();
                invalidate(); /* 重绘 */
            }
        });
        animator.start();
    }

    /**
     * This sets the value without animation. An animator that is already running is not cancelled
     * here and keeps writing progress on its later frames.
     */
    public void setCurProgress(int progress) {
        this.curProgress = progress;
        this.progress = this.curProgress;
        invalidate();
    }
}
