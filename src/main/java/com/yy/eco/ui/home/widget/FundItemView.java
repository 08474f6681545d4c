/*
 * Tangram item inflated from layout_fund_item that shows one string from its cell and reports taps
 * on it to the home view model. postBindView reads the cell data as a String, writes it into
 * text_name and sets a click listener on the binding root.
 */
package com.yy.eco.ui.home.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.uupet.R;
import com.yy.comm.tangram.card.TDataHelper;
import com.yy.comm.tangram.widgets.TBaseItemViewKt;
import com.yy.eco.ui.home.HomeViewModel;

public final class FundItemView extends TBaseItemViewKt<Object> {
     private static String TYPE = "FundItemView";
     public static final FundItemView.Companion Companion = new FundItemView.Companion();

     @Override
     public void postBindView(final BaseCell<?> cell) {
          Object data = TDataHelper.getData(cell, String.class);
          final String name = (String) data;
          ((TextView)this.findViewById(R.id.text_name)).setText(name);
          ViewBinding binding = this.getBinding();

          // Each bind replaces the root's listener, so a recycled view reports the name of the
          // cell it was last bound to.
          binding.getRoot().setOnClickListener(new View.OnClickListener() {
               @Override
               public final void onClick(View it) {
                    // The view model is looked up at tap time, not at bind time; if the cell has
                    // none, the tap is ignored.
                    HomeViewModel viewModel = (HomeViewModel)TDataHelper.getViewModel(cell);
                    if (viewModel != null) {
                         Context context = FundItemView.this.getContext();
                         viewModel.onItemClick(context, name);
                    }

               }
          });
     }

     public FundItemView(Context context) {
          super(context, R.layout.layout_fund_item);
     }

     public static final class Companion {
          public Companion() {
          }
     }
}
