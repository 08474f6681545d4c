/*
 * Cell that always shows the fixed UnknownTypeMsg string, set once in the constructor, and hands
 * that view to the span handler on tap.
 */
package com.yy.imui.chat.widget.cell;

import android.content.Context;
import android.widget.TextView;

import com.uupet.R;

public class ChatUnknownCell extends ChatSpanClickCell {

    public TextView textView;

    public ChatUnknownCell(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setText(R.string.UnknownTypeMsg);
        cellViews.getContentLayout().addView(textView);
    }

    @Override
    public TextView getSpanClickView() {
        return textView;
    }

}
