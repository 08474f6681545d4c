/*
 * Abstract data-binding base for a device-code input layout that keeps the edit field as editInput
 * and holds a bindable DeviceData model, which a concrete subclass applies through setViewModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.family.removal.ChangePetDeviceFragment;

public abstract class ScanInputBinding extends ViewDataBinding {

    public final EditText editInput;

    @Bindable
    public ChangePetDeviceFragment.DeviceData viewModel;
    /**
     * The edit parameter is the view that is stored as editInput.
     */
    public ScanInputBinding(Object bindingComponent, View root, int localFieldCount, Button btnNext, EditText edit, ImageView imageScan, TextView tvRestart) {
        super(bindingComponent, root, localFieldCount);
        this.editInput = edit;
    }

    public abstract void setViewModel(ChangePetDeviceFragment.DeviceData viewModel);
}
