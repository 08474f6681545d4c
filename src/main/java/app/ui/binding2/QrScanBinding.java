/*
 * Binds the QR scanning layout, whose root LinearLayout holds a surface container, a viewfinder
 * and a no-network tip, and passes those three views up to QrScanBaseBinding. It has no variables
 * or observed fields, so its work is done by mapping the views once at construction. A binding
 * pass does nothing but clear the dirty flags.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;
import com.yy.comm.zxing.view.ViewfinderView;

public class QrScanBinding extends QrScanBaseBinding {

    /**
     * These entries fill slots 1 to 3 of the four-slot binding array by id, and slot 0 holds the
     * root LinearLayout.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.surface_container, 1);
        viewIds.put(R.id.qrcode_viewfinder, 2);
        viewIds.put(R.id.tv_not_network_tip, 3);
    }
    // views
    public final LinearLayout rootLayout;

    /**
     * All ones at first, until the constructor's invalidateAll sets it to 0x1; hasPendingBindings
     * reports that bit until executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    public QrScanBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    public QrScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ViewfinderView) bindings[2],
                (SurfaceView) bindings[1],
                (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
