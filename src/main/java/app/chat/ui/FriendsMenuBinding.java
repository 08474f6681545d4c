/*
 * Binds a friends-menu layout with four views found by ID: contacts, its badge, add-friend and
 * transfer. The constructor fills five slots with mapBindings, hands the typed views to
 * FriendsMenuBindingBase and stores the root LinearLayout. Its dirty flag, read and written only
 * under the instance lock, drives invalidateAll, hasPendingBindings and executeBindings.
 */
package app.chat.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.yy.comm.widget.BadgeTextView;
import com.yy.imui.R;

import androidx.databinding.DataBindingComponent;

public class FriendsMenuBinding extends FriendsMenuBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contacts, 1);
        sViewsWithIds.put(R.id.contacts_badge, 2);
        sViewsWithIds.put(R.id.add_friend, 3);
        sViewsWithIds.put(R.id.transfer, 4);
    }

    public FriendsMenuBinding(DataBindingComponent b, View root) {
        // Five slots: the root at index 0 plus the four IDs from the table.
        this(b, root, ViewDataBinding.mapBindings(b, root, 5, null, sViewsWithIds));
    }

    public FriendsMenuBinding(DataBindingComponent b, View root, Object[] bindings) {
        // The order matches the base constructor: slot 3 (add_friend), slot 1 (contacts), slot 2
        // (contacts_badge), then slot 4 (transfer).
        super(b, root, 0
                , (FrameLayout) bindings[3]
                , (FrameLayout) bindings[1]
                , (BadgeTextView) bindings[2]
                , (FrameLayout) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the bit 1 that the constructor leaves behind, means
            // executeBindings has not yet run.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public final LinearLayout rootLayout;
}
