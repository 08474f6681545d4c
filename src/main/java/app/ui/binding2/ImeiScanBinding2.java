/*
 * Binds an ImeiState to an edit text in both directions. setData and the field changes reported
 * through onFieldChange set bits in dirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits and writes the state's IMEI into the edit text. On a full rebind it also
 * attaches textListener, which copies each edit back into the state; every flag access is
 * synchronized on the binding.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.pet.setup.PetDeviceFragment;
import com.uupet.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ImeiScanBinding2 extends ScanInputBinding2 {

    /**
     * Maps view ids to their slots in the bindings array; slots 0 and 1, the root layout and the
     * edit text, are not listed here.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.image_scan, 2);
        viewIds.put(R.id.btn_next, 3);
    }

    /**
     * Bit 1 means the state object or all of its fields changed, bit 2 means its field 14 changed,
     * and bit 4 means a full rebind. The constructor's invalidateAll replaces this starting
     * all-ones value with 4.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public ImeiScanBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (Button) bindings[3],
                (EditText) bindings[1],
                (ImageView) bindings[2]
        );
        this.editText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Bit 4 makes the first executeBindings both fill the text and attach the text watcher.
        invalidateAll();
    }

    public ImeiScanBinding2(DataBindingComponent bindingComponent, View root) {
        // Four binding slots, indices 0 to 3, matching the casts in the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void setData(PetDeviceFragment.ImeiState data) {
        // Observes the new state in local slot 0, so its property changes arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, data);
        this.data = data;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                app.pet.setup.PetDeviceFragment.ImeiState changedData = (app.pet.setup.PetDeviceFragment.ImeiState) object;
                return onChangeData(fieldId);
        }
        return false;
    }


    public final boolean onChangeData(int fieldId) {
        // Field id 0 is the data binding library's id for all properties at once, so it is treated
        // like a new state object.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes and clears the flags under the lock, so a change that arrives while binding runs
        // sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String dataImei = null;
        PetDeviceFragment.ImeiState data = this.data;

        // Mask 7 covers all three bits, so any change reloads the IMEI, and a null state sets null
        // text. Example: after setData, dirtyFlags is 1; 1 & 7 is 1, so the text updates, but 1 &
        // 4 is 0, so the watcher is not attached again.
        if ((dirtyFlags & 7) != 0) {

            if (data != null) {
                dataImei = data.getImei();
            }
        }

        if ((dirtyFlags & 7) != 0) {

            TextViewBindingAdapter.setText(this.editText, dataImei);
        }
        if ((dirtyFlags & 4) != 0) {

            // The same listener instance stays valid when the state object changes, so it is
            // attached only on a full rebind.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, textListener);
        }
    }


    // Writes the edited text back into the bound IMEI state
    public InverseBindingListener textListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            String dataImei = TextViewBindingAdapter.getTextString(ImeiScanBinding2.this.editText);
            PetDeviceFragment.ImeiState data = ImeiScanBinding2.this.data;

            // data != null
            boolean dataJavaLangObjectNull = false;

            // An edit made while no state is bound is dropped.
            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {

                data.setImei(dataImei);
            }
        }
    };
}
