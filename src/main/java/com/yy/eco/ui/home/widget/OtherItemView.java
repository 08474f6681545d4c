/*
 * Tangram item inflated from layout_other_item holding two text rows, tiv_bank and tiv_bill. On
 * each bind both get a debounced click listener whose lambda only returns Unit, so taps on them
 * have no further effect.
 */
package com.yy.eco.ui.home.widget;

import android.content.Context;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.uupet.R;
import com.yy.comm.tangram.widgets.TBaseItemViewKt;
import com.yy.comm.widget.TextItemView;

import app.base.ui.FragmentExtKt;

import kotlin.Unit;

public final class OtherItemView extends TBaseItemViewKt<Object> {
    private static String TYPE = "OtherItemView";
    public static final Companion Companion = new Companion();

    @Override
    public void postBindView(BaseCell<?> cell) {
       TextItemView bankView = (TextItemView)this.findViewById(R.id.tiv_bank);
       // Unit.INSTANCE is returned because the listener is a Kotlin function type that Java must
       // satisfy with a Unit result.
       FragmentExtKt.setDebouncedClickListener(bankView, it -> Unit.INSTANCE);
       TextItemView billView = (TextItemView)this.findViewById(R.id.tiv_bill);
       FragmentExtKt.setDebouncedClickListener(billView, it -> Unit.INSTANCE);
    }

    public OtherItemView(Context context) {
        super(context, R.layout.layout_other_item);
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
