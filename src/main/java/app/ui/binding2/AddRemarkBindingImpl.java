/*
 * Concrete binding for the remark layout: the static id table places seven child views into an
 * eight-slot array, the constructor casts them and hands them to RemarkBindingBase, and dirtyFlags
 * tracks whether a rebind is pending. No layout variable or observed field exists, so
 * executeBindings only consumes the flags.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class AddRemarkBindingImpl extends RemarkBindingBase {

    public static final SparseIntArray viewIndexes;
    static {
        // Slot 0 is left for the RelativeLayout root; the ids here fill slots 1 to 7, which the
        // constructor reads back by the same numbers, e.g. btn_ok at slot 7 becomes the Button
        // argument.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(com.uupet.R.id.image_avatar, 1);
        viewIndexes.put(com.uupet.R.id.text_nickname, 2);
        viewIndexes.put(com.uupet.R.id.text_phone, 3);
        viewIndexes.put(com.uupet.R.id.edit, 4);
        viewIndexes.put(com.uupet.R.id.text_remark, 5);
        viewIndexes.put(com.uupet.R.id.add_remark, 6);
        viewIndexes.put(com.uupet.R.id.btn_ok, 7);
    }
    /**
     * Starts with all bits set, so a binding counts as pending even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    public long dirtyFlags = -1L;
    // views
    public final android.widget.RelativeLayout rootLayout;

    public AddRemarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIndexes));
    }
    public AddRemarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (com.yy.eco.ui.widget.AvatarView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        // Reading and zeroing under the lock makes hasPendingBindings report false once a pass
        // begins.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
