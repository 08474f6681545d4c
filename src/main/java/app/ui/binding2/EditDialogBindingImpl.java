/*
 * Binds a dialog layout made of a LinearLayout with a text field and an OK button, and observes no
 * data. The constructor maps the three views, hands the button and the field to the base class and
 * calls invalidateAll. executeBindings then only clears the bit set there, so hasPendingBindings
 * reports false afterwards.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;

public class EditDialogBindingImpl extends EditDialogBinding {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // Slot 1 holds the field and slot 2 the button; slot 0 is the root, which the constructor
        // reads without an id entry.
        viewIds.put(R.id.edit, 1);
        viewIds.put(R.id.btn_ok, 2);
    }

    public final LinearLayout rootLayout;
    public long dirtyBits = -1L;

    public EditDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus its two children.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    public EditDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (EditText) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used. hasPendingBindings stays true from here until the next
            // executeBindings clears it.
            dirtyBits = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyBits != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is no observed object, so no field change is ever acted on.
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound here; only the pending flags are cleared
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = dirtyBits;
            dirtyBits = 0;
        }
    }
}
