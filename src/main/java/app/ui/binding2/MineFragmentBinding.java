/*
 * Concrete binding for a profile screen with no bound variables. The two-argument constructor has
 * mapBindings collect the layout's views into a 15-slot array, placing id-listed views by
 * sViewsWithIds. It passes twelve of them to HomeBaseBinding and keeps the root and a LinearLayout
 * itself. The dirty-flag methods only track whether a rebind is pending, since onFieldChange never
 * reports a change.
 */
package app.ui.binding2;

import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;

public class MineFragmentBinding extends HomeBaseBinding  {

    /**
     * Maps view ids to slots 3 to 14 of the bindings array. Slots 0, 1 and 2 are not listed; the
     * constructor reads them as the root, a LinearLayout and an optional included layout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout, 3);
        sViewsWithIds.put(R.id.image_scan, 4);
        sViewsWithIds.put(R.id.image_setting, 5);
        sViewsWithIds.put(R.id.image_msg, 6);
        sViewsWithIds.put(R.id.layout_avatar, 7);
        sViewsWithIds.put(R.id.layout, 8);
        sViewsWithIds.put(R.id.avatar_view, 9);
        sViewsWithIds.put(R.id.text_name, 10);
        sViewsWithIds.put(R.id.text_phone, 11);
        sViewsWithIds.put(R.id.text_time, 12);
        sViewsWithIds.put(R.id.text_add_pet, 13);
        sViewsWithIds.put(R.id.recycler_view, 14);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    /**
     * Starts at -1, so every bit is set until the constructor's invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public MineFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 15 is the size of the bindings array, one slot for each index 0 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));

    }

    public MineFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means no observable fields are tracked. Arguments are taken by slot,
        // e.g. the AvatarView comes from slot 9 because avatar_view maps to 9.
        super(bindingComponent, root, 0
                , (com.yy.eco.ui.widget.AvatarView) bindings[9]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[14]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
        );
        this.mboundView0 =  (android.widget.FrameLayout) bindings[0];
        // setTag(null) removes the tag the view carried for mapping, once it has been placed in
        // its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 =  (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // binds the included layout, if present
        if (bindings[2] != null) {
            // The binding returned for the included view is not kept; only the bind call on that
            // view runs.
            EmptyViewBinding.bind((View) bindings[2]);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag this class uses; setting it marks the binding stale for the
            // next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        synchronized(this) {
            // Reading and clearing under the lock means a later invalidateAll sets the flag again
            // for another pass. hasPendingBindings reports false once this has run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
