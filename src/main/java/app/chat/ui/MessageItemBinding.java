/*
 * Binds a message-list item layout whose avatar, type text, date text and divider are found by ID.
 * The constructor maps five slots, passes them to MessageItemBindingBase in its parameter order
 * and keeps the root LinearLayout. Rebinding state is one lock-guarded long flag; executeBindings
 * resets it to zero and sets no view values.
 */
package app.chat.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;

import androidx.databinding.DataBindingComponent;

public class MessageItemBinding extends MessageItemBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_avatar, 1);
        sViewsWithIds.put(R.id.text_type, 2);
        sViewsWithIds.put(R.id.text_date, 3);
        sViewsWithIds.put(R.id.divide, 4);
    }

    public MessageItemBinding(DataBindingComponent b, View root) {
        this(b, root, ViewDataBinding.mapBindings(b, root, 5, null, sViewsWithIds));
    }

    public MessageItemBinding(DataBindingComponent b, View root, Object[] bindings) {
        // The base order is divider, avatar, date, type, so the slots go 4, 1, 3, 2 rather than
        // ascending.
        super(b, root, 0
                , (View) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The layout root must be a LinearLayout; any other root type makes this cast throw
        // ClassCastException.
        this.rootLayout.setTag(null);

        setRootTag( root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the framework that no observed field change needs a rebind; this
        // binding registers zero local fields.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public final LinearLayout rootLayout;
}
