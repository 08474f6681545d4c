/*
 * Renders one Tangram cell whose payload is a NetworkResponse.Processing, inflating
 * layout_achievement_item and putting the processing's document text into tv_document. The base
 * class binds the cell first, and then postBindView reads the payload through TDataHelper and
 * fills the text view. The view keeps no state between binds, so each bind sets the text again
 * from the current cell.
 */
package com.yy.eco.ui.pet.widget;

import android.content.Context;
import android.widget.TextView;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.uupet.R;
import com.yy.comm.tangram.card.TDataHelper;
import com.yy.comm.tangram.widgets.TBaseItemViewKt;
import com.yy.eco.model.http.bean.NetworkResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OngoingItemView extends TBaseItemViewKt<Object> {
    private static String TYPE = "OngoingItemView";
    public static final OngoingItemView.Companion Companion = new OngoingItemView.Companion((DefaultConstructorMarker)null);

    public OngoingItemView(Context context) {
        super(context, R.layout.layout_achievement_item);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    @Override
    public void postBindView(BaseCell<?> cell) {
        // Base binding runs before the payload is read so that the shared item setup is already
        // done.
        super.postBindView(cell);
        Object data = TDataHelper.getData(cell, NetworkResponse.Processing.class);
        NetworkResponse.Processing processing = (NetworkResponse.Processing)data;
        TextView documentView = (TextView)this.findViewById(R.id.tv_document);
        // Throws if the layout has no tv_document view, instead of failing later on a null
        // reference.
        Intrinsics.checkExpressionValueIsNotNull(documentView, "tv_document");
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
