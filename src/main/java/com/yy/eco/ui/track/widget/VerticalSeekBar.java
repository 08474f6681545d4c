/*
 * Displays a SeekBar vertically: the measure and size callbacks get width and height swapped, and
 * the canvas is rotated by -90 degrees before the horizontal bar draws. Touches turn the finger's
 * vertical position into progress, with the top giving max and the bottom giving 0. On each down,
 * move and up event, the value is clamped to 0..max and passed to callback, which setCallback and
 * setTouchUpCallback both write.
 */
package com.yy.eco.ui.track.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.ui.binding2.PlaceholderBinding;
import app.util2.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VerticalSeekBar extends AppCompatSeekBar {

    public final PlaceholderBinding getPopBinding() {
        Intrinsics.throwUninitializedPropertyAccessException("popBinding");
        throw null;
    }

    public final void setPopBinding( PlaceholderBinding popBinding) {
        Intrinsics.checkParameterIsNotNull(popBinding, "<set-?>");
    }

    /**
     * getPop throws while this is null; only setPop assigns it.
     */
    public PopupWindow pop;

    public final PopupWindow getPop() {
        PopupWindow current = this.pop;
        if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pop");
        }

        return current;
    }

    public final void setPop( PopupWindow pop) {
        Intrinsics.checkParameterIsNotNull(pop, "<set-?>");
        this.pop = pop;
    }

    public VerticalSeekBar( Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.setThumbOffset(10);
    }


    public VerticalSeekBar( Context context,  AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attributeSet");
        this.setThumbOffset(10);
    }

    // Width and height are swapped because the bar is drawn rotated.
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures the horizontal bar with swapped specs and then swaps the result, so a bar
        // measuring 300 wide by 40 high occupies a 40 by 300 box.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        this.setMeasuredDimension(this.getMeasuredHeight(), this.getMeasuredWidth());
    }

    @Override
    public void onDraw( Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        // After the -90 degree rotation, translating by -height on x moves the horizontally drawn
        // bar back inside the view's bounds, with its start at the bottom.
        canvas.rotate(-90.0F);
        canvas.translate(-((float)this.getHeight()), 0.0F);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent( MotionEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        if(!this.isEnabled()) {
            return false;
        } else {
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_MOVE:
                    // Progress is max - max*y/height: with max 100 and height 200, y = 50 gives
                    // 100 - 25 = 75, y = 0 gives 100 and y = 200 gives 0. The size hook is then
                    // called again with the current size so the swapped geometry is reapplied
                    // after the progress change.
                    this.setProgress(this.getMax() - (int)((float)this.getMax() * event.getY() / (float)this.getHeight()));
                    this.onSizeChanged(this.getWidth(), this.getHeight(), 0, 0);
            }

            // y can fall outside the view while dragging, so the value is recomputed and clamped:
            // y = -20 gives more than max and becomes max, and a y beyond height goes negative and
            // becomes 0. CANCEL and any other action also return true.
            if(event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_MOVE && event.getAction() != MotionEvent.ACTION_DOWN) {
                if(event.getAction() == MotionEvent.ACTION_CANCEL) {
                    return true;
                }
            } else {
                int pro = this.getMax() - (int)((float)this.getMax() * event.getY() / (float)this.getHeight());
                Logger.log("SeekBar滑动的距离------------" + pro);
                if(pro > this.getMax()) {
                    pro = this.getMax();
                } else if(pro <= 0) {
                    pro = 0;
                }

                // Receives the clamped value on every down, move and up event, not only on
                // release.
                Function1 listener = this.callback;
                if(listener != null) {
                    Unit result = (Unit)listener.invoke(pro);
                }
            }

            return true;
        }
    }

    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);
    }

    @Override
    public void setProgressDrawable( Drawable d) {
        super.setProgressDrawable(d);
        this.onSizeChanged(this.getWidth(), this.getHeight(), 0, 0);
    }

    /**
     * Clamps the stored progress to 0..max before returning it.
     */
    public final int getSeekBarProgress() {
        int realProgress = this.getProgress();
        if(this.getProgress() > this.getMax()) {
            realProgress = this.getMax();
        }

        if(this.getProgress() < 0) {
            realProgress = 0;
        }

        return realProgress;
    }

    public final Function1<Integer, Unit> getCallback() {
        return (Function1<Integer, Unit>) this.callback;
    }

    public final void setCallback( Function1<? super Integer, Unit> callback) {
        this.callback = callback;
    }

    public Function1<? super Integer, Unit> callback;

    public final void setTouchUpCallback( Function1<? super Integer, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.callback = callback;
    }
}
