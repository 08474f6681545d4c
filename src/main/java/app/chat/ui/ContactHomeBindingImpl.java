/*
 * Concrete contact home binding: mapBindings() fills a four-slot array from viewIdMap, the
 * constructor passes slots 3, 2 and 1 as the QR layout, scan layout and search text, and the
 * dirty-flag methods request and track a rebind that binds nothing.
 */
package app.chat.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;

public class ContactHomeBindingImpl extends ContactHomeBinding  {

    /**
     * Slot 0 holds the root, so the three ids use slots 1 to 3 and the array size is 4.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.text_search, 1);
        viewIdMap.put(R.id.layout_scan, 2);
        viewIdMap.put(R.id.layout_my_qr, 3);
    }
    public final android.widget.LinearLayout rootLayout;

    public long dirtyFlags = -1L;

    public ContactHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }
    public ContactHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Writes the flag under the lock but calls requestRebind() outside it, so scheduling the
     * rebind does not hold this binding's monitor.
     */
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen together under the lock so a concurrent invalidateAll()
            // is not lost between them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
