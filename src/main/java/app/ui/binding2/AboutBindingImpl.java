/*
 * Maps the about screen's nine child views and its ScrollView root into a data binding. The
 * two-argument constructor scans the inflated tree once using viewIndexes, and the three-argument
 * one passes the found views to AboutBinding and keeps the root itself. invalidateAll,
 * hasPendingBindings and executeBindings share dirtyFlags under the object lock. The constructor
 * ends by scheduling the first pass.
 */
package app.ui.binding2;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.uupet.R;

/**
 * Binding with no variables for the about screen; executeBindings() has nothing to apply beyond clearing the
 * flags.
 */
public class AboutBindingImpl extends AboutBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the ScrollView root, so
     * numbering here starts at 1 and mapBindings is asked for 10 slots.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.tvVersionCode, 1);
        viewIndexes.put(R.id.divide, 2);
        viewIndexes.put(R.id.tv_version, 3);
        viewIndexes.put(R.id.tv_official, 4);
        viewIndexes.put(R.id.tv_sites, 5);
        viewIndexes.put(R.id.tv_brand, 6);
        viewIndexes.put(R.id.tv_ranking, 7);
        viewIndexes.put(R.id.tv_privacy, 8);
        viewIndexes.put(R.id.tv_call, 9);
    }
    public final ScrollView scrollRoot;
    /**
     * Starting at -1L sets every bit, so the binding reads as pending even before the
     * constructor's invalidateAll runs.
     */
    public long dirtyFlags = -1L;

    public AboutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIndexes));
    }

    public AboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange() always returns false.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[2]
                , (com.yy.comm.widget.TextItemView) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (com.yy.comm.widget.TextItemView) bindings[4]
                , (com.yy.comm.widget.TextItemView) bindings[8]
                , (com.yy.comm.widget.TextItemView) bindings[7]
                , (com.yy.comm.widget.TextItemView) bindings[5]
                , (com.yy.comm.widget.TextItemView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        // The root's own tag is cleared first. setRootTag then attaches this binding to the root
        // view.
        this.scrollRoot.setTag(null);
        setRootTag(root);
        // Called last, so requestRebind is only reached once every field above is assigned.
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
        // The flags are copied and zeroed together under the lock. The copy is not read
        // afterwards, because this binding writes no view values.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
