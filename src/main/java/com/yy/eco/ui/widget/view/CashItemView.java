/*
 * Tangram item view that inflates layout_cash_item and refreshes its cash display when bound and
 * again on every CodeEvent posted through LiveEventBus. The observer is registered with
 * observeForever in postBindView and removed in postUnBindView, so each bind must be paired with
 * an unbind.
 */
package com.yy.eco.ui.widget.view;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.uupet.R;
import com.yy.comm.tangram.widgets.TBaseItemViewKt;

import app.pet.event.CodeEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CashItemView extends TBaseItemViewKt<Object> {
    public static final Companion Companion = new Companion(null);
    private static  String TYPE = "CashItemView";

    /**
     * This observer holds a reference to this view. Because observeForever ignores lifecycles, it
     * stays registered until postUnBindView removes it.
     */
    private Observer<CodeEvent> observer = new Observer<CodeEvent>() {
        @Override
        public void onChanged(CodeEvent o) {
            showCash();
        }
    };

    public final Observer<CodeEvent> getObserver() {
        return observer;
    }

    /**
     * Replace the observer only while the view is unbound, since postUnBindView removes whichever
     * instance this field holds at that moment.
     */
    public final void setObserver(Observer<CodeEvent> observer) {
        this.observer = observer;
    }

    public CashItemView(Context context) {
        super(context, R.layout.layout_cash_item);
    }

    @Override
    public void postBindView(BaseCell<?> cell) {
        showCash();
        LiveEventBus.get(CodeEvent.class).observeForever(observer);
    }

    @Override
    public void postUnBindView(BaseCell<?> cell) {
        LiveEventBus.get(CodeEvent.class).removeObserver(observer);
    }

    private final void showCash() {

    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
