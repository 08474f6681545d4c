/*
 * LinearLayout whose touch interception can be forced on. While intercepting is true,
 * onInterceptTouchEvent claims every event so the children get none; once it is false,
 * LinearLayout's default handling applies again.
 */
package com.yy.imui.chat.widget.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ChatCellRootLayout extends LinearLayout {

    public boolean intercepting;

    public ChatCellRootLayout(Context context) {
        super(context);
    }

    public ChatCellRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatCellRootLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (intercepting) {
            // Returning true sends this event and the rest of the gesture to this layout's own
            // onTouchEvent instead of to the children.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setInterceptTouchEvent(boolean interceptTouchEvent) {
        this.intercepting = interceptTouchEvent;
    }
}
