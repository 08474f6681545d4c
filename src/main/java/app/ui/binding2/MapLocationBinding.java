/*
 * Data binding for the safety zone map editor. It binds a ZoneModel's zone name both ways to an
 * EditText and routes clicks on seven image slots to the model as slot indices 0 to 6. mapBindings
 * fills a 15-slot array: the root at 0, the name field at 1, the image slots at 2 to 8, and the
 * tagged views at 9 to 14. The constructor passes these views to MapEditBinding and creates one
 * BindingClickListener per slot. setData and the model's property notifications set bits in
 * mDirtyFlags and request a rebind. executeBindings reads and clears those bits under the lock and
 * then updates the view.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.baidu.mapapi.map.MapView;
import com.uupet.R;

import app.ui.listener.BindingClickListener;
import app.pet.setup.SafetyZoneMapFragment;

public class MapLocationBinding extends MapEditBinding implements BindingClickListener.ClickCallback {

    /**
     * Only slots 9 to 14 are listed here; mapBindings fills slots 0 to 8 from the layout's binding
     * tags.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.map_view, 9);
        VIEWS_WITH_IDS.put(R.id.text_radius, 10);
        VIEWS_WITH_IDS.put(R.id.seek_bar, 11);
        VIEWS_WITH_IDS.put(R.id.layout_name, 12);
        VIEWS_WITH_IDS.put(R.id.btn_del, 13);
        VIEWS_WITH_IDS.put(R.id.image_location, 14);
    }

    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    /**
     * Shows ZoneModel.getZoneName, and nameChangedCallback writes user edits back through
     * setZoneName.
     */
    @NonNull
    public final EditText editName;
    // variables
    public long mDirtyFlags = -1L;

    public MapLocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the highest slot, 14, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, VIEWS_WITH_IDS));
    }

    public MapLocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // A local field count of 1 reserves observed field 0 for the ZoneModel, which setData
        // registers. Views go in the parent's order: slot 13, slots 2 to 8, then slots 14, 12, 9,
        // 11 and 10.
        super(bindingComponent, root, 1, (android.widget.Button) bindings[13],
                (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4],
                (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7],
                (ImageView) bindings[8], (ImageButton) bindings[14],
                (android.widget.LinearLayout) bindings[12], (MapView) bindings[9],
                (SeekBar) bindings[11], (android.widget.TextView) bindings[10]);
        // Clears the binding tags that mapBindings used to find these views.
        this.imageSlot1.setTag(null);
        this.imageSlot2.setTag(null);
        this.imageSlot3.setTag(null);
        this.imageSlot4.setTag(null);
        this.imageSlot5.setTag(null);
        this.imageSlot6.setTag(null);
        this.imageSlot7.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.editName = (android.widget.EditText) bindings[1];
        this.editName.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback6 = new BindingClickListener(this, 6);
        // Ids 1 to 7 are the sourceId values that onViewClick switches on. The listeners are built
        // before invalidateAll so they exist when a rebind installs them.
        mClickCallback4 = new BindingClickListener(this, 4);
        mClickCallback2 = new BindingClickListener(this, 2);
        mClickCallback7 = new BindingClickListener(this, 7);
        mClickCallback5 = new BindingClickListener(this, 5);
        mClickCallback3 = new BindingClickListener(this, 3);
        mClickCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 alone is enough. executeBindings tests mask 0x7 for the text and bit 0x4
            // for the listeners, so 4 redoes both.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Only local field 0, the ZoneModel, is observed. Any other id returns false, which
        // requests no rebind.
        switch (localFieldId) {
            case 0: {
                SafetyZoneMapFragment.ZoneModel data = (SafetyZoneMapFragment.ZoneModel) object;
                return onChangeData(fieldId);
            }
        }
        return false;
    }

    /**
     * Returning true makes the base class schedule a rebind. For example, fieldId 42 sets 0x2, and
     * executeBindings' 0x7 mask then refreshes the name. Other property ids return false and are
     * ignored.
     */
    public final boolean onChangeData(int fieldId) {
        // field id 0 marks every property of the data object as changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        } else if (fieldId == 42) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setData(@Nullable SafetyZoneMapFragment.ZoneModel Data) {
        // Moves observation of field 0 to the new model, so its property changes reach
        // onFieldChange and the old model's no longer do.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable id 9 changed.
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The name stays null when there is no model, so setText then clears the field.
        java.lang.String dataZoneName = null;
        SafetyZoneMapFragment.ZoneModel data = mData;

        // 0x7 matches any of the three bits. Flags of 0x2 from a name change, 0x1 from setData, or
        // 0x4 on the first pass each read the name.
        if ((dirtyFlags & 0x7L) != 0) {


                if (data != null) {
                    // read data.zoneName
                    dataZoneName = data.getZoneName();
                }
        }
        // Only the initial pass carries 0x4. Later data changes set only 0x1 or 0x2, so the
        // listeners and the watcher are installed once.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageSlot1.setOnClickListener(mClickCallback1);
            this.imageSlot2.setOnClickListener(mClickCallback2);
            this.imageSlot3.setOnClickListener(mClickCallback3);
            this.imageSlot4.setOnClickListener(mClickCallback4);
            this.imageSlot5.setOnClickListener(mClickCallback5);
            this.imageSlot6.setOnClickListener(mClickCallback6);
            this.imageSlot7.setOnClickListener(mClickCallback7);
            // Only the after-change slot gets a listener; the before and on-change callbacks stay
            // null.
            TextViewBindingAdapter.setTextWatcher(this.editName, null, null, null, nameChangedCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText does nothing when the text is unchanged, so rebinding
            // the same name does not rewrite the field.
            TextViewBindingAdapter.setText(this.editName, dataZoneName);
        }
    }
    // Listener Stub Implementations
    // writes edits of the name field back to the data object
    public InverseBindingListener nameChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text and stores it in whichever model is current. When
            // mData is null the edit is simply not written anywhere.
            String newValue = TextViewBindingAdapter.getTextString(MapLocationBinding.this.editName);
            SafetyZoneMapFragment.ZoneModel dataObj = mData;
            boolean dataJavaLangObjectNull = dataObj != null;
            if (dataJavaLangObjectNull) {
                dataObj.setZoneName(newValue);
            }
        }
    };


    @Override
    public final void onViewClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // data != null
                boolean dataJavaLangObjectNull = false;
                // data
                SafetyZoneMapFragment.ZoneModel data = mData;


                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {
                    data.updateIcon(callbackArg_0, 0);
                }
	 			break;
            }
            case 2: {
                // localize variables for thread safety
                // data != null
                boolean dataJavaLangObjectNull = false;
                // data
                SafetyZoneMapFragment.ZoneModel data = mData;


                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {
                    data.updateIcon(callbackArg_0, 1);
                }
	 			break;
            }
            case 3: {
                // localize variables for thread safety
                // data != null
                boolean dataJavaLangObjectNull = false;
                // data
                SafetyZoneMapFragment.ZoneModel data = mData;


                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {
                    data.updateIcon(callbackArg_0, 2);
                }
	 			break;
            }
            case 4: {
                // localize variables for thread safety
                // data != null
                boolean dataJavaLangObjectNull = false;
                // data
                SafetyZoneMapFragment.ZoneModel data = mData;


                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {
                    data.updateIcon(callbackArg_0, 3);
                }
	 			break;
            }
            case 5: {
                // localize variables for thread safety
                // data != null
                boolean dataJavaLangObjectNull = false;
                // data
                SafetyZoneMapFragment.ZoneModel data = mData;


                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {
                    data.updateIcon(callbackArg_0, 4);
                }
	 			break;
            }
            case 6: {
                // localize variables for thread safety
                // data != null
                boolean dataJavaLangObjectNull = false;
                // data
                SafetyZoneMapFragment.ZoneModel data = mData;


                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {
                    data.updateIcon(callbackArg_0, 5);
                }
	 			break;
            }
            case 7: {
                // localize variables for thread safety
                // data != null
                boolean dataJavaLangObjectNull = false;
                // data
                SafetyZoneMapFragment.ZoneModel data = mData;


                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {
                    data.updateIcon(callbackArg_0, 6);
                }
	 			break;
            }
        }
    }
    /**
     * Each listener is assigned once in the constructor and reused on every rebind.
     */
    public final android.view.View.OnClickListener mClickCallback6;
    public final android.view.View.OnClickListener mClickCallback4;
    public final android.view.View.OnClickListener mClickCallback2;
    public final android.view.View.OnClickListener mClickCallback7;
    public final android.view.View.OnClickListener mClickCallback5;
    public final android.view.View.OnClickListener mClickCallback3;
    public final android.view.View.OnClickListener mClickCallback1;


}
