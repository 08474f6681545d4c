package com.yy.imui.chat.widget.cell;

import android.widget.TextView;

import org.nicky.libeasyemoji.emojicon.EmojiconTextView;

public class ChatTextCell extends ChatSpanClickCell {

    public EmojiconTextView textView;

    /**
     * This emoji text view is the one that receives span clicks.
     */
    @Override
    public TextView getSpanClickView() {
        return textView;
    }
}
