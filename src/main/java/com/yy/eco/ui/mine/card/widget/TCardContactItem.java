/*
 * Tangram item view whose only work is inflating ContactItemBinding into itself in initView.
 * postBindView is empty, so no cell data reaches the layout here, and the Companion has no
 * members.
 */
package com.yy.eco.ui.mine.card.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.yy.comm.tangram.widgets.TBaseItemView;

import app.ui.binding2.ContactItemBinding;
import com.tmall.wireless.tangram.structure.BaseCell;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TCardContactItem extends TBaseItemView {
    public static final String TYPE = "TCardContactItem";
    public static final Companion Companion = new Companion(null);

    public TCardContactItem(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // With attachToParent true the inflated root becomes a child of this view; the returned
        // binding is discarded, so nothing holds its views.
        ContactItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void postBindView(BaseCell<?> cell) {
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
