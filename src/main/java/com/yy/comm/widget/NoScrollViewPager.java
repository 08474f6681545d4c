/*
 * ViewPager whose swipe paging is off by default and can be turned on with setNoScroll(false).
 * setCurrentItem(int) always jumps without animation, while the two-argument form follows its
 * flag.
 */
package com.yy.comm.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

	public NoScrollViewPager(Context context) {
		super(context);
	}

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean noScroll = true;

	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}

	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent arg0) {
		try {
            // With noScroll set, this returns false without passing the event to ViewPager, so
            // swipes do not change pages. Any exception is printed and the method returns false.
            return !noScroll && super.onTouchEvent(arg0);
        } catch (Exception e) {
            e.printStackTrace();
        }
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		try {
            return !noScroll && super.onInterceptTouchEvent(arg0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		// The single-argument form always passes false for smoothScroll, so page changes made
		// through it are instant.
		super.setCurrentItem(item, false);
	}

}
