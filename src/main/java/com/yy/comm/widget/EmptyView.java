/*
 * Placeholder frame that stretches to fill the part of its parent below its own top, down to the
 * parent's bottom padding, but no less than minHeight. When the needed height differs from its
 * layout params, it stores the new height and requests a new layout 10 ms later, skipping the
 * child layout for this pass.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 空数据占位view
 */
public class EmptyView extends FrameLayout {

    public ViewGroup parent;
    public int minHeight;

    public EmptyView(Context context, ViewGroup parent) {
        super(context);
        this.parent = parent;
    }

    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMimHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    @Override public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Example: a parent of 800 with 20 bottom padding and a top of 300 gives 480. A minHeight
        // of 600 raises this to 600.
        int checkHeight = parent.getHeight() - parent.getPaddingBottom() - top;
        checkHeight = checkHeight < minHeight ? minHeight : checkHeight;
        if (getLayoutParams().height != checkHeight) {
            getLayoutParams().height = checkHeight;
            // Once the later pass sees matching heights, it falls through to the normal child
            // layout.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            }, 10);
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
    }
}
