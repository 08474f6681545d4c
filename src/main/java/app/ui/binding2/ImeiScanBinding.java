/*
 * Two-way binds the IMEI of a DeviceData view model to a text input on a scan screen that also
 * shows a scan image, a next button and a restart text. Data flows into the field in
 * executeBindings. Text typed by the user flows back through imeiCallback, which executeBindings
 * installs as a text watcher. Bits 0x1 (new or wholly changed view model) and 0x2 (IMEI change)
 * only refresh the text, while 0x4, set by invalidateAll, also installs the watcher.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.uupet.R;

import app.family.removal.ChangePetDeviceFragment;

public class ImeiScanBinding extends ScanInputBinding {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // The input sits in slot 1, which is not listed, so it is found by its binding tag; the
        // constructor clears that tag afterwards.
        viewIds.put(R.id.image_scan, 2);
        viewIds.put(R.id.btn_next, 3);
        viewIds.put(R.id.tv_restart, 4);
    }

    public final LinearLayout rootLayout;

    // writes the text typed into the input back to the data's IMEI
    public InverseBindingListener imeiCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text on each change. If no view model is set, the typed text is
            // dropped and nothing is stored.
            java.lang.String imeiVal = TextViewBindingAdapter.getTextString(editInput);
            boolean viewModelJavaLangObjectNull = false;
            ChangePetDeviceFragment.DeviceData viewModel = ImeiScanBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setImei(((java.lang.String) (imeiVal)));
            }
        }
    };
    /**
     * All bits start set, so everything counts as pending until invalidateAll narrows the value to
     * 4.
     */
    public long dirtyBits = -1L;

    public ImeiScanBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    public ImeiScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, used for the observed view model.
        super(bindingComponent, root, 1
                , (Button) bindings[3]
                , (EditText) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[4]
        );
        this.editInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is bit 0x4, the only bit that attaches the text watcher. A full invalidate
            // therefore both refreshes the text and reinstalls imeiCallback.
            dirtyBits = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyBits != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(app.family.removal.ChangePetDeviceFragment.DeviceData ViewModel) {
        // Registering under local field 0 routes the model's property changes to onFieldChange
        // with that id.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyBits |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                app.family.removal.ChangePetDeviceFragment.DeviceData changed = (app.family.removal.ChangePetDeviceFragment.DeviceData) object;
                return onChangeViewModel(fieldId);
        }
        return false;
    }

    // 0 marks the whole data object as changed, 14 only its IMEI
    public final boolean onChangeViewModel(int fieldId) {
        // Field id 0 sets 0x1 and 14 sets 0x2. Both fall inside the 0x7 mask below, so either one
        // rereads the IMEI, but neither reattaches the watcher.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyBits |= 0x1L;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                dirtyBits |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = dirtyBits;
            dirtyBits = 0;
        }
        java.lang.String viewModelImei = null;
        app.family.removal.ChangePetDeviceFragment.DeviceData viewModel = this.viewModel;
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                // A null view model leaves viewModelImei null, which clears the field.
                if (viewModel != null) {
                    // read viewModel.imei
                    viewModelImei = viewModel.getImei();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText returns early when the text is unchanged, so a value
            // that imeiCallback just stored is not written back into the field.
            TextViewBindingAdapter.setText(this.editInput, viewModelImei);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // For example, setViewModel sets only 0x1, and 0x1 & 0x4 is 0, so the watcher
            // installed by the constructor's pass stays as it is.
            TextViewBindingAdapter.setTextWatcher(this.editInput, null, null, null, imeiCallback);
        }
    }
}
