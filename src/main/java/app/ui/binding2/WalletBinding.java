/*
 * Binds the wallet layout without data. viewIndexes places seven views in slots 1 to 7, and the
 * two-argument constructor fills an eight-slot array from the inflated tree. The three-argument
 * constructor passes those views to WalletBindingBase and keeps the FrameLayout root from slot 0.
 * The only state is dirtyFlags, which invalidateAll sets, hasPendingBindings tests and
 * executeBindings clears, each under the object lock.
 */
package app.ui.binding2;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.uupet.R;

/**
 * Binding with no variables for the wallet layout; executeBindings() only clears the dirty flags.
 */
public class WalletBinding extends WalletBindingBase {

    /**
     * The highest slot is 7, and one extra slot for the root gives the array size of 8 used below.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.layout_money, 1);
        viewIndexes.put(R.id.image_see, 2);
        viewIndexes.put(R.id.layout_cash, 3);
        viewIndexes.put(R.id.text_cash, 4);
        viewIndexes.put(R.id.text_okpay, 5);
        viewIndexes.put(R.id.text_recharge, 6);
        viewIndexes.put(R.id.text_withdraw, 7);
    }
    public final FrameLayout cashRoot;
    /**
     * -1L sets all bits, so the binding is pending from construction onward.
     */
    public long dirtyFlags = -1L;

    public WalletBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIndexes));
    }

    /**
     * Two FrameLayouts are involved: layout_cash in slot 3 goes to the base, while slot 0 becomes
     * cashRoot here.
     */
    public WalletBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange() always returns false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
        );
        this.cashRoot = (android.widget.FrameLayout) bindings[0];
        this.cashRoot.setTag(null);
        setRootTag(root);
        // Requests the first pass only after the root is tagged.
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
        // The pass is just the swap to zero; no view depends on the copy.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
