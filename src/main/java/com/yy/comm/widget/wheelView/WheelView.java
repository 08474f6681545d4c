/*
 * Draws a vertical list of adapter texts centred on currentItem and lets a finger drag it.
 * onTouchEvent turns vertical movement into scrollOffset, moves currentItem each time a whole row
 * has been passed, and rounds to the nearest row on release. onDraw renders rows from currentItem,
 * shifted by scrollOffset. Apart from clamping in setViewAdapter, the current item changes only
 * through setCurrentItem, which notifies the changing listeners. Scrolling listeners hear just the
 * first move of a drag and its end.
 */
package com.yy.comm.widget.wheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.dialog2.wheel.OnWheelChangedListener;
import app.dialog2.wheel.OnWheelScrollListener;
import app.dialog2.wheel.WheelAdapter;

/**
 * A vertical picker wheel: shows visibleItems rows of the adapter's texts around the current item,
 * which is drawn in the middle between two lines. Dragging scrolls it; on release it settles on the
 * nearest item. Changing listeners hear every change of the current item, scrolling listeners the
 * start and end of a drag.
 */
public class WheelView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private WheelAdapter<?> viewAdapter;
    /**
     * The number of rows the measured height asks for; onDraw also draws one row beyond each edge.
     */
    private int visibleItems = 5;
    private int currentItem;
    /**
     * Height of one row, 44 dp. Rows are spaced by it, and a drag must cover it to pass an item.
     */
    private float itemHeight;
    /** Drag offset in pixels (positive: finger moved down, towards earlier items). */
    private float scrollOffset;
    private float lastY;
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics()));
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        linePaint.setColor(0xFFE0E0E0);
    }

    public void setViewAdapter(WheelAdapter<?> adapter) {
        this.viewAdapter = adapter;
        // Keeps the current index inside the new adapter's range. A missing or empty adapter gives
        // -1 as the upper bound, which max turns into 0.
        currentItem = Math.max(0, Math.min(currentItem, itemsCount() - 1));
        requestLayout();
        invalidate();
    }

    public WheelAdapter<?> getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** Out-of-range indexes are ignored; the wheel shows no animation either way. */
    public void setCurrentItem(int index, boolean animated) {
        // Asking for the current index returns before notifying, so listeners hear only real
        // changes.
        if (index < 0 || index >= itemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // A direct jump drops any drag offset so the new item is drawn centred.
        scrollOffset = 0;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for visibleItems rows of height, for example 5 × 44 dp = 220 dp, within what the
        // parent allows; the width follows the parent.
        int height = resolveSize((int) (itemHeight * visibleItems), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // The two lines frame the middle row, one item height apart.
        float lineTop = centerY - itemHeight / 2;
        canvas.drawLine(0, lineTop, getWidth(), lineTop, linePaint);
        canvas.drawLine(0, lineTop + itemHeight, getWidth(), lineTop + itemHeight, linePaint);
        // half is one more than visibleItems / 2, for example 3 for 5 rows. Rows just outside the
        // view are therefore drawn and slide in during a drag.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= itemsCount()) {
                continue;
            }
            float y = centerY + (i - currentItem) * itemHeight + scrollOffset;
            // Text fades with distance from the middle: alpha 255 × (1 − 0.7 × distance) falls
            // from 255 at the centre to about 76 at half rows away. The current row is black only
            // when it is not being dragged.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * half));
            textPaint.setColor(i == currentItem && scrollOffset == 0 ? Color.BLACK : Color.argb((int) (255 * (1 - distance * 0.7f)), 136, 136, 136));
            CharSequence text = viewAdapter.getItemText(i);
            // ascent is negative, so subtracting the average of descent and ascent centres the
            // text's height on y.
            float baseline = y - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text == null ? "" : text.toString(), getWidth() / 2f, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled or empty lets the touch go to other views.
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag, and returning true
                // asks for the rest of the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // Whole items passed move the current item, within the adapter's range.
                int steps = (int) (scrollOffset / itemHeight);
                // The division above truncates toward zero. With 44 px rows, an offset of 100 px
                // gives 2 steps, so the current item moves back 2 and 100 − 88 = 12 px remain.
                int target = Math.max(0, Math.min(currentItem - steps, itemsCount() - 1));
                if (target != currentItem) {
                    // The leftover offset is computed before setCurrentItem clears scrollOffset
                    // and is restored after, so the row stays under the finger. At either end the
                    // target is clamped and unchanged, so the offset keeps growing until release.
                    float rest = scrollOffset - (currentItem - target) * itemHeight;
                    setCurrentItem(target);
                    scrollOffset = rest;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Settle on the nearest item.
                int nearest = currentItem - Math.round(scrollOffset / itemHeight);
                // The offset is cleared before the call because setCurrentItem returns early when
                // the index doesn't change. With 44 px rows, an offset of 30 px rounds to 1 and
                // selects the previous item, while −20 px rounds to 0 and just snaps back.
                scrollOffset = 0;
                setCurrentItem(Math.max(0, Math.min(nearest, itemsCount() - 1)));
                invalidate();
                // A tap with no movement never set scrolling, so scrolling listeners hear nothing
                // for it.
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
