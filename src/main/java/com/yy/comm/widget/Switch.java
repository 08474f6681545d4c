/*
 * Draws and runs a two-state slide switch: a track drawable with a thumb drawable that moves
 * between the left (unchecked) and right (checked) ends. Sizes come from the drawables in
 * onMeasure, the switch is placed at the right edge in onLayout, and draw sets both drawables'
 * bounds before onDraw paints them. Touch input either taps (the base class toggles) or drags the
 * thumb, and a drag ends by choosing a state from fling velocity or thumb position. All movement
 * goes through thumbPosition, a 0..1 fraction set directly, by drag, or by a 250 ms animator once
 * the view is attached and laid out.
 */
package com.yy.comm.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.yy.comm.R;

import app.base.ui.BaseApplication;
import app.util2.CommonUtil;

public class Switch extends CompoundButton {


    public Drawable thumbDrawable;
    public Drawable trackDrawable;
    public int thumbTextPadding;
    public int switchMinWidth;
    public int switchPadding;
    public boolean splitTrack;
    public int touchSlop;
    public float lastTouchX;
    public float lastTouchY;
    public int touchMode;
    /**
     * Thumb drawable's intrinsic width minus its own left and right padding; set in onMeasure and
     * read by the offset, hit-test and drawing code.
     */
    public int thumbWidth; // Width of the thumb
    /**
     * Switch rectangle in view coordinates, written by onLayout and read by draw and hitThumb, so
     * they hold no real value before the first layout.
     */
    public int switchLeft;
    public int switchTop;
    public int switchRight;
    public int switchBottom;
    /**
     * Fraction from 0 (left, unchecked) to 1 (right, checked); it is also the property that
     * thumbAnimator drives.
     */
    public float thumbPosition;
    public int measuredSwitchHeight;
    public int measuredSwitchWidth;
    public int minFlingVelocity;
    /**
     * Tracks every event passed to onTouchEvent so finishDrag can read the release velocity.
     */
    public VelocityTracker velocityTracker = VelocityTracker.obtain();
    /**
     * Scratch rectangle shared by measure, layout, draw and hit-test; each user fills it right
     * before reading, so its contents must not be relied on across calls.
     */
    public final Rect tempPadding = new Rect();
    public boolean attachedToWindow;
    public boolean layoutDone;
    // Set colors
    public int checkedThumbColor = 0xFFFFFFFF;
    public int checkedTrackColor = 0xFFA0D6FA;
    public ObjectAnimator thumbAnimator;

    public Switch(Context context) {
        super(context);
        init(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Bounds are inclusive: clamp(1.3f, 0, 1) gives 1 and clamp(-0.2f, 0, 1) gives 0.
     */
    public static float clamp(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    /**
     * Loads the default drawables and registers this view as their callback so their invalidations
     * redraw it. The closing setChecked call runs before attachment, so it snaps the thumb to the
     * current state and applies the colour filters.
     */
    public final void init(Context context) {
        Resources res = context.getResources();
        thumbDrawable = res.getDrawable(R.drawable.switch_thumb);
        if (thumbDrawable != null) {
            thumbDrawable.setCallback(this);
        }
        trackDrawable = res.getDrawable(R.drawable.switch_track);
        if (trackDrawable != null) {
            trackDrawable.setCallback(this);
        }
        float density = res.getDisplayMetrics().density;
        // On screens below density 1 the switch is at least 30 dp wide; otherwise its width comes
        // only from the drawables.
        if (density < 1.0f) {
            switchMinWidth = CommonUtil.dp2px(context, 30);
        } else {
            switchMinWidth = 0;
        }
        switchPadding = 0;
        splitTrack = false;
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();

        refreshDrawableState();
        setChecked(isChecked());
    }

    public void setSwitchPadding(int pixels) {
        switchPadding = pixels;
        requestLayout();
    }

    public int getSwitchPadding() {
        return switchPadding;
    }


    public void setSwitchMinWidth(int pixels) {
        switchMinWidth = pixels;
        requestLayout();
    }

    /**
     * Only stored; the colour reaches the drawable at the next setChecked call, which builds the
     * filters.
     */
    public void setCheckedThumbColor(int checkedThumbColor) {
        this.checkedThumbColor = checkedThumbColor;
    }

    public void setCheckedTrackColor(int checkedTrackColor) {
        this.checkedTrackColor = checkedTrackColor;
    }

    public int getSwitchMinWidth() {
        return switchMinWidth;
    }

    public void setThumbTextPadding(int pixels) {
        thumbTextPadding = pixels;
        requestLayout();
    }

    public int getThumbTextPadding() {
        return thumbTextPadding;
    }

    public void setTrackDrawable(Drawable track) {
        // Detaching the old drawable's callback stops it from invalidating this view once it is
        // replaced.
        if (trackDrawable != null) {
            trackDrawable.setCallback(null);
        }
        trackDrawable = track;
        if (track != null) {
            track.setCallback(this);
        }
        requestLayout();
    }

    public void setTrackResource(int resId) {
        setTrackDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    public Drawable getTrackDrawable() {
        return trackDrawable;
    }

    public void setThumbDrawable(Drawable thumb) {
        if (thumbDrawable != null) {
            thumbDrawable.setCallback(null);
        }
        thumbDrawable = thumb;
        if (thumb != null) {
            thumb.setCallback(this);
        }
        requestLayout();
    }

    public void setThumbResource(int resId) {
        setThumbDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    public Drawable getThumbDrawable() {
        return thumbDrawable;
    }

    public void setSplitTrack(boolean splitTrack) {
        this.splitTrack = splitTrack;
        invalidate();
    }

    public boolean getSplitTrack() {
        return splitTrack;
    }


    /**
     * Computes the switch size from the drawables and stores it for onLayout, the scroll range and
     * the compound padding. Width example: thumb width 20, track padding 0 and 8 px insets give
     * max(switchMinWidth, 8 + 8 + 40) = 56.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Rect padding = tempPadding;
        int thumbWidth = 0;
        int thumbHeight = 0;
        if (thumbDrawable != null) {
            thumbDrawable.getPadding(padding);
            thumbWidth = thumbDrawable.getIntrinsicWidth() - padding.left - padding.right;
            thumbHeight = thumbDrawable.getIntrinsicHeight();
        }
        this.thumbWidth = thumbWidth;
        int trackHeight = 0;
        if (trackDrawable != null) {
            trackDrawable.getPadding(padding);
            trackHeight = trackDrawable.getIntrinsicHeight();
        } else {
            padding.setEmpty();
        }
        int paddingLeft = padding.left;
        int paddingRight = padding.right;
        // With a thumb, each side is at least the default inset, leaving room for the thumb to sit
        // inside the track ends.
        if (thumbDrawable != null) {
            final Insets inset = Insets.DEFAULT_INSETS;
            paddingLeft = Math.max(paddingLeft, inset.left);
            paddingRight = Math.max(paddingRight, inset.right);
        }

        int switchWidth = Math.max(switchMinWidth, paddingLeft + paddingRight + thumbWidth * 2);
        int switchHeight = Math.max(trackHeight, thumbHeight);
        measuredSwitchWidth = switchWidth;
        measuredSwitchHeight = switchHeight;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = getMeasuredHeight();
        // If the base measure is shorter than the switch, both dimensions are replaced by the
        // switch's own size.
        if (measuredHeight < switchHeight) {
            setMeasuredDimension(switchWidth, switchHeight);
        }
    }


    /**
     * Tests a point against the thumb's current span, widened by touchSlop on every side so
     * slightly missed touches still grab it. The caller checks that thumbDrawable is not null
     * first.
     */
    public final boolean hitThumb(float x, float y) {
        final int thumbOffset = getThumbOffset();
        final int thumbWidth = this.thumbWidth;
        thumbDrawable.getPadding(tempPadding);
        final int thumbTop = switchTop - touchSlop;
        final int l = switchLeft + thumbOffset - touchSlop;
        final int thumbRight = l + thumbWidth +
                tempPadding.left + tempPadding.right + touchSlop;
        final int thumbBottom = switchBottom + touchSlop;
        return x > l && x < thumbRight && y > thumbTop && y < thumbBottom;
    }

    /**
     * touchMode is 0 for idle, 1 after a press on the thumb, and 2 while dragging. A press
     * elsewhere stays in mode 0 and falls through to the base class, where a tap toggles through
     * toggle().
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        velocityTracker.addMovement(ev);
        final int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getX();
                final float y = ev.getY();
                if (isEnabled() && thumbDrawable != null && hitThumb(x, y)) {
                    touchMode = 1;
                    lastTouchX = x;
                    lastTouchY = y;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                switch (touchMode) {
                    case 1: {
                        final float x = ev.getX();
                        final float y = ev.getY();
                        // The drag only starts once the finger moves past the slop in either axis;
                        // the parent is then told not to intercept, so a scrolling container
                        // cannot take the gesture.
                        if (Math.abs(x - lastTouchX) > touchSlop ||
                                Math.abs(y - lastTouchY) > touchSlop) {
                            touchMode = 2;
                            getParent().requestDisallowInterceptTouchEvent(true);
                            lastTouchX = x;
                            lastTouchY = y;
                            return true;
                        }
                        break;
                    }

                    case 2: {
                        final float x = ev.getX();
                        final int thumbScrollRange = getThumbScrollRange();
                        final float thumbScrollOffset = x - lastTouchX;
                        float thumbPosition;
                        // The finger's horizontal travel becomes a fraction of the scroll range.
                        // Example: range 20 and a 5 px move add 0.25 to thumbPosition. With a zero
                        // range the thumb jumps straight to an end.
                        if (thumbScrollRange != 0) {
                            thumbPosition = thumbScrollOffset / thumbScrollRange;
                        } else {
                            thumbPosition = thumbScrollOffset > 0 ? 1 : -1;
                        }
                        final float newThumbPosition = clamp(this.thumbPosition + thumbPosition, 0f, 1f);
                        // lastTouchX only advances when the position really changes, so movement
                        // that is clamped away at an end is not lost on the way back.
                        if (newThumbPosition != this.thumbPosition) {
                            lastTouchX = x;
                            setThumbPosition(newThumbPosition);
                        }
                        return true;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // A drag ends through finishDrag, which also cancels the base class press, so the
                // base class does not treat the release as a click that would toggle again.
                if (touchMode == 2) {
                    finishDrag(ev);
                    super.onTouchEvent(ev);
                    return true;
                }
                // For a non-drag release, the mode and velocity history are reset before the base
                // class handles the tap.
                touchMode = 0;
                velocityTracker.clear();
                break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Feeds a copy of the event, marked as cancel, to the base class so it drops its pressed
     * state; the copy is recycled afterwards.
     */
    public final void sendCancelEvent(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }


    /**
     * Picks the final state only on an enabled ACTION_UP; a cancel or a disabled view keeps the
     * current state, and setChecked then moves the thumb back. Velocity is in pixels per second:
     * above the minimum fling speed the direction decides (rightward checks); otherwise the thumb
     * must be past the halfway point.
     */
    public final void finishDrag(MotionEvent ev) {
        touchMode = 0;
        boolean commitChange = ev.getAction() == MotionEvent.ACTION_UP && isEnabled();
        boolean newState;
        if (commitChange) {
            velocityTracker.computeCurrentVelocity(1000);
            float xvel = velocityTracker.getXVelocity();
            if (Math.abs(xvel) > minFlingVelocity) {
                newState = xvel > 0;
            } else {
                newState = getTargetCheckedState();
            }
        } else {
            newState = isChecked();
        }
        setChecked(newState);
        sendCancelEvent(ev);
    }

    public final void animateToChecked(boolean checked) {
        // The animator finds setThumbPosition by the property name, so renaming that setter breaks
        // the animation.
        thumbAnimator = ObjectAnimator.ofFloat(this, "thumbPosition", checked ? 1 : 0);
        thumbAnimator.setDuration(250);
        thumbAnimator.start();
    }

    public final void cancelAnimation() {
        if (thumbAnimator != null) {
            thumbAnimator.cancel();
        }
    }

    private boolean getTargetCheckedState() {
        return thumbPosition > 0.5f;
    }

    // Public so that ObjectAnimator can find it by reflection
    public void setThumbPosition(float position) {
        thumbPosition = position;
        invalidate();
    }

    public float getThumbPosition() {
        return thumbPosition;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }


    /**
     * The flag and the layout request let setChecked animate only after the view is attached and
     * placed.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
        requestLayout();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
        // Clearing layoutDone makes state changes before the next layout snap the thumb instead of
        // animating it.
        layoutDone = false;
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Reads the state back from the base class, so the thumb and colours follow what was
        // actually stored.
        checked = isChecked();
        if (attachedToWindow && layoutDone) {
            animateToChecked(checked);
        } else {
            cancelAnimation();
            setThumbPosition(checked ? 1 : 0);
        }

        // Colours are multiplied into the drawables. Checked uses the configurable colours when
        // enabled and fixed lighter ones when disabled; unchecked uses fixed greys whether enabled
        // or not.
        if (trackDrawable != null) {
            if (checked) {
                trackDrawable.setColorFilter(new PorterDuffColorFilter(
                        isEnabled() ? checkedTrackColor : 0xFFCFEAFC, PorterDuff.Mode.MULTIPLY));
            } else {
                trackDrawable.setColorFilter(
                        new PorterDuffColorFilter(0xFFC7C7C7, PorterDuff.Mode.MULTIPLY));
            }
        }

        if (thumbDrawable != null) {
            if (checked) {
                thumbDrawable.setColorFilter(new PorterDuffColorFilter(
                        isEnabled() ? checkedThumbColor : 0xFFA3D7F9, PorterDuff.Mode.MULTIPLY));
            } else {
                thumbDrawable.setColorFilter(
                        new PorterDuffColorFilter(0xFFEDEDED, PorterDuff.Mode.MULTIPLY));
            }
        }

    }




    /**
     * Places the switch against the right padding edge and aligns it vertically by the gravity,
     * with top as the default. The optical insets are the part of the 4 dp default insets not
     * already covered by track padding, and they pull the left and right edges in.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutDone = true;
        int switchRight;
        int switchLeft;
        int opticalInsetLeft = 0;
        int opticalInsetRight = 0;
        if (thumbDrawable != null) {
            final Rect trackPadding = tempPadding;
            if (trackDrawable != null) {
                trackDrawable.getPadding(trackPadding);
            } else {
                trackPadding.setEmpty();
            }

            final Insets insets = Insets.DEFAULT_INSETS;
            opticalInsetLeft = Math.max(0, insets.left - trackPadding.left);
            opticalInsetRight = Math.max(0, insets.right - trackPadding.right);
        }

        switchRight = getWidth() - getPaddingRight() - opticalInsetRight;
        // Example: width 200, right padding 0, insets 8 and track padding 0 give switchRight 192
        // and switchLeft 192 - 56 + 16 = 152.
        switchLeft = switchRight - measuredSwitchWidth + opticalInsetLeft + opticalInsetRight;


        final int switchWidth = measuredSwitchWidth;
        final int switchHeight = measuredSwitchHeight;
        int switchTop;
        int switchBottom;
        switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
            default:
            case Gravity.TOP:
                switchTop = getPaddingTop();
                switchBottom = switchTop + switchHeight;
                break;

            case Gravity.CENTER_VERTICAL:
                switchTop = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2 -
                        switchHeight / 2;
                switchBottom = switchTop + switchHeight;
                break;

            case Gravity.BOTTOM:
                switchBottom = getHeight() - getPaddingBottom();
                switchTop = switchBottom - switchHeight;
                break;
        }

        this.switchLeft = switchLeft;
        this.switchTop = switchTop;
        this.switchBottom = switchBottom;
        this.switchRight = switchRight;

    }

    /**
     * Holds only the horizontal parts; the top and bottom arguments are ignored.
     */
    public static class Insets {
        /**
         * Built when the class is first used, from the application context, so that context must
         * already be available then.
         */
        public static final Insets DEFAULT_INSETS =
                new Insets(CommonUtil.dp2px(BaseApplication.getAppContext(), 4), 0, CommonUtil.dp2px(BaseApplication.getAppContext(), 4), 0);
        public final int left;
        public final int right;
        public Insets(int left, int top, int right, int bottom) {
            this.left = left;
            this.right = right;
        }
    }

    /**
     * Sets the track and thumb bounds before super.draw, because onDraw, which super.draw calls,
     * paints the drawables at whatever bounds they already have.
     */
    @Override
    public void draw(Canvas canvas) {
        final Rect padding = tempPadding;
        final int switchLeft = this.switchLeft;
        final int switchTop = this.switchTop;
        final int switchRight = this.switchRight;
        final int switchBottom = this.switchBottom;

        // The thumb's content left edge is its scrolled offset from the switch's left edge, plus
        // the track's left padding added below.
        int thumbInitialLeft = getThumbOffset() + switchLeft;
        final Insets thumbInsets;
        if (thumbDrawable != null) {
            thumbInsets = Insets.DEFAULT_INSETS;
        } else {
            thumbInsets = Insets.DEFAULT_INSETS;
        }

        if (trackDrawable != null) {
            trackDrawable.getPadding(padding);
            thumbInitialLeft += padding.left;
            int trackLeft = switchLeft;
            int trackTop = switchTop;
            int trackRight = switchRight;
            int trackBottom = switchBottom;
            if (thumbInsets != Insets.DEFAULT_INSETS) {
                if (thumbInsets.left > padding.left) {
                    trackLeft += thumbInsets.left - padding.left;
                }
                // the insets have no top or bottom part
                if (padding.top < 0) {
                    trackTop -= padding.top;
                }
                if (thumbInsets.right > padding.right) {
                    trackRight -= thumbInsets.right - padding.right;
                }
                if (padding.bottom < 0) {
                    trackBottom += padding.bottom;
                }
            }
            trackDrawable.setBounds(trackLeft, trackTop, trackRight, trackBottom);
        }

        if (thumbDrawable != null) {
            thumbDrawable.getPadding(padding);

            // The thumb's own padding is put back around its content width, so the drawable's
            // transparent margins sit outside the content area.
            final int thumbLeft = (thumbInitialLeft - padding.left);
            final int thumbRight = thumbInitialLeft + thumbWidth + padding.right;
            // shift the thumb down by 1dp on hdpi screens
            float density = getContext().getResources().getDisplayMetrics().density;
            int downY = 0;
            if (density == 1.5f) {
                downY = CommonUtil.dp2px(getContext(), 1);
            }
            thumbDrawable.setBounds(thumbLeft, switchTop + downY, thumbRight, switchBottom + downY);

            // On API 21 and later, the background's touch feedback is limited to the thumb's
            // rectangle.
            final Drawable background = getBackground();
            if (background != null && Build.VERSION.SDK_INT >= 21) {
                background.setHotspotBounds(thumbLeft, switchTop, thumbRight, switchBottom);
            }
        }

        super.draw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final Rect padding = tempPadding;
        final Drawable trackDrawable = this.trackDrawable;
        if (trackDrawable != null) {
            trackDrawable.getPadding(padding);
        } else {
            padding.setEmpty();
        }

        final int switchTop = this.switchTop;
        final int switchBottom = this.switchBottom;

        final Drawable thumbDrawable = this.thumbDrawable;
        if (trackDrawable != null) {
            // With splitTrack, the track is clipped away under the thumb, shrunk by the default
            // insets, so the track is not painted beneath the thumb.
            if (splitTrack && thumbDrawable != null) {
                final Insets insets = Insets.DEFAULT_INSETS;
                thumbDrawable.copyBounds(padding);
                padding.left += insets.left;
                padding.right -= insets.right;

                final int saveCount = canvas.save();
                canvas.clipRect(padding, Region.Op.DIFFERENCE);
                trackDrawable.draw(canvas);
                canvas.restoreToCount(saveCount);
            } else {
                trackDrawable.draw(canvas);
            }
        }

        final int saveCount = canvas.save();
        if (thumbDrawable != null) {
            thumbDrawable.draw(canvas);
        }
        canvas.restoreToCount(saveCount);

    }

    /**
     * The switch width is reserved on both the left and the right, so the base class text layout
     * keeps clear of the area onLayout uses for the switch.
     */
    @Override
    public int getCompoundPaddingLeft() {
        return super.getCompoundPaddingLeft() + measuredSwitchWidth;
    }

    @Override
    public int getCompoundPaddingRight() {
        return super.getCompoundPaddingRight() + measuredSwitchWidth;
    }

    /**
     * Rounds to the nearest pixel: position 0.5 and range 20 give 10.
     */
    private int getThumbOffset() {
        return (int) (thumbPosition * getThumbScrollRange() + 0.5f);
    }

    /**
     * Number of pixels the thumb can travel: the measured width less the thumb, the track padding
     * and both insets. Example: 56 - 20 - 0 - 0 - 8 - 8 = 20. Without a track it is 0, which makes
     * a drag jump between the ends.
     */
    private int getThumbScrollRange() {
        if (trackDrawable != null) {
            final Rect padding = tempPadding;
            trackDrawable.getPadding(padding);

            final Insets insets;
            if (thumbDrawable != null) {
                insets = Insets.DEFAULT_INSETS;
            } else {
                insets = Insets.DEFAULT_INSETS;
            }

            return measuredSwitchWidth - thumbWidth - padding.left - padding.right
                    - insets.left - insets.right;
        } else {
            return 0;
        }
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();

        // Pushes the view's pressed, checked and enabled state to both drawables so their state
        // lists can change the image.
        final int[] myDrawableState = getDrawableState();
        if (thumbDrawable != null) {
            thumbDrawable.setState(myDrawableState);
        }
        if (trackDrawable != null) {
            trackDrawable.setState(myDrawableState);
        }
        invalidate();
    }

    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        if (thumbDrawable != null) {
            thumbDrawable.setHotspot(x, y);
        }
        if (trackDrawable != null) {
            trackDrawable.setHotspot(x, y);
        }
    }

    /**
     * Without this, invalidations from the thumb and track, such as state animations, would be
     * ignored by the view.
     */
    @Override
    public boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who) || who == thumbDrawable || who == trackDrawable;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (thumbDrawable != null) {
            thumbDrawable.jumpToCurrentState();
        }
        if (trackDrawable != null) {
            trackDrawable.jumpToCurrentState();
        }
        // Ends a running slide so the thumb lands at its final position at once, matching the
        // drawables that were just jumped.
        if (thumbAnimator != null && thumbAnimator.isRunning()) {
            thumbAnimator.end();
            thumbAnimator = null;
        }
    }
}
