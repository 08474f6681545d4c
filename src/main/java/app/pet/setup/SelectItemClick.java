/*
 * Click handler that moves one Wi-Fi item from the host fragment's pending list to its saved list.
 * It refreshes the pending list's adapter after the removal and the selected list's adapter after
 * the addition; DeselectItemClick does the reverse. invoke adapts the Kotlin Function1 call to
 * onSelect.
 */
package app.pet.setup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.eco.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectItemClick extends Lambda implements Function1 {
   public final WifiSetupFragment.WifiItem $item;
   public final WifiSelectHost this$0;
   
   public final void onSelect(View it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      this.this$0.this$0.getPendingWifis().remove(this.$item);
      RecyclerView recyclerView = (RecyclerView)this.this$0.this$0.findCachedView(R.id.recycler_view);
      Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycler_view");
      RecyclerView.Adapter adapter = recyclerView.getAdapter();
      if (adapter != null) {
         adapter.notifyDataSetChanged();
      }
   
      // The item is appended at the end, so saved items keep the order they were picked in. There
      // is no duplicate check before the add.
      this.this$0.this$0.getSavedWifis().add(this.$item);
      recyclerView = (RecyclerView)this.this$0.this$0.findCachedView(R.id.recycler_view_selected);
      Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycler_view_selected");
      adapter = recyclerView.getAdapter();
      if (adapter != null) {
         adapter.notifyDataSetChanged();
      }
   
   }
   
   @Override
   public Object invoke(Object view) {
      this.onSelect((View)view);
      return Unit.INSTANCE;
   }
   
   public SelectItemClick(WifiSelectHost host, WifiSetupFragment.WifiItem item) {
      super(1);
      this.this$0 = host;
      this.$item = item;
   }
}
