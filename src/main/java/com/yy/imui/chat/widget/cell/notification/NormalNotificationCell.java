/*
 * Plain notice cell that uses NotificationBaseCellImpl's layout, text and click behavior
 * unchanged.
 */
package com.yy.imui.chat.widget.cell.notification;

import android.content.Context;

import androidx.annotation.NonNull;

public class NormalNotificationCell extends NotificationBaseCellImpl {

    public NormalNotificationCell(@NonNull Context context) {
        super(context);
    }
}
