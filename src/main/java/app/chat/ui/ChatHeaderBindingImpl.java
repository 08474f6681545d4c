/*
 * Concrete chat header binding: the constructor maps the header's views into a six-slot array via
 * viewIdMap, casts each slot into the base-class fields, and starts dirty so a first rebind is
 * requested. With no bound expressions, executeBindings() only clears the dirty flags.
 */
package app.chat.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;

public class ChatHeaderBindingImpl extends ChatHeaderBinding  {

    /**
     * Slot 0 is the root; the ids take slots 1 to 5, which is why mapBindings() is asked for 6.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.header_bar, 1);
        viewIdMap.put(R.id.title_loading_bar, 2);
        viewIdMap.put(R.id.tv_header_title, 3);
        viewIdMap.put(R.id.tv_right_btn, 4);
        viewIdMap.put(R.id.bottom_line, 5);
    }
    public final android.widget.LinearLayout rootLayout;

    public long dirtyFlags = -1L;

    public ChatHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }
    public ChatHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: bottom line from slot 5,
        // toolbar 1, loading bar 2, title 3, right button 4.
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (Toolbar) bindings[1]
            , (ProgressBar) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets a single dirty bit under the lock, then calls requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Non-zero from construction until executeBindings() zeroes it.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the only effect; it makes hasPendingBindings() false.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
