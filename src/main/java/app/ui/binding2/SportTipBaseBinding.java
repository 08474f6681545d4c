/*
 * Abstract data-binding base that carries a PetInfoForm for subclasses and forwards only the
 * component, root and local field count to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.pet.setup.CreatePetInfoFragment;

public abstract class SportTipBaseBinding extends ViewDataBinding {

    public CreatePetInfoFragment.PetInfoForm sportInfo;

    /**
     * Subclasses implement this as their way of supplying the form to the binding.
     */
    public abstract void setSportInfo(CreatePetInfoFragment.PetInfoForm sportInfo);

    public SportTipBaseBinding(Object bindingComponent, View root, int localFieldCount,
                               LinearLayout llSportDuration,
                               TextView textTip) {
        super(bindingComponent, root, localFieldCount);
    }
}
