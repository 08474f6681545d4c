/*
 * Renders one Tangram menu cell. postBindView reads a HomeViewModel.MenuItem2 from the bound cell,
 * shows its name and icon, and attaches a click handler to layout_root. The handler forwards the
 * item's name to HomeViewModel.onItemClick on the view model the cell carries. Items whose
 * isLogin() is true have their click routed through LoginClickHelper.click4Login. All other items
 * get a debounced listener.
 */
package com.yy.eco.ui.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.uupet.R;
import com.yy.comm.tangram.card.TDataHelper;
import com.yy.comm.tangram.widgets.TBaseItemViewKt;
import com.yy.eco.ui.home.HomeViewModel;

import app.base.ui.FragmentExtKt;
import app.foreground.LoginClickHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConvenientItemView extends TBaseItemViewKt<Object> {
    private static String TYPE = "ConvenientItemView";
    public static final ConvenientItemView.Companion Companion = new ConvenientItemView.Companion();

    public ConvenientItemView(Context context) {
        // The ids below are looked up in layout_convenient_item, so it must contain
        // text_name, img and layout_root.
        super(context, R.layout.layout_convenient_item);
    }

    @Override
    public void postBindView(final BaseCell<?> cell) {

        // The result is dereferenced with no null check, so every cell bound to this view must
        // carry MenuItem2 data.
        final HomeViewModel.MenuItem2 item = (HomeViewModel.MenuItem2) TDataHelper.getData(cell, HomeViewModel.MenuItem2.class);
        TextView nameView = (TextView) this.findViewById(R.id.text_name);
        nameView.setText(item.getName());

        ((ImageView) this.findViewById(R.id.img)).setImageResource(item.getIcon());
        // The two branches differ only in how the click is attached to layout_root. The work done
        // on click is the same in both.
        if (item.isLogin()) {
            LinearLayout root = (LinearLayout) this.findViewById(R.id.layout_root);
            LoginClickHelper.click4Login(root, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View it) {
                    // The view model is looked up when the click happens, not when the cell is
                    // bound. If the cell has no view model at that moment, the click does nothing.
                    HomeViewModel viewModel = (HomeViewModel) TDataHelper.getViewModel(cell);
                    if (viewModel != null) {
                        Context context = ConvenientItemView.this.getContext();
                        viewModel.onItemClick(context, item.getName());
                    }
                    return Unit.INSTANCE;
                }
            });
        } else {

            LinearLayout root = (LinearLayout) this.findViewById(R.id.layout_root);
            FragmentExtKt.setDebouncedClickListener(root, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View it) {
                    HomeViewModel viewModel = (HomeViewModel) TDataHelper.getViewModel(cell);
                    if (viewModel != null) {
                        Context context = ConvenientItemView.this.getContext();
                        viewModel.onItemClick(context, item.getName());
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
