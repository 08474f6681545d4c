/*
 * Caps the width offered to the children at maxWidth during measurement, while keeping any
 * narrower parent width spec as it is. A maxWidth of 0 turns the cap off, and the view then
 * measures like a plain FrameLayout.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 能够限制内部View宽度的View
 */
public class WidthLimitFrameLayout extends FrameLayout {
    /**
     * Pixels; 0 disables the cap.
     */
    public int maxWidth = 0;

    public WidthLimitFrameLayout(Context context) {
        super(context);
    }

    public WidthLimitFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidthLimitFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxWidth != 0) {
            // AT_MOST with maxWidth replaces a wider or unspecified parent width spec, e.g. maxWidth 300
            // under an EXACTLY 500 spec measures at most 300; a narrower parent spec is kept.
            int parentMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int sWidth = parentMode != View.MeasureSpec.UNSPECIFIED
                    && View.MeasureSpec.getSize(widthMeasureSpec) <= maxWidth
                    ? widthMeasureSpec
                    : View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
            super.onMeasure(sWidth, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Only stores the value and does not request a layout, so the new cap applies at the next
     * measure pass.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }
}
