/*
 * Binds an input dialog layout, handing its edit field and cancel and confirm text views to the
 * EditDialogBinding3 base and keeping the LinearLayout from slot 0. It observes no fields, so its
 * dirty state only ever holds the single invalidate bit set by invalidateAll.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.uupet.R;

public class InputDialogBinding extends EditDialogBinding3 {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 1 to 3 hold views found by ID; slot 0 comes from the tagged LinearLayout.
        viewIdMap.put(R.id.edit, 1);
        viewIdMap.put(R.id.cancel, 2);
        viewIdMap.put(R.id.confirm, 3);
    }

    public long pendingFlags = -1L;
    public final LinearLayout rootLayout;
    public InputDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 4 is one more than the highest slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    public InputDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is registered for change tracking, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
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
            // 0x1 is the only flag; it keeps hasPendingBindings true until the next
            // executeBindings.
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
        // Only takes and clears the flags; there are no bound values to apply, so a rebind just
        // resets the pending state.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
    }

}
