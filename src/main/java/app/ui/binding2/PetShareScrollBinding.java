/*
 * Binds a share layout whose root is a ScrollView to PetShareBaseBinding, with no variables. The
 * constructor maps ten view slots, nine of them by id, hands those nine to the parent in its own
 * parameter order, keeps the root itself, and calls invalidateAll. That call sets dirty bit 0x1
 * and schedules a rebind, and executeBindings only clears the bit again, since no field is ever
 * observed.
 */
package app.ui.binding2;

import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.uupet.R;

public class PetShareScrollBinding extends PetShareBaseBinding {

    /**
     * Every child used here is found by id in slots 1 to 9; slot 0 is the root.
     */
    public static final android.util.SparseIntArray viewIdMap =
            new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.layout_content, 1);
        viewIdMap.put(R.id.layout_header, 2);
        viewIdMap.put(R.id.avatar, 3);
        viewIdMap.put(R.id.tvPetName, 4);
        viewIdMap.put(R.id.image, 5);
        viewIdMap.put(R.id.layout_share_wx, 6);
        viewIdMap.put(R.id.layout_share_wx_circle, 7);
        viewIdMap.put(R.id.layout_share_download, 8);
        viewIdMap.put(R.id.layout_share_more, 9);
    }

    /**
     * Starts with all bits set, so the binding is dirty until the first executeBindings() clears it.
     */
    public long mDirtyFlags = -1L;

    // views
    public final android.widget.ScrollView scrollRoot;

    public PetShareScrollBinding(DataBindingComponent bindingComponent,
                                 View root) {
        // Ten slots: the root plus the nine ids in viewIdMap.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    public PetShareScrollBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // The parent's parameter order differs from viewIdMap: the avatar is slot 3 but comes
        // first, and the pet-name text, slot 4, comes last.
        super(bindingComponent, root, 0
                , (com.yy.eco.ui.widget.AvatarView) bindings[3]
                , (com.yy.comm.tangram.widgets.ResizableImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[4]
        );
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        // Clears the tag by which the mapping step found the root.
        this.scrollRoot.setTag(null);
        setRootTag(root);
        // Called after all fields are set, so the scheduled rebind sees a complete binding.
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Leaves exactly 0x1 pending whatever was set before.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * @return true if binding expressions are dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from construction until the first executeBindings resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is registered, so this path never requests a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Zeroing under the lock lets a concurrent invalidateAll set the bit again for a later
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
