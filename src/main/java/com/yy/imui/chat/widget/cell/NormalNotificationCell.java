/*
 * Notification cell that adds nothing to NotificationBaseCellImpl and takes all its layout and
 * behaviour from there.
 */
package com.yy.imui.chat.widget.cell;

import android.content.Context;

import com.yy.imui.chat.widget.cell.notification.NotificationBaseCellImpl;

public class NormalNotificationCell extends NotificationBaseCellImpl {
    public NormalNotificationCell(Context context) {
        super(context);
    }
}
