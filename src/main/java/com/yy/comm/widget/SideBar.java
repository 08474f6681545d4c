/*
 * A vertical index bar drawing the shared letters array in equal slices of its height. Touch
 * position maps to a slice index, which is highlighted and reported to an optional listener and an
 * optional TextView overlay. The field selectedIndex links touch and drawing: dispatchTouchEvent
 * sets it and invalidates, and onDraw paints that slice in the pressed colour. A single Paint is
 * shared by measuring, drawing and touch mapping, so its text size drives all three.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.yy.comm.R;


public class SideBar extends View {
    /**
     * A static array shared by every instance: 27 labels, A–Z then "#". Its order defines the
     * index used by both drawing and touch.
     */
    public static String[] letters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * -1 means nothing is selected. It is reset to -1 on touch up or cancel.
     */
    public int selectedIndex = -1;
    public Paint paint = new Paint();
    public OnTouchingLetterChangedListener listener;
    /**
     * An optional overlay that shows the touched letter while a finger is down.
     */
    public TextView textDialog;
    public int textSize;           //文字大小
    /**
     * Passed to getDimensionPixelSize as the fallback, so it is already in pixels.
     */
    public int defaultTextSize = 20;
    /**
     * Holds paint.ascent(), which is negative. It is refreshed on every height measure.
     */
    public int ascent;
    public int textColor;          //未选择文字颜色
    public int defaultTextColor = 0xFF000000;
    public int textPressedColor;   //按下以后变色
    public int defaultPressedColor = 0xFF888888;
    public int textSpaceDistance;  //文字间隙
    public int defaultSpaceDistance = 20;

    public void setTextView(TextView mTextDialog) {
        this.textDialog = mTextDialog;
    }

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SideBar, defstyle, 0);
        textSize = typedArray.getDimensionPixelSize(R.styleable.SideBar_sideBarTextSize, defaultTextSize);
        textColor = typedArray.getColor(R.styleable.SideBar_textColor, defaultTextColor);
        textPressedColor = typedArray.getColor(R.styleable.SideBar_textPressedColor, defaultPressedColor);
        textSpaceDistance = typedArray.getDimensionPixelSize(R.styleable.SideBar_textSpaceDistance, defaultSpaceDistance);

        paint.setColor(textColor);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        typedArray.recycle();
    }

    /**
     * 测量宿主View的显示大小
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    public final int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            return size;
        } else {
            // Without an exact size, the width is that of "A" plus horizontal padding, capped by
            // an AT_MOST limit. For example, 14 + 4 + 4 = 22 px, capped to 10 under AT_MOST 10.
            int defaultSize = (int) paint.measureText(letters[0]) + getPaddingLeft() + getPaddingRight();
            if (mode == MeasureSpec.AT_MOST) {
                defaultSize = Math.min(defaultSize, size);
            }
            return defaultSize;
        }
    }

    public final int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        ascent = (int) paint.ascent();
        if (mode == MeasureSpec.EXACTLY) {
            return size;
        } else {
            // One line height per label plus 26 gaps plus padding. For example, ascent -19 and
            // descent 5 give 24 × 27 + 20 × 26 = 1168 px before padding.
            int defaultSize = (int) (-ascent + paint.descent()) * letters.length + textSpaceDistance * (letters.length - 1) + getPaddingTop() + getPaddingBottom();
            if (mode == MeasureSpec.AT_MOST) {
                defaultSize = Math.min(defaultSize, size);
            }
            return defaultSize;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        String[] b = letters;
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();            // 获取对应高度
        int width = getWidth();                                                     // 获取对应宽度
        // Integer division splits the padded-in height into 27 equal slices; any remainder is left
        // at the bottom. A height of 540 gives 20 px per slice.
        int singleHeight = height / b.length;
        for (int i = 0; i < b.length; i++) {
            // The colour and fake bold are reset for every letter, because the selected letter
            // changes the shared paint.
            paint.setColor(textColor);
            paint.setFakeBoldText(false);
            // 选中的状态
            if (i == selectedIndex) {
                paint.setColor(textPressedColor);
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(b[i]) / 2;
            // The baseline sits at the bottom of slice i, so glyphs are drawn within that slice.
            float y = singleHeight * i + singleHeight + getPaddingTop();
            canvas.drawText(b[i], xPos, y, paint);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int i = event.getAction();
        String[] b = letters;
        float y = event.getY();
        int oldChoose = selectedIndex;
        OnTouchingLetterChangedListener listener = this.listener;
        // Maps y to a slice. For example, with no padding, height 540 and ascent -19, y = 100
        // gives (100 - 19) / 540 × 27 ≈ 4.05, which truncates to index 4, "E".
        int c = (int) ((y - getPaddingTop() + paint.ascent()) / (getHeight() - getPaddingBottom() - getPaddingTop()) * b.length);

        switch (i) {
            // On release or cancel, the selection and overlay are cleared and the listener is not
            // called.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                selectedIndex = -1;
                invalidate();
                if (textDialog != null) {
                    textDialog.setVisibility(INVISIBLE);
                }
                break;

            // Down and move events notify only when the index changes and lies in range. An
            // out-of-range index keeps the previous selection.
            default:
                if (oldChoose != c) {
                    if (c >= 0 && c < b.length) {
                        if (listener != null) {
                            String letter = b[c];
                            listener.onTouchingLetterChanged(letter);
                        }
                        if (textDialog != null) {
                            textDialog.setText(b[c]);
                            textDialog.setVisibility(VISIBLE);
                        }

                        selectedIndex = c;
                        invalidate();
                    }
                }
                break;
        }
        // Always consuming the event keeps the whole gesture coming to this view. Because super is
        // not called, onTouchEvent and touch listeners are bypassed.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.listener = onTouchingLetterChangedListener;
    }

    /**
     * Receives one label from letters, once per change of the touched slice.
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

}
