/*
 * Notice cell for wallet notices, using NotificationBaseCellImpl's layout and text unchanged.
 */
package com.yy.imui.chat.widget.cell.notification;

import android.content.Context;

import androidx.annotation.NonNull;

//钱包提醒
public class MoneyNotificationCell extends NotificationBaseCellImpl {

    public MoneyNotificationCell(@NonNull Context context) {
        super(context);
    }
}
