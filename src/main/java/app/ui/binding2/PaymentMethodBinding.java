/*
 * Concrete binding for a layout whose root LinearLayout holds three text-item rows. It finds the
 * views once through mapBindings and passes the rows up to AgentBankBinding. It observes no data,
 * so the dirty-flag cycle only records that a rebind was requested, and executeBindings clears
 * that record without touching any view.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;
import com.yy.comm.widget.TextItemView;

public class PaymentMethodBinding extends AgentBankBinding {

    /**
     * Maps layout ids to slots in the bindings array. Slot 0 is left for the root, so mapBindings
     * is asked for 4 slots.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.tiv_bank, 1);
        viewIds.put(R.id.tiv_bill, 2);
        viewIds.put(R.id.tiv_agent, 3);
    }

    public final LinearLayout rootLayout;

    /**
     * -1 sets every bit, so hasPendingBindings() reports pending work from construction onward.
     */
    public long dirtyFlags = -1;

    public PaymentMethodBinding(DataBindingComponent bc, View rootView) {
        this(bc, rootView, ViewDataBinding.mapBindings(bc, rootView, 4, null, viewIds));
    }

    /**
     * Passes the rows in slot order 3, 1, 2, that is tiv_agent, tiv_bank, tiv_bill, to match the
     * superclass parameter order.
     */
    public PaymentMethodBinding(DataBindingComponent bc, View rootView, Object[] bindings) {
        super(bc, rootView, 0
                , (TextItemView) bindings[3]
                , (TextItemView) bindings[1]
                , (TextItemView) bindings[2]
        );
        // root layout
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(rootView);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long currentDirtyFlags = 0;
        synchronized(this) {
            currentDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
    }


}
