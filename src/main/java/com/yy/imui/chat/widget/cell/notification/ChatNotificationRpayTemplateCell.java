/*
 * Notice cell that uses NotificationBaseCellImpl's layout and text unchanged, keeping its own copy
 * of the Context.
 */
package com.yy.imui.chat.widget.cell.notification;

import android.content.Context;

import androidx.annotation.NonNull;

// 提醒模版
public class ChatNotificationRpayTemplateCell extends NotificationBaseCellImpl {

    public Context context;

    public ChatNotificationRpayTemplateCell(@NonNull Context context) {
        super(context);
        this.context = context;
    }
}
