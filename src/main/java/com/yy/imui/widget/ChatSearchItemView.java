/*
 * Search result row view whose layout, layout_chat_search_item, is passed to the TBaseItemViewKt
 * constructor; it keeps no state of its own beyond static fields.
 */
package com.yy.imui.widget;

import android.content.Context;

import com.yy.comm.tangram.widgets.TBaseItemViewKt;
import com.yy.imui.R;

public final class ChatSearchItemView extends TBaseItemViewKt {
    private static String TYPE = "ChatSearchItemView";
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Companion() {
        }
    }

    public ChatSearchItemView(Context context) {
        super(context, R.layout.layout_chat_search_item);
    }
}
