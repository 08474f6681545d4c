/*
 * Centered system-notice row for the chat list. The constructor builds a padded, width-limited box
 * that holds one gray text line. setData records the row and fills the text through getText, and
 * taps or long presses on the box go to overridable hooks. getText prefers a NotificationObject's
 * own text, then picks a string resource by displayType, and otherwise uses the message's raw
 * content.
 */
package com.yy.imui.chat.widget.cell.notification;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.chat.DialogManager;
import app.chat.menu.MessageMenuBuilder;
import app.chat.menu.MessageMenuClickHandler;

import com.uupet.R;
import com.yy.comm.widget.WidthLimitFrameLayout;
import com.yy.imm.bean.LDialog;
import com.yy.imm.bean.LMessage;
import com.yy.imui.chat.widget.cell.interfaces.MsgBaseCell;
import com.yy.imui.message.notification.NotificationObject;

import app.util2.CommonUtil;

public abstract class NotificationBaseCellImpl extends MsgBaseCell implements View.OnLongClickListener, View.OnClickListener {

    public boolean longClickEnabled = false;

    public WidthLimitFrameLayout contentLayout;

    public LMessage message;
    public int position;
    public Context context;

    public TextView textView;

    public NotificationBaseCellImpl(@NonNull Context context) {
        super(context);
        this.context = context;
        contentLayout = new WidthLimitFrameLayout(context);
        contentLayout.setPadding(16, 8, 16, 8);
        textView = new TextView(context);
        textView.setTextColor(CommonUtil.getColor(R.color.color_70));
        contentLayout.addView(textView);
        addView(contentLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setPadding(0, 16, 0, 16);
        // Listeners sit on the content box, not the whole cell, so touches in the outer padding do
        // nothing; onClick and onLongClick check for this view.
        contentLayout.setOnClickListener(this);
        contentLayout.setOnLongClickListener(this);
    }

    @Override
    public void setData(int position, LMessage message, boolean groupChat) {
        this.position = position;
        this.message = message;
        // messageId receives the dialog id, so MsgBaseCell's touch interception asks DialogManager
        // about the whole dialog.
        this.messageId = message.dialogId;
        textView.setText(getText(message));
    }

    /**
     * The notice's text: a notification's own, or the tip of a local notice.
     */
    public CharSequence getText(LMessage message) {
        if (message.mediaObject instanceof NotificationObject) {
            return ((NotificationObject) message.mediaObject).getText();
        }
        switch (message.displayType) {
            case 10901:
                return CommonUtil.getString(R.string.EncryptTips);
            case 10801:
                // Inserts the dialog's title; if DialogManager has no such dialog, that part of
                // the string is empty.
                LDialog dialog = DialogManager.getInstance().getDialog(message.dialogId);
                return CommonUtil.getString(R.string.YouCanChatWithSomeoneTips, dialog == null ? "" : dialog.dialogTitle);
            case 10701:
                return CommonUtil.getString(R.string.sendFailTipsPrivate);
            case 11000:
                return CommonUtil.getString(R.string.unread_msg);
            default:
                // Any other type, including the default 0, shows the message's stored content as
                // it is.
                return message.msgPostContent;
        }
    }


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

    @Override
    public boolean onLongClick(View v) {
        if (v == contentLayout) {
            // A new builder for each long press; the click handler gets this builder and the bound
            // message, so menu actions apply to this row.
            MessageMenuBuilder diaLogBuilder = new MessageMenuBuilder(context);
            diaLogBuilder.setClickListener(new MessageMenuClickHandler(context, message, diaLogBuilder));
            showLongClickMenu(context, position, message, diaLogBuilder);
        }
        return false;
    }

    /**
     * Hook for subclasses to add items; the base menu holds only the default delete entry.
     * onLongClick ignores the return value.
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
     * Empty by default, so a tap on the notice does nothing unless a subclass overrides this.
     */
    public void handleClick(Context context, int position, LMessage currentMessage) {
    }
}
