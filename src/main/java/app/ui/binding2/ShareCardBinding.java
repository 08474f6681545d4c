/*
 * Binding for the share card layout, which declares no data variables. It finds the card's views
 * by id, hands them to ShareCardBaseBinding and keeps only a full-rebind flag, which
 * executeBindings clears without updating any view.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uupet.R;
import com.yy.comm.tangram.widgets.ResizableImageView;
import com.yy.eco.ui.widget.AvatarView;
import androidx.databinding.DataBindingComponent;

public class ShareCardBinding extends ShareCardBaseBinding {

    /**
     * Slots 1 to 9 are found by these ids; slot 0 is the root LinearLayout.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.layout_content, 1);
        viewIds.put(R.id.layout_header, 2);
        viewIds.put(R.id.avatar, 3);
        viewIds.put(R.id.tvPetName, 4);
        viewIds.put(R.id.image, 5);
        viewIds.put(R.id.layout_share_wx, 6);
        viewIds.put(R.id.layout_share_wx_circle, 7);
        viewIds.put(R.id.layout_share_download, 8);
        viewIds.put(R.id.layout_share_more, 9);
    }

    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public ShareCardBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots, indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIds));

    }

    public ShareCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, so the indices are not sequential:
        // the download and more layouts from slots 8 and 9 come before the two share layouts from
        // slots 6 and 7.
        super(bindingComponent, root, 0, (AvatarView) bindings[3],
                (ResizableImageView) bindings[5],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[7],
                (TextView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 exists, and no view update depends on it.
            dirtyFlags = 1;
        }
        requestRebind();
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}
