package com.yy.eco.ui.pet.widget;

import android.content.Context;
import android.widget.TextView;

import com.yy.comm.tangram.card.TDataHelper;
import com.yy.comm.tangram.widgets.TBaseItemViewKt;
import com.yy.eco.R;
import com.yy.eco.model.http.bean.NetworkResponse;

import h.v.b.DefaultConstructorMarker;
import h.v.b.Intrinsics;

/**
 * Reuses the achievement item layout and only fills in the document text.
 */
public final class OngoingItemView extends TBaseItemViewKt {
    private static String TYPE = "OngoingItemView";
    public static final OngoingItemView.Companion Companion = new OngoingItemView.Companion((DefaultConstructorMarker)null);

    public OngoingItemView(Context context) {
        super(context, com.uupet.R.layout.layout_achievement_item);
        Intrinsics.f(context, "context");
    }

    @Override
    public void postBindView(f.t.b.a.l.a<?> cell) {
        super.postBindView(cell);
        // The cell's data must be a Processing, or the cast below fails.
        Object data = TDataHelper.getData(cell, NetworkResponse.Processing.class);
        NetworkResponse.Processing processing = (NetworkResponse.Processing)data;
        TextView documentView = (TextView)this.findViewById(R.id.tv_document);
        Intrinsics.b(documentView, "tv_document");
        documentView.setText((CharSequence)processing.document);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
