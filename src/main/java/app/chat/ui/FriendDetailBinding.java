/*
 * Binds a friend-detail layout whose views are looked up by ID, with no bound variables. The
 * constructor maps the view tree to slots, passes the typed views to the superclass and keeps the
 * root FrameLayout. A single dirty-flag long, guarded by the instance lock, tracks pending work:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package app.chat.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.yy.comm.widget.TextItemView;
import com.yy.imui.R;

import androidx.databinding.DataBindingComponent;

public class FriendDetailBinding extends FriendInfoBinding {

    /**
     * Gives each view ID a slot; slot 0 is reserved for the root, so the IDs fill slots 1 to 10.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_bg, 1);
        sViewsWithIds.put(R.id.image_back, 2);
        sViewsWithIds.put(R.id.image_avatar, 3);
        sViewsWithIds.put(R.id.text_name, 4);
        sViewsWithIds.put(R.id.tiv_phone, 5);
        sViewsWithIds.put(R.id.tiv_id, 6);
        sViewsWithIds.put(R.id.tiv_remark, 7);
        sViewsWithIds.put(R.id.tiv_del_friend, 8);
        sViewsWithIds.put(R.id.btn_transfer, 9);
        sViewsWithIds.put(R.id.btn_friend_chat, 10);
    }

    public FriendDetailBinding(DataBindingComponent b, View root) {
        // 11 slots means the root plus ten IDs; null means the layout has no included layouts.
        this(b, root, ViewDataBinding.mapBindings(b, root, 11, null, sViewsWithIds));
    }

    public FriendDetailBinding(DataBindingComponent b, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the first is slot 10
        // (btn_friend_chat), the second is slot 9 (btn_transfer).
        super(b, root, 0
                , (Button) bindings[10]
                , (Button) bindings[9]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextItemView) bindings[8]
                , (TextItemView) bindings[6]
                , (TextItemView) bindings[5]
                , (TextItemView) bindings[7]
        );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);

        setRootTag(root);
        // Field initializers ran right after the super call and left every bit set; this narrows
        // the flags to bit 1 and schedules a rebind.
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
    public final FrameLayout rootFrame;
}
