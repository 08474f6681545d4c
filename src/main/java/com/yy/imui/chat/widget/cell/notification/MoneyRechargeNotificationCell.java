/*
 * Notice cell for recharge notices that uses the base layout and text unchanged and stores its
 * Context.
 */
package com.yy.imui.chat.widget.cell.notification;

import android.content.Context;

// 充值提醒
public class MoneyRechargeNotificationCell extends NotificationBaseCellImpl {

    public Context context;

    public MoneyRechargeNotificationCell(Context context) {
        super(context);
        this.context = context;
    }

}
