/*
 * Binds a QR share layout, with no variables, to ShareQrBinding. The constructor maps five slots,
 * four of them by id, passes those to the parent, keeps the root layout, and calls invalidateAll
 * to mark bit 0x1 and schedule a rebind. executeBindings clears the bit, so hasPendingBindings
 * reports false until the next invalidate.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;

public class QrCodeBinding2 extends ShareQrBinding {

    public static final android.util.SparseIntArray viewIdMap =
            new android.util.SparseIntArray();

    static {
        // Slots 1 to 4 come from these ids; slot 0 is the root layout.
        viewIdMap.put(R.id.layout_qr, 1);
        viewIdMap.put(R.id.avatar_view, 2);
        viewIdMap.put(R.id.text_nickname, 3);
        viewIdMap.put(R.id.img_qr, 4);
    }

    /**
     * Starts with all bits set, so the binding is dirty until the first executeBindings() clears it.
     */
    public long dirtyFlags = -1L;

    // views
    public final android.widget.LinearLayout rootLayout;

    public QrCodeBinding2(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    public QrCodeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the avatar (slot 2), the QR image (4), the QR layout (1) and the
        // nickname text (3) in that order.
        super(bindingComponent, root, 0
                , (com.yy.eco.ui.widget.AvatarView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the mapping step used for the root layout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Kept last so the rebind is requested only once every field is assigned.
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets, rather than adds, the single bit this class uses.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * @return true if binding expressions are dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also true while the starting value -1 is still in place.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so changes never trigger a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The field is read and zeroed in one locked step, so a bit set at the same time is
            // not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
