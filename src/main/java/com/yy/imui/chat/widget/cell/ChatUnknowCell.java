package com.yy.imui.chat.widget.cell;

import android.widget.TextView;

/**
 * Shows content in a plain TextView that still handles span clicks.
 */
public class ChatUnknowCell extends ChatSpanClickCell {

    public TextView textView;

    @Override
    public TextView getSpanClickView() {
        return textView;
    }

}
