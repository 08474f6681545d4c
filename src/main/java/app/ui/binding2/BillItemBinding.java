/*
 * Binds a bill list row for data binding. The static table puts six view ids at slots 1 to 6 of a
 * seven-slot array, and slot 0 holds the root layout. The two-argument constructor fills that
 * array with mapBindings, hands the views to the parent constructor in the order it expects, and
 * then marks a full rebind pending. No variables or observable fields are bound, so
 * executeBindings only clears the dirty flags.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;

public class BillItemBinding extends TransactionItemBinding {

    /**
     * Values are positions in the array that mapBindings returns. The count of 7 passed in the
     * constructor is the highest index, 6, plus one.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.image, 1);
        VIEWS_WITH_IDS.put(R.id.text_type, 2);
        VIEWS_WITH_IDS.put(R.id.text_date, 3);
        VIEWS_WITH_IDS.put(R.id.text_money, 4);
        VIEWS_WITH_IDS.put(R.id.text_status, 5);
        VIEWS_WITH_IDS.put(R.id.divide, 6);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // variables
    public long mDirtyFlags = -1L;

    public BillItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEWS_WITH_IDS));
    }

    public BillItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Views go in the parent's parameter order, not slot order: slot 6 first, then slots 1, 3,
        // 4, 5 and 2.
        super(bindingComponent, root, 0, (View) bindings[6],
                (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[2]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks a full rebind as pending. hasPendingBindings reports true until
            // executeBindings resets the flags to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The local field count is 0, so there is never an observed field to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and resetting under the lock means a change that arrives during binding sets
            // fresh bits instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
