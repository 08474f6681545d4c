/*
 * Text message cell. An EmojiconTextView in the content layout shows msgPostContent, and
 * ChatSpanClickCell hands the same view to the span handler on tap.
 */
package com.yy.imui.chat.widget.cell;

import android.content.Context;
import android.widget.TextView;

import com.yy.imm.bean.LMessage;

import org.nicky.libeasyemoji.emojicon.EmojiconTextView;

public class ChatTextCell extends ChatSpanClickCell {

    public EmojiconTextView textView;

    public ChatTextCell(Context context) {
        super(context);
        textView = new EmojiconTextView(context);
        cellViews.getContentLayout().addView(textView);
    }

    @Override
    public void setData(int position, LMessage message, boolean groupChat) {
        super.setData(position, message, groupChat);
        // The text is set on every bind, so a reused cell always shows this message's content.
        textView.setText(message.msgPostContent);
    }

    @Override
    public TextView getSpanClickView() {
        return textView;
    }
}
