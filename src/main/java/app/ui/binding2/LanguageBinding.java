/*
 * Binds the language picker layout. The two-argument constructor finds the root and three radio
 * buttons through viewIndexes, and the three-argument one passes the buttons to
 * LanguageBindingBase and keeps the LinearLayout root. Rebinding only resets dirtyFlags, which
 * invalidateAll, hasPendingBindings and executeBindings share under the object lock.
 */
package app.ui.binding2;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.uupet.R;

/**
 * Binding with no variables for the language picker; executeBindings() only clears the dirty flags.
 */
public class LanguageBinding extends LanguageBindingBase {

    /**
     * Slots 1 to 3 hold the radio buttons and slot 0 holds the root, so mapBindings is asked for 4
     * slots.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.select_english, 1);
        viewIndexes.put(R.id.select_rcn, 2);
        viewIndexes.put(R.id.select_rmm, 3);
    }
    public final LinearLayout languageRoot;
    public long dirtyFlags = -1L;

    public LanguageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexes));
    }

    public LanguageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 means no observable is registered, so onFieldChange never has a change to
        // handle.
        super(bindingComponent, root, 0
                , (android.widget.RadioButton) bindings[1]
                , (android.widget.RadioButton) bindings[2]
                , (android.widget.RadioButton) bindings[3]
        );
        this.languageRoot = (android.widget.LinearLayout) bindings[0];
        this.languageRoot.setTag(null);
        setRootTag(root);
        // Called last, so the first rebind is requested only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks pending work, so hasPendingBindings() returns true until executeBindings() clears the flags.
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
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Read-and-clear under the lock; nothing uses the copy afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
