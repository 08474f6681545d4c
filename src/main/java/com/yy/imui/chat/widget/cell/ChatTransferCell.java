/*
 * Transfer message cell that reads the trade id and trade type from its transfer media when its
 * content is tapped.
 */
package com.yy.imui.chat.widget.cell;

import android.content.Context;

import com.yy.imm.bean.LMessage;
import com.yy.imm.bean.SGMediaObject;

import app.controller.SessionManager;

public class ChatTransferCell extends ChatMsgCellWrapper {
    public SGMediaObject.Transfer transfer;

    @Override
    public void onContentClick(Context context, int position, LMessage message) {
        super.onContentClick(context, position, message);
        SessionManager.getInstance().getAccount();
        String billId = transfer.tradeId;
        int tradeType = transfer.tradeType;
        throw null;
    }

    protected ChatTransferCell() {
        super(null);
    }
}
