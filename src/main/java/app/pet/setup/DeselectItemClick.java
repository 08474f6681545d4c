/*
 * Click handler that moves one Wi-Fi item out of the host fragment's saved list and refreshes the
 * selected list's adapter. It then puts the item back at the top of the pending list and refreshes
 * that list, but only when the scanned list still contains the item. It is the mirror of
 * SelectItemClick. invoke adapts the Kotlin Function1 call to onDeselect.
 */
package app.pet.setup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.eco.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeselectItemClick extends Lambda implements Function1 {
   public final WifiSetupFragment.WifiItem $item;
   public final WifiSetupHost this$0;
   
   public final void onDeselect(View it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      // The removal uses the item's equals, so an item that is not in the saved list leaves the
      // list unchanged.
      this.this$0.this$0.getSavedWifis().remove(this.$item);
      RecyclerView recyclerView = (RecyclerView)this.this$0.this$0.findCachedView(R.id.recycler_view_selected);
      Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycler_view_selected");
      RecyclerView.Adapter selectedAdapter = recyclerView.getAdapter();
      if (selectedAdapter != null) {
         selectedAdapter.notifyDataSetChanged();
      }
   
      // Only items that are still in range go back to the pending list
      if (this.this$0.this$0.getScannedWifis().contains(this.$item)) {
         // Index 0 puts the returned item first in the pending list instead of at its old
         // position.
         this.this$0.this$0.getPendingWifis().add(0, this.$item);
         recyclerView = (RecyclerView)this.this$0.this$0.findCachedView(R.id.recycler_view);
         Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycler_view");
         RecyclerView.Adapter pendingAdapter = recyclerView.getAdapter();
         if (pendingAdapter != null) {
            pendingAdapter.notifyDataSetChanged();
         }
      }
   
   }
   
   @Override
   public Object invoke(Object view) {
      this.onDeselect((View)view);
      return Unit.INSTANCE;
   }
   
   public DeselectItemClick(WifiSetupHost host, WifiSetupFragment.WifiItem item) {
      super(1);
      this.this$0 = host;
      this.$item = item;
   }
}
