/*
 * Binds a card-type layout whose FrameLayout root holds one item view, and observes no data. The
 * constructor maps the two views, passes the item view to the base class and calls invalidateAll.
 * After that, executeBindings only consumes the pending bit, so hasPendingBindings turns false
 * after the first pass and stays false until invalidateAll runs again.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;
import com.yy.comm.widget.TextItemView;

public class CardTypeBinding extends CardTypeBaseBinding {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // The item view goes to slot 1; slot 0 is the root, which the constructor reads
        // separately.
        viewIds.put(R.id.tiv_card_type, 1);
    }

    public final FrameLayout rootLayout;
    public long dirtyBits = -1L;

    public CardTypeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    public CardTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no object is observed, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
                , (TextItemView) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used; it keeps hasPendingBindings true until executeBindings
            // clears it.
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
