package app.ui.binding2;

import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.uupet.R;

/**
 * Binding for a list item with an avatar, a type and a date.
 */
public class AvatarDateBinding extends RecordItemBinding {

    /**
     * Maps view IDs to slots 1–4 of the bindings array. Slot 0 is the root, so the array size
     * passed below is 5.
     */
    public static final android.util.SparseIntArray viewIdMap =
            new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.image_avatar, 1);
        viewIdMap.put(R.id.text_type, 2);
        viewIdMap.put(R.id.text_date, 3);
        viewIdMap.put(R.id.divide, 4);
    }

    /**
     * -1L has every bit set, so the binding starts dirty. The invalidateAll() call in the constructor then
     * narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    // views
    public final android.widget.LinearLayout rootLayout;

    public AvatarDateBinding(DataBindingComponent bindingComponent,
                             View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    public AvatarDateBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // Slots follow the superclass parameter order, not numeric order: 4, 1, 3, 2.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[4]
                , (com.yy.eco.ui.widget.AvatarView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so it replaces any bits already set.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * @return true if binding expressions are dirty.
     */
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
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared, but nothing is written to the views afterwards.
            mDirtyFlags = 0;
        }
    }

}
