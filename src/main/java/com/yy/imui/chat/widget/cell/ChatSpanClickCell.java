/*
 * Base for text cells that also hand a content tap to a TouchHandler, working on the TextView the
 * subclass returns from getSpanClickView.
 */
package com.yy.imui.chat.widget.cell;

import android.content.Context;
import android.widget.TextView;

import com.yy.imm.bean.LMessage;

import app.util2.TouchHandler;

public abstract class ChatSpanClickCell extends ChatMsgCellWrapper {

    public TouchHandler spanHandler;

    @Override
    public void onContentClick(final Context context, final int position, final LMessage currentMessage) {
        super.onContentClick(context, position, currentMessage);
        // Runs after the base hook, which does nothing, and only when the base class lets the tap
        // through.
        spanHandler.handleView(getSpanClickView());
    }

    public abstract TextView getSpanClickView();

    public ChatSpanClickCell(Context context) {
        super(context);
        spanHandler = new TouchHandler();
    }
}
