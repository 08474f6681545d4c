/*
 * Data binding for a card layout with an image, an avatar and a change label. The first
 * constructor collects the views into a four-slot array using viewIdMap, and the second hands them
 * to the parent in slot order. The layout has no bound expressions, so marking it dirty and
 * executing bindings only sets and clears a flag.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;

public class AvatarCardBinding extends AvatarImageBinding  {

    /**
     * Slot numbers for the three child views. Slot 0 holds the root frame.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.image, 1);
        viewIdMap.put(R.id.avatar_view, 2);
        viewIdMap.put(R.id.text_change, 3);
    }

    public final android.widget.FrameLayout rootFrame;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to the single bit
     * 0x1.
     */
    public long dirtyFlags = -1L;

    public AvatarCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    public AvatarCardBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.yy.eco.ui.widget.AvatarView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        this.requestRebind();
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

    @Override
    public void executeBindings() {
        // Takes and clears the pending flags under the lock. There is nothing to apply, so
        // hasPendingBindings then returns false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
