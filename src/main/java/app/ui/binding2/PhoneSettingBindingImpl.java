/*
 * Connects the phone setting layout to ChangePhoneBinding. The root LinearLayout, the phone text
 * in slot 1 and the change-phone button in slot 2 are found and passed up, and no values are
 * bound. invalidateAll, hasPendingBindings and executeBindings only set, test and clear
 * mDirtyFlags.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.uupet.R;

public class PhoneSettingBindingImpl extends ChangePhoneBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_phone, 1);
        sViewsWithIds.put(R.id.btn_change_phone, 2);
    }
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout layout;
    public PhoneSettingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: one for the root and one for each id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public PhoneSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The button comes from slot 2 and the text from slot 1, matching the ids registered
        // above.
        super(bindingComponent, root, 0
            , (android.widget.Button) objects[2]
            , (android.widget.TextView) objects[1]
            );
        this.layout = (android.widget.LinearLayout) objects[0];
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 keeps hasPendingBindings true until executeBindings next runs.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
