/*
 * Binds a QR code layout whose LinearLayout, nickname, money, QR image, set-money and save views
 * come from mapBindings and are passed to QrCodeBindingBase. Nothing is observed, so pendingFlags
 * only records whether a bind is still due: -1 at construction, 0x1 after invalidateAll, and 0
 * after executeBindings.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.uupet.R;

public class QrCodeBinding3 extends QrCodeBindingBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long pendingFlags = -1L;

    static {
        // Slots 1 to 5 are found by ID; slot 0 is the tagged LinearLayout.
        viewIdMap.put(R.id.text_nickname, 1);
        viewIdMap.put(R.id.text_money, 2);
        viewIdMap.put(R.id.img_qr, 3);
        viewIdMap.put(R.id.text_set_money, 4);
        viewIdMap.put(R.id.text_save, 5);
    }

    public QrCodeBinding3(DataBindingComponent bindingComponent, View root) {
        // The array size of 6 is one more than the highest slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    public QrCodeBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The LinearLayout from slot 0 is passed as layoutQr, the only view the base keeps.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
        );
        // Clears the binding tag on the slot 0 LinearLayout now that it is resolved.
        this.layoutQr.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag marks a bind as due until executeBindings clears it.
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0L) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean onFieldChange(int LocalFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        // Only clears the flags; no values are bound, so the pass just ends the pending state.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
    }

}
