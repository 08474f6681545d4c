/*
 * Concrete binding for a pet QR code screen with no bound variables. The two-argument constructor
 * has mapBindings fill a 14-slot array, with the root LinearLayout at 0 and the views in
 * sViewsWithIds at their listed indices. It then passes the 13 mapped views to PetQrBaseBinding.
 * The dirty-flag methods only record whether a rebind is pending, and executeBindings clears them
 * without setting any view.
 */
package app.ui.binding2;

import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;

public class QrCodeBinding extends PetQrBaseBinding  {

    /**
     * Covers slots 1 to 13; slot 0 is the root, which the constructor keeps as mboundView0.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_qr, 1);
        sViewsWithIds.put(R.id.avatar_view, 2);
        sViewsWithIds.put(R.id.text_nickname, 3);
        sViewsWithIds.put(R.id.text_age, 4);
        sViewsWithIds.put(R.id.ic_share, 5);
        sViewsWithIds.put(R.id.img_qr, 6);
        sViewsWithIds.put(R.id.text_desc, 7);
        sViewsWithIds.put(R.id.layout_users, 8);
        sViewsWithIds.put(R.id.layout_avatar, 9);
        sViewsWithIds.put(R.id.avatar_1, 10);
        sViewsWithIds.put(R.id.avatar_2, 11);
        sViewsWithIds.put(R.id.avatar_3, 12);
        sViewsWithIds.put(R.id.text_num, 13);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * Stays -1 until the constructor's invalidateAll resets it to the single bit 0x1.
     */
    public long mDirtyFlags = -1L;

    public QrCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 14 is the root slot plus the 13 ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));

    }

    public QrCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, the avatars
        // from slots 10 to 12 come before avatar_view from slot 2.
        super(bindingComponent, root, 0
                , (com.yy.eco.ui.widget.AvatarView) bindings[10]
                , (com.yy.eco.ui.widget.AvatarView) bindings[11]
                , (com.yy.eco.ui.widget.AvatarView) bindings[12]
                , (com.yy.eco.ui.widget.AvatarView) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[13]
        );
        this.mboundView0 =  (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once it has been taken from slot 0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // No observed fields exist, so only invalidateAll can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock leaves hasPendingBindings false after the pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
