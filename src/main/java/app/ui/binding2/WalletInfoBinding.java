/*
 * Concrete binding for a wallet info layout. The first constructor gathers the root and four child
 * views into a five-slot array using viewIdMap. The second passes the image and three text views
 * to QrCodeBinding4 and keeps the root. No expressions are bound, so invalidateAll sets a single
 * dirty bit and executeBindings only clears it.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;

public class WalletInfoBinding extends QrCodeBinding4  {

    /**
     * Slots 1 to 4 are the money text, QR image, nickname and phone. Slot 0 is the root.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.text_money, 1);
        viewIdMap.put(R.id.img_qr, 2);
        viewIdMap.put(R.id.text_nickname, 3);
        viewIdMap.put(R.id.text_phone, 4);
    }

    public final android.widget.LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public WalletInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    public WalletInfoBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the parent's order, not slot order: slot 2 first, then slots 1, 3 and
        // 4.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
