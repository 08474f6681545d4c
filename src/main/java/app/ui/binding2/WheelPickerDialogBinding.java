/*
 * Concrete binding for a dialog layout with a ConstraintLayout root, three text views and a wheel
 * view. The constructor finds them through mapBindings and passes them to LeadTimeDialogBinding.
 * It observes nothing, so onFieldChange returns false and executeBindings only clears the flags
 * that invalidateAll sets.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;
import com.yy.comm.widget.wheelView.WheelView;

public class WheelPickerDialogBinding extends LeadTimeDialogBinding {

    /**
     * tv_cancel, tv_title, tv_submit and wh_view take slots 1 to 4 after the root in slot 0, so
     * mapBindings is asked for 5 slots.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.tv_cancel, 1);
        viewIds.put(R.id.tv_title, 2);
        viewIds.put(R.id.tv_submit, 3);
        viewIds.put(R.id.wh_view, 4);
    }

    public final ConstraintLayout rootLayout;

    /**
     * All bits stay set until invalidateAll in the constructor stores 0x1.
     */
    public long dirtyFlags = -1;

    public WheelPickerDialogBinding(DataBindingComponent bc, View rootView) {
        this(bc, rootView, ViewDataBinding.mapBindings(bc, rootView, 5, null, viewIds));
    }

    public WheelPickerDialogBinding(DataBindingComponent bc, View rootView, Object[] bindings) {
        // The superclass receives slots 1, 3, 2, 4, that is cancel, submit, title, then the wheel.
        super(bc, rootView, 0
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (WheelView) bindings[4]
        );
        // root layout
        this.rootLayout = (ConstraintLayout) bindings[0];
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
