/*
 * Binds an order list card. The two-argument constructor fills a ten-slot array from viewIndexes,
 * and the three-argument one passes nine child views to OrderItemBinding2 and keeps the CardView
 * root. No values are bound, so the bit set by invalidateAll only schedules one rebind pass. It
 * also keeps hasPendingBindings true until executeBindings clears it under the same lock.
 */
package app.ui.binding2;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;

/**
 * Binding with no variables. Nothing is observed, and executeBindings() only clears the dirty flags.
 */
public class OrderItemBinding3 extends OrderItemBinding2 {

    /**
     * Ids fill slots 1 to 9, and the CardView root fills slot 0.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.layout_content, 1);
        viewIndexes.put(R.id.image_avatar, 2);
        viewIndexes.put(R.id.text_id, 3);
        viewIndexes.put(R.id.image_select, 4);
        viewIndexes.put(R.id.text_money, 5);
        viewIndexes.put(R.id.layout_origin_price, 6);
        viewIndexes.put(R.id.text_old_m, 7);
        viewIndexes.put(R.id.text_old_money, 8);
        viewIndexes.put(R.id.text_time, 9);
    }
    public final CardView cardRoot;
    /**
     * -1L sets every bit, so a pending rebind is reported from construction onward.
     */
    public long dirtyFlags = -1L;

    public OrderItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIndexes));
    }

    /**
     * The casts fix the expected view types. A slot holding a view of another class fails here
     * with ClassCastException.
     */
    public OrderItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange() always returns false.
        super(bindingComponent, root, 0
                , (com.yy.eco.ui.widget.AvatarView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
        );
        this.cardRoot = (androidx.cardview.widget.CardView) bindings[0];
        this.cardRoot.setTag(null);
        setRootTag(root);
        // Runs last, so requestRebind sees a fully built binding.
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
        // The flags are zeroed under the lock even though no view is updated, so
        // hasPendingBindings turns false after one pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
