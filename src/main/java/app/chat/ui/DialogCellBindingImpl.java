/*
 * Concrete dialog cell binding: mapBindings() walks the cell's views into a fourteen-slot array
 * keyed by viewIdMap, the constructor casts slots 1 to 13 into the base constructor's arguments
 * and slot 0 into rootLayout, and the dirty-flag methods request a first rebind. executeBindings()
 * binds no expressions and only resets the flags.
 */
package app.chat.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;

import org.nicky.libeasyemoji.emojicon.EmojiconTextView;

public class DialogCellBindingImpl extends DialogCellBinding  {

    /**
     * Slots 1 to 13 cover the thirteen child ids; slot 0 is the root, giving the size of 14 passed
     * to mapBindings().
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.image_dialog_avatar, 1);
        viewIdMap.put(R.id.iv_dialog_cell_group, 2);
        viewIdMap.put(R.id.tv_dialog_cell_title, 3);
        viewIdMap.put(R.id.iv_dialog_cell_burn_after_read, 4);
        viewIdMap.put(R.id.iv_dialog_cell_mute, 5);
        viewIdMap.put(R.id.tv_dialog_cell_time, 6);
        viewIdMap.put(R.id.iv_dialog_cell_msgstatus, 7);
        viewIdMap.put(R.id.tv_dialog_cell_reference, 8);
        viewIdMap.put(R.id.tv_dialog_cell_author, 9);
        viewIdMap.put(R.id.tv_dialog_cell_content, 10);
        viewIdMap.put(R.id.layout_dialog_cell_notify, 11);
        viewIdMap.put(R.id.tv_dialog_cell_number, 12);
        viewIdMap.put(R.id.iv_dialog_cell_notify, 13);
    }
    public final android.widget.LinearLayout rootLayout;

    public long dirtyFlags = -1L;

    public DialogCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIdMap));
    }
    public DialogCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, so slots are read out of order:
        // the burn-after-read icon comes from slot 4 and the title from slot 3. A new id has to be
        // added to viewIdMap, the slot count and this list together.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[13]
            , (FrameLayout) bindings[11]
            , (TextView) bindings[9]
            , (EmojiconTextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (EmojiconTextView) bindings[3]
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
        // Non-zero from construction, since -1 and the 1 from invalidateAll() both count, until
        // executeBindings() clears it.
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
            // Swapping under the lock keeps a concurrent invalidateAll() from being cleared
            // unseen.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
