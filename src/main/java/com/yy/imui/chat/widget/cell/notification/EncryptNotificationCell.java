/*
 * Notice cell for the encryption tip, using NotificationBaseCellImpl's layout and text unchanged.
 */
package com.yy.imui.chat.widget.cell.notification;

import android.content.Context;

import androidx.annotation.NonNull;

//加密提醒
public class EncryptNotificationCell extends NotificationBaseCellImpl {

    public EncryptNotificationCell(@NonNull Context context) {
        super(context);
    }
}
