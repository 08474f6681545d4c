/*
 * Click handler for a Wi-Fi row that opens a bottom picker with a fixed title and three fixed
 * place labels. The chosen label is written into that row's tvWifiAddress text view. The picker
 * needs a Context, so the tap does nothing while the fragment is detached. Only the displayed text
 * changes; no list or request is updated here.
 */
package app.pet.setup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.ui.binding2.WifiItemBinding;
import app.dialog.picker.BottomPickerDialog;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class WifiAddressClick extends Lambda implements Function1 {
   public final WifiItemBinding binding;
   public final SetPetWifiFragment fragment;
   
   public final void onWifiClick(View it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      // The three options appear in the picker in this order.
      List addressList = CollectionsKt.listOf(new String[]{"我家", "公司", "办公室"});
      Context context = this.fragment.getContext();
      // getContext returns null when the fragment is not attached to a host, and in that case the
      // click is ignored.
      if (context != null) {
         Intrinsics.checkExpressionValueIsNotNull(context, "it1");
         BottomPickerDialog dialog = new BottomPickerDialog(context);
         dialog.withTitle("标识当前wifi");
         dialog.withDataList(addressList);
         final class AddressPickedCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object address) {
               this.onAddressPicked((String)address);
               return Unit.INSTANCE;
            }
            
            /**
             * Receives the picked label string and replaces whatever text the row showed before.
             */
            public final void onAddressPicked(String it) {
               Intrinsics.checkParameterIsNotNull(it, "it");
               TextView addressText = WifiAddressClick.this.binding.tvWifiAddress;
               Intrinsics.checkExpressionValueIsNotNull(addressText, "binding.tvWifiAddress");
               addressText.setText(it);
            }

            public AddressPickedCallback() {
               super(1);
            }
         }
         // The callback is attached before show so that a pick made as soon as the dialog appears
         // is still delivered.
         dialog.withCallback((Function1)(new AddressPickedCallback()));
         dialog.show();
      }
   
   }
   
   @Override
   public Object invoke(Object view) {
      this.onWifiClick((View)view);
      return Unit.INSTANCE;
   }
   
   public WifiAddressClick(SetPetWifiFragment host, WifiItemBinding binding) {
      super(1);
      this.fragment = host;
      this.binding = binding;
   }
}
