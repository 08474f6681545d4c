/*
 * Concrete Wi-Fi selection binding whose constructor finds a button, two text views, two recycler
 * views and the root layout through mapBindings, passing all but the root to WifiSelectBinding. A
 * change reported on local field 0 marks the flags dirty and, by returning true, has the library
 * schedule a rebind. executeBindings then clears the flags.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.pet.setup.SetPetWifiFragment;

import com.uupet.R;

/**
 * Wi-Fi selection binding. The local field count is 1, invalidateAll() sets bit 0x2, and a change to field 0
 * sets bit 0x1.
 */
public class WifiSelectBindingImpl extends WifiSelectBinding {

    /**
     * Five ids fill slots 1 to 5, with the root LinearLayout in slot 0, so mapBindings gets 6
     * slots.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.recycler_view_selected, 1);
        viewIds.put(R.id.text_wifi_select, 2);
        viewIds.put(R.id.recycler_view, 3);
        viewIds.put(R.id.btn_next, 4);
        viewIds.put(R.id.iv_wifi_desc, 5);
    }

    public final LinearLayout rootLayout;

    /**
     * Holds every bit until the constructor's invalidateAll sets it to 0x2.
     */
    public long dirtyFlags = -1;


    public WifiSelectBindingImpl(DataBindingComponent bc, View rootView) {
        this(bc, rootView, ViewDataBinding.mapBindings(bc, rootView, 6, null, viewIds));
    }

    public WifiSelectBindingImpl(DataBindingComponent bc, View rootView, Object[] bindings) {
        // Slots go to the superclass in the order 4, 5, 3, 1, 2: btn_next, iv_wifi_desc,
        // recycler_view, recycler_view_selected, text_wifi_select.
        super(bc, rootView, 1
                , (Button) bindings[4]
                , (TextView) bindings[5]
                , (RecyclerView) bindings[3]
                , (RecyclerView) bindings[1]
                , (TextView) bindings[2]
        );
        // root layout
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(rootView);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setData(SetPetWifiFragment.WifiStateHolder Data) {
    }

    /**
     * Only local field 0 is known. For any other id, the change is ignored and no rebind is
     * requested.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        switch (localFieldId) {
            case 0: {
                SetPetWifiFragment.WifiStateHolder changedData = (SetPetWifiFragment.WifiStateHolder) data;
                return onDataChanged(fieldId);
            }
        }
        return false;
    }

    /**
     * Any property id other than 0 returns false and leaves the flags unchanged.
     */
    public final boolean onDataChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long currentDirtyFlags = 0;
        synchronized(this) {
            currentDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
    }
}
