/*
 * Sizes an image view to the width its parent offers and to a height that keeps the drawable's
 * aspect ratio.
 */
package com.yy.comm.tangram.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image as wide as its space allows, as high as the picture's proportions then need.
 */
public class ResizableImageView extends AppCompatImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Without a drawable, or with a drawable of zero intrinsic width, there is no ratio to keep
     * and dividing would fail, so the default measuring runs. Otherwise the height spec is
     * ignored. For example, 1080 px offered for a 400×300 picture gives a height of 1080 × 300 /
     * 400 = 810 px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
    }
}
