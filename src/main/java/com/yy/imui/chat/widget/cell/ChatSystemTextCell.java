/*
 * Message cell whose avatar tap does nothing, replacing the profile opening in the base cell.
 */
package com.yy.imui.chat.widget.cell;

import android.content.Context;

import com.yy.imm.bean.LMessage;

public class ChatSystemTextCell extends ChatMsgCellWrapper {

    @Override
    public void onAvatarClick(Context context, int position, LMessage message) {
    }

    protected ChatSystemTextCell() {
        super(null);
    }
}
