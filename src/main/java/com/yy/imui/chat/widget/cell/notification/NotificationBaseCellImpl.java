package com.yy.imui.chat.widget.cell.notification;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.chat.menu.MessageMenuBuilder;
import app.chat.menu.MessageMenuClickHandler;

import com.yy.comm.widget.WidthLimitFrameLayout;
import com.yy.imm.bean.LMessage;
import com.yy.imui.chat.widget.cell.interfaces.MsgBaseCell;

/**
 * The cell is itself the click and long-click listener. It acts only on events whose source view
 * is contentLayout.
 */
public abstract class NotificationBaseCellImpl extends MsgBaseCell implements View.OnLongClickListener, View.OnClickListener {

    public boolean longClickEnabled = false;

    public WidthLimitFrameLayout contentLayout;

    public LMessage message;
    /**
     * These are passed unchanged to the menu and click hooks, so they must be set before any click
     * arrives.
     */
    public int position;
    public Context context;

    public NotificationBaseCellImpl(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    /**
     * contentLayout must be assigned by a subclass before these delegates are called.
     */
    @Override
    public void setMaxWidth(int width) {
        contentLayout.setMaxWidth(width);
    }

    @Override
    public void setContentBackgroundColor(int color) {
        contentLayout.setBackgroundColor(color);
    }

    @Override
    public void setContentBackgroundResource(int drawableId) {
        contentLayout.setBackgroundResource(drawableId);
    }

    /**
     * Builds a menu tied to the current message; subclasses add entries by overriding
     * showLongClickMenu.
     */
    @Override
    public boolean onLongClick(View v) {
        if (v == contentLayout) {
            MessageMenuBuilder diaLogBuilder = new MessageMenuBuilder(context);
            diaLogBuilder.setClickListener(new MessageMenuClickHandler(context, message, diaLogBuilder));
            showLongClickMenu(context, position, message, diaLogBuilder);
        }
        // Returns false even after the menu is shown, so the long press is not reported as
        // consumed.
        return false;
    }

    /**
     * The default menu has only delete. Overrides add their items before show is called.
     */
    public boolean showLongClickMenu(Context context, int position, LMessage currentMessage, MessageMenuBuilder menuBuilder) {
        menuBuilder.addDefaultDelete();
        menuBuilder.show();
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == contentLayout) {
            handleClick(context, position, message);
        }
    }

    /**
     * Does nothing by default; subclasses override it to react to taps on contentLayout.
     */
    public void handleClick(Context context, int position, LMessage currentMessage) {
    }
}
