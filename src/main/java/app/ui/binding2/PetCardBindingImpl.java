/*
 * Sets up the pet card binding, which has no values to bind. mapBindings finds eleven views by id
 * and puts them in slots 1 to 11, with the root RelativeLayout in slot 0, and the views are handed
 * to PetCardBinding in its parameter order. The flags follow a take-and-clear pattern, but
 * executeBindings writes nothing, so a rebind only resets mDirtyFlags to zero.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.uupet.R;

public class PetCardBindingImpl extends PetCardBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot number must match the index read in the constructor; for example, text_name
        // maps to slot 2, which becomes the textName argument, and a mismatch would fail the cast
        // or hand over the wrong view.
        sViewsWithIds.put(R.id.avatar_view, 1);
        sViewsWithIds.put(R.id.text_name, 2);
        sViewsWithIds.put(R.id.image_sex, 3);
        sViewsWithIds.put(R.id.text_age, 4);
        sViewsWithIds.put(R.id.image_track_1, 5);
        sViewsWithIds.put(R.id.image_track_2, 6);
        sViewsWithIds.put(R.id.image_track_3, 7);
        sViewsWithIds.put(R.id.image_track_4, 8);
        sViewsWithIds.put(R.id.image_track_5, 9);
        sViewsWithIds.put(R.id.image_qr, 10);
        sViewsWithIds.put(R.id.text_device, 11);
    }
    public long mDirtyFlags = -1L;
    public final android.widget.RelativeLayout layoutRoot;
    public PetCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    public PetCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0
            , (com.yy.eco.ui.widget.AvatarView) objects[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) objects[10]
            , (android.widget.ImageView) objects[3]
            , (android.widget.ImageView) objects[5]
            , (android.widget.ImageView) objects[6]
            , (android.widget.ImageView) objects[7]
            , (android.widget.ImageView) objects[8]
            , (android.widget.ImageView) objects[9]
            , (android.widget.TextView) objects[4]
            , (android.widget.TextView) objects[11]
            , (android.widget.TextView) objects[2]
            );
        this.layoutRoot = (android.widget.RelativeLayout) objects[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Sets flag 1, so hasPendingBindings stays true until the first executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
        // No expressions are bound, so taking and clearing the flags is the whole rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
