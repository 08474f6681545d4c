/*
 * Connects a PetAdvanceHandler view model to a settings layout through dirty bits and five click
 * listeners. The constructor collects six views without an id map, creates five
 * BindingClickListener objects with fixed source ids and calls invalidateAll. setViewModel and
 * property changes set bits in dirtyBits, and executeBindings reads and clears them to decide
 * which rows to refresh. onViewClick turns a source id into the matching handler call. Bit 0x10
 * stands for a full refresh, 0x1 for a new or wholly changed handler, and 0x2, 0x4 and 0x8 for
 * single properties.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yy.comm.widget.TextCheckCell;
import com.yy.comm.widget.TextItemView;

import app.ui.listener.BindingClickListener;

/**
 * Shows handler values in three rows and sends the clicks on all five rows through onViewClick.
 */
public class ZoneWifiBinding extends ProfileEditBinding implements BindingClickListener.ClickCallback {

    public final LinearLayout rootLayout;
    /**
     * Taken from slot 3. It shows the handler's zone summary and reports clicks as source id 3,
     * which calls onZoneClick.
     */
    public final TextItemView zoneItem;
    /**
     * Taken from slot 4. Its clicks use source id 4, which calls onBindDeviceClick; no text is
     * bound to it.
     */
    public final TextItemView extraItem;
    // each listener forwards its source id to onViewClick
    public final View.OnClickListener firstClickListener;
    public final View.OnClickListener secondClickListener;
    public final View.OnClickListener thirdClickListener;
    public final View.OnClickListener fourthClickListener;
    public final View.OnClickListener fifthClickListener;
    /**
     * All bits are set until invalidateAll narrows the value to 0x10.
     */
    public long dirtyBits = -1L;

    public ZoneWifiBinding(DataBindingComponent bindingComponent, View root) {
        // A null id map means each of the six views is found by its binding tag rather than by an
        // id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    public ZoneWifiBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, used for the handler. The three base-class views come from
        // slots 5, 1 and 2.
        super(bindingComponent, root, 1
                , (TextCheckCell) bindings[5]
                , (TextItemView) bindings[1]
                , (TextItemView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.zoneItem = (TextItemView) bindings[3];
        this.zoneItem.setTag(null);
        this.extraItem = (TextItemView) bindings[4];
        this.extraItem.setTag(null);
        this.modeCell.setTag(null);
        this.nicknameItem.setTag(null);
        this.phoneItem.setTag(null);
        setRootTag(root);
        // listeners
        this.firstClickListener = new BindingClickListener(this, 5);
        this.secondClickListener = new BindingClickListener(this, 3);
        this.thirdClickListener = new BindingClickListener(this, 4);
        this.fourthClickListener = new BindingClickListener(this, 1);
        this.fifthClickListener = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask used by executeBindings, so one full refresh rereads all three
            // values and attaches all five listeners.
            dirtyBits = 0x10L;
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
    public void setViewModel(app.family.removal.PetAdvanceSettingFragment.PetAdvanceHandler ViewModel) {
        // Registering under local field 0 routes the handler's property changes to onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x1 is part of the 0x19, 0x15 and 0x13 masks, so a new handler refreshes all three
            // text rows but leaves the listeners alone. The listeners need no reattachment because
            // onViewClick reads this.viewModel at click time.
            dirtyBits |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                app.family.removal.PetAdvanceSettingFragment.PetAdvanceHandler changed = (app.family.removal.PetAdvanceSettingFragment.PetAdvanceHandler) object;
                return onChangeViewModel(fieldId);
        }
        return false;
    }

    // 0 marks the whole data object as changed; 40, 14 and 43 single properties
    public final boolean onChangeViewModel(int fieldId) {
        // For example, field id 40 sets 0x2, which only the 0x13 mask contains, so only the device
        // label is reread and only nicknameItem changes. Likewise 14 sets 0x4 for the IMEI and
        // phoneItem, and 43 sets 0x8 for the zone summary and zoneItem. Unknown ids return false
        // and request nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyBits |= 0x1L;
            }
            return true;
        } else if (fieldId == 40) {
            synchronized (this) {
                dirtyBits |= 0x2L;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                dirtyBits |= 0x4L;
            }
            return true;
        } else if (fieldId == 43) {
            synchronized (this) {
                dirtyBits |= 0x8L;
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
            // Read and cleared in one locked step, so a change arriving during the update sets new
            // bits for a later pass.
            dirtyBits = 0;
        }
        java.lang.String viewModelZoneSummary = null;
        java.lang.String viewModelImei = null;
        java.lang.String viewModelDeviceLabel = null;
        app.family.removal.PetAdvanceSettingFragment.PetAdvanceHandler viewModel = this.viewModel;
        // The outer mask 0x1f covers all five bits. Each inner mask then picks one value: 0x19 is
        // 0x10|0x8|0x1, 0x15 is 0x10|0x4|0x1 and 0x13 is 0x10|0x2|0x1.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                // With a null handler the value stays null and is still passed to its row below.
                if (viewModel != null) {
                    // read viewModel.zoneSummary
                    viewModelZoneSummary = viewModel.getZoneSummary();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.imei
                    viewModelImei = viewModel.getImei();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deviceLabel
                    viewModelDeviceLabel = viewModel.getDeviceLabel();
                }
            }
        }
        // Only a full refresh attaches the listeners, since they never change after construction.
        if ((dirtyFlags & 0x10L) != 0) {

            this.zoneItem.setOnClickListener(this.secondClickListener);
            this.extraItem.setOnClickListener(this.thirdClickListener);
            this.modeCell.setOnClickListener(this.firstClickListener);
            this.nicknameItem.setOnClickListener(this.fourthClickListener);
            this.phoneItem.setOnClickListener(this.fifthClickListener);
        }
        // Each row is written only when its own mask matched above. For example, a pass with only
        // 0x2 leaves viewModelZoneSummary null, but 0x2 & 0x19 is 0, so zoneItem keeps its text
        // instead of receiving null.
        if ((dirtyFlags & 0x19L) != 0) {

            TextItemView.setRightTextVisible(this.zoneItem, viewModelZoneSummary);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            TextItemView.setRightTextVisible(this.nicknameItem, viewModelDeviceLabel);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextItemView.setRightTextVisible(this.phoneItem, viewModelImei);
        }
    }

    @Override
    public final void onViewClick(int sourceId, View view) {

        // Source ids outside 1 to 5 do nothing, and in every case a null handler means the click
        // is dropped.
        switch (sourceId) {
            case 1: {
                app.family.removal.PetAdvanceSettingFragment.PetAdvanceHandler viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onWifiClick(view);
                }
                break;
            }
            case 2: {
                app.family.removal.PetAdvanceSettingFragment.PetAdvanceHandler viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onImeiClick(view);
                }
                break;
            }
            case 3: {
                app.family.removal.PetAdvanceSettingFragment.PetAdvanceHandler viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onZoneClick(view);
                }
                break;
            }
            case 4: {
                app.family.removal.PetAdvanceSettingFragment.PetAdvanceHandler viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBindDeviceClick(view);
                }
                break;
            }
            // Reached from modeCell, the view built from slot 5.
            case 5: {
                app.family.removal.PetAdvanceSettingFragment.PetAdvanceHandler viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onPowerSaveClick(view);
                }
                break;
            }
        }
    }
}
