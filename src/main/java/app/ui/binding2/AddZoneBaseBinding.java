/*
 * Abstract data-binding base that carries a zone name holder for subclasses and hands only the
 * component, root view and local field count to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.pet.setup.SafetyZoneFragment;

public abstract class AddZoneBaseBinding extends ViewDataBinding {

    public SafetyZoneFragment.ZoneNameHolder zoneInfo;

    /**
     * Subclasses implement this as their way of supplying the holder to the binding.
     */
    public abstract void setZoneInfo(SafetyZoneFragment.ZoneNameHolder zoneInfo);

    public AddZoneBaseBinding(Object bindingComponent, View root, int localFieldCount,
                              Button btnNext,
                              TextView textAddZone) {
        super(bindingComponent, root, localFieldCount);
    }
}
