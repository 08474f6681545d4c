/*
 * Connects the profile screen layout to ProfileTabsBinding without binding any values. mapBindings
 * places the root LinearLayout at slot 0 and seven id-matched views at slots 1 to 7, and the
 * constructor passes them up in the superclass's parameter order. A rebind only clears
 * mDirtyFlags.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.uupet.R;

public class ProfileActivityBindingImpl extends ProfileTabsBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are the indices read in the constructor; for example, tab_layout at 6 is
        // cast to TabLayout and view_pager at 7 to NoScrollViewPager, so a change here needs the
        // same change there.
        sViewsWithIds.put(R.id.layout_bar, 1);
        sViewsWithIds.put(R.id.avatar_view, 2);
        sViewsWithIds.put(R.id.layout_share, 3);
        sViewsWithIds.put(R.id.text_name, 4);
        sViewsWithIds.put(R.id.image_share, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
    }
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout layoutRoot;
    public ProfileActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public ProfileActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The arguments are not in slot order: avatar 2, share image 5, bar 1, share layout 3,
        // tabs 6, name 4, pager 7.
        super(bindingComponent, root, 0
            , (com.yy.eco.ui.widget.AvatarView) objects[2]
            , (android.widget.ImageView) objects[5]
            , (android.widget.RelativeLayout) objects[1]
            , (android.widget.LinearLayout) objects[3]
            , (com.google.android.material.tabs.TabLayout) objects[6]
            , (android.widget.TextView) objects[4]
            , (com.yy.comm.widget.NoScrollViewPager) objects[7]
            );
        this.layoutRoot = (android.widget.LinearLayout) objects[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Sets flag 1 and requests a rebind, so the binding counts as pending until
        // executeBindings clears it.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
