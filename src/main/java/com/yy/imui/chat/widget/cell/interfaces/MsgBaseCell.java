/*
 * Base view for one chat message row: subclasses bind a message through setData and style their
 * content area through the width and background setters. The messageId field, set by subclasses
 * while binding, is checked with DialogManager on every intercepted touch.
 */
package com.yy.imui.chat.widget.cell.interfaces;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.yy.imm.bean.LMessage;

import app.chat.DialogManager;

public abstract class MsgBaseCell extends FrameLayout {

    public long messageId;

    public MsgBaseCell(@NonNull Context context) {
        super(context);
    }

    // DialogManager 判定该消息需要拦截时，截获全部触摸事件，不再分发给子控件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (DialogManager.getInstance().isKicked(messageId)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * True only when called on the thread of the main Looper, which is Android's UI thread.
     */
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Shows the message at the position of the chat's list.
     */
    public abstract void setData(int position, LMessage message, boolean groupChat);

    public abstract void setMaxWidth(int width);

    public abstract void setContentBackgroundColor(int color);

    public abstract void setContentBackgroundResource(int drawableId);
}
