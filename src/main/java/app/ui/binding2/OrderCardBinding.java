/*
 * Binds an order card layout that declares no data variables. It collects the card's avatar, id,
 * status, text, time and pay views into an array, passes them to OrderItemBinding and keeps only a
 * single full-rebind flag.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.uupet.R;
import com.yy.eco.ui.widget.AvatarView;
import androidx.databinding.DataBindingComponent;

public class OrderCardBinding extends OrderItemBinding {

    /**
     * Ids for slots 1 to 6; slot 0 is the CardView root.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.image_avatar, 1);
        viewIds.put(R.id.text_id, 2);
        viewIds.put(R.id.text_status, 3);
        viewIds.put(R.id.text, 4);
        viewIds.put(R.id.text_time, 5);
        viewIds.put(R.id.btn_pay, 6);
    }

    public long dirtyFlags = -1L;
    public final CardView cardRoot;

    public OrderCardBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIds));

    }

    public OrderCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is registered, and so
        // onFieldChange always returns false.
        super(bindingComponent, root, 0, (TextView) bindings[6],
                (AvatarView) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[5]
        );
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * With no expressions to evaluate, a rebind only clears dirtyFlags, after which
     * hasPendingBindings reports false.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }


}
