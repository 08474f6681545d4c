/*
 * Circular step gauge made of a 270-degree track arc, a progress arc sized by currentStep/maxStep,
 * a thin inner circle and a centred label. The constructor reads colors and sizes from the
 * QQStepView attribute set and builds all four paints once. onMeasure squares the view when
 * possible, and onDraw derives every coordinate from the current width. setCurrentStep redraws
 * immediately, while the other setters wait for the next redraw.
 */
package com.yy.eco.ui.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.uupet.R;

public class QQStepView extends View {

    /**
     * 定义画笔实例变量，圆弧画笔、中间圈画笔、文字画笔
     */
    public Paint trackPaint, progressPaint, circlePaint, textPaint;

    /**
     * 当前步数
     */
    public int currentStep = 0;
    /**
     * 最大步数
     */
    public int maxStep = 100;

    /**
     * 中间圈内半径
     */
    public int innerRadius = 0;

    /**
     * 背景色
     */
    public int trackColor;
    /**
     * 进度颜色
     */
    public int progressColor;
    /**
     * 圆弧宽度
     */
    public int strokeWidth;
    /**
     * 字体大小
     */
    public int textSize;
    /**
     * 字体颜色
     */
    public int textColor;
    /**
     * 中间显示的文字，为空时显示步数
     */
    public String stepUnit;

    /**
     * 布局中使用的构造函数，defStyle 默认为0
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public QQStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 需要用构造函数提供的3个参数来调用公共的初始化方法
     *
     * @param context  上下文
     * @param attrs    属性
     * @param defStyle 默认样式
     */
    public QQStepView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 初始化获取自定义属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.QQStepView);
        // These defaults apply when an attribute is absent: red track and text, blue progress, and
        // 20px stroke and text size.
        trackColor = array.getColor(1, Color.RED);
        progressColor = array.getColor(0, Color.BLUE);
        strokeWidth = (int) array.getDimension(2, 20);
        textSize = array.getDimensionPixelSize(4, 20);
        textColor = array.getColor(3, Color.RED);
        // 圆弧的画笔
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        // 设置进度画笔
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // 设置内边圈画笔
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(2);
        circlePaint.setColor(trackColor);
        circlePaint.setStyle(Paint.Style.STROKE);

        // 设置文字画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        // 回收TypedArray
        array.recycle();
    }

    /**
     * 这个构造方法是你在java代码中直接使用new调用，只会传context进来
     *
     * @param context 上下文
     */
    public QQStepView(Context context) {
        this(context, null);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 判断宽高模式
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // The view is squared only when neither dimension is AT_MOST. For example, EXACTLY 400 by
        // 300 becomes 300 by 300, while wrap_content keeps the size chosen by super.onMeasure.
        if (widthMode != MeasureSpec.AT_MOST && heightMode != MeasureSpec.AT_MOST) {
            // 非 AT_MOST 模式下，按给定大小测量
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // 取最小值
            setMeasuredDimension(width > height ? height : width, width > height ? height : width);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 获得圆心坐标
        int centre = getWidth() / 2;
        // 半径
        int radius = (getWidth() / 2) - strokeWidth / 2;
        // 定义的圆弧的形状和大小的界限
        RectF rectF = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);
        // 开启绘图
        canvas.drawArc(rectF, 135, 270, false, trackPaint);
        // A zero maximum would divide by zero, so only the track is drawn and the progress arc,
        // inner circle and label are skipped.
        if (maxStep == 0) {
            return;
        }
        // 根据进度绘制圆弧
        canvas.drawArc(rectF, 135, ((float) currentStep / maxStep) * 270, false, progressPaint);

        // 内圆
        int innerCircle = (int) (getWidth() / 2 * 0.6 - circlePaint.getStrokeWidth());
        // 圆心
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        // 绘制内圆 圆心 半径 画笔
        canvas.drawCircle(cx, cy, innerCircle, circlePaint);
        // 内圆半径
        this.innerRadius = innerCircle;
        // 准备要绘制的文本
        String stepText;
        // A non-empty stepUnit replaces the step count; otherwise the count is shown followed by
        // 分.
        if (!TextUtils.isEmpty(stepUnit)) {
            stepText = stepUnit;
        } else {
            stepText = currentStep + "" + "分";
        }
        // 测量文字宽度
        Rect bounds = new Rect();
        textPaint.getTextBounds(stepText, 0, stepText.length(), bounds);
        int x = getWidth() / 2 - bounds.width() / 2;
        // 计算文字高度
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        int fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
        // Moving the baseline below mid-height by half the font height minus its bottom centres
        // the text vertically.
        int offY = fontTotalHeight / 2 - fontMetrics.bottom;
        int baseline = getHeight() / 2 + offY;
        canvas.drawText(stepText, x, baseline, textPaint);
    }

    /**
     * 设置最大步数
     *
     * @param maxStep 最大步数
     */
    public void setStepMax(int maxStep) {
        // Stores the value without invalidating, so the arc updates only on the next redraw.
        this.maxStep = maxStep;
    }


    /**
     * 设置中间显示的文字，不为空时代替步数显示
     *
     * @param currentStepUnit 中间显示的文字
     */
    public void setStepStepUnit(String currentStepUnit) {
        // Like setStepMax, this does not request a redraw.
        this.stepUnit = currentStepUnit;
    }

    /**
     * 设置当前步数
     *
     * @param currentStep 当前步数
     */
    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
        // 重绘
        invalidate();
    }
}
