/*
 * Notification cell that adds nothing to NotificationBaseCellImpl and uses its layout and
 * behaviour as they are.
 */
package com.yy.imui.chat.widget.cell;

import android.content.Context;

import com.yy.imui.chat.widget.cell.notification.NotificationBaseCellImpl;

public class ChatUnreadMsgCell extends NotificationBaseCellImpl {
    public ChatUnreadMsgCell(Context context) {
        super(context);
    }

}
