/*
 * Handles the server reply to an add-zone request made from SafetyZoneFragment. On code 0 it hides
 * the add-zone prompt, copies the returned zone id into the view model's pending add-pet request
 * and stores the zone name in the fragment's zone state. Any other code shows the reply's message
 * as a short toast.
 */
package app.pet.setup;

import android.view.View;
import android.widget.TextView;

import com.uupet.R;
import com.yy.eco.model.http.bean.BaseBean;
import com.yy.eco.model.http.bean.NetworkResponse;
import com.yy.eco.ui.pet.PetViewModel;

import app.util2.ToastUtil;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class AddZoneConsumer<T> implements Consumer<BaseBean<NetworkResponse.Entity.Zone>> {
   public final SafetyZoneFragment fragment;
   public final String zoneName;
   
   @Override
   public final void accept(BaseBean<NetworkResponse.Entity.Zone> it) {
      // Code 0 is the only success case, and that branch reads it.data without a null check.
      if (it.code == 0) {
         TextView addZoneText = (TextView)this.fragment.requireView().findViewById(R.id.text_add_zone);
         Intrinsics.checkExpressionValueIsNotNull(addZoneText, "text_add_zone");
         addZoneText.setVisibility(View.GONE);
         PetViewModel viewModel = this.fragment.getPetViewModel();
         NetworkResponse.AddPetReq addPetReq;
         if (viewModel != null) {
            addPetReq = viewModel.getAddPetReq();
            if (addPetReq != null) {
               addPetReq.zoneId = it.data.zoneId;
            }
         }
   
         this.fragment.getZoneState().setZoneName(this.zoneName);
         // Raises a property-change notification on the zone state right after the name is stored,
         // so observers see the new value.
         this.fragment.getZoneState().notifyPropertyChanged(41);
      } else {
         ToastUtil.showShort(it.message);
      }
   
   }
   
   public AddZoneConsumer(SafetyZoneFragment holder, String zoneName) {
      this.fragment = holder;
      this.zoneName = zoneName;
   }
}
