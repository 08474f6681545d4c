/*
 * Connects the user info layout to ProfileBaseBinding. The avatar, nickname and phone views are
 * found by id in slots 1 to 3, and the FrameLayout root sits in slot 0. No values are bound, so a
 * rebind only clears mDirtyFlags.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.uupet.R;

public class UserInfoBindingImpl extends ProfileBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_view, 1);
        sViewsWithIds.put(R.id.text_nickname, 2);
        sViewsWithIds.put(R.id.text_phone, 3);
    }
    public long mDirtyFlags = -1L;
    public UserInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public UserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) objects[1]
            , (android.widget.FrameLayout) objects[0]
            , (android.widget.TextView) objects[2]
            , (android.widget.TextView) objects[3]
            );
        // rootLayout comes from the superclass; its lookup tag is cleared once the views are held.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 marks a pending rebind, which executeBindings clears.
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
