/*
 * Concrete binding for the image card: three ids fill slots 1 to 3 of a four-slot array whose slot
 * 0 is the CardView root, and the constructor passes them to ImageCardBinding and resets
 * dirtyFlags through invalidateAll. With no variables or observed fields, executeBindings only
 * clears the pending flag.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ImageCardBindingImpl extends ImageCardBinding {

    public static final SparseIntArray viewIndexes;
    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(com.uupet.R.id.layout_root, 1);
        viewIndexes.put(com.uupet.R.id.img, 2);
        viewIndexes.put(com.uupet.R.id.text_name, 3);
    }
    public long dirtyFlags = -1L;
    // views
    public final androidx.cardview.widget.CardView rootCard;

    public ImageCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIndexes));
    }
    public ImageCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow ImageCardBinding's order of image, layout and name, so slots 2, 1
        // and 3 are passed in that sequence.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so the initial all-ones value becomes 0x1; either
                // nonzero value reports a pending rebind.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
