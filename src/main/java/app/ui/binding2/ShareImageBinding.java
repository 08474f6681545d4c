/*
 * Binds a share-image screen with a RelativeLayout, a content area, an image, a time text and four
 * share-action layouts, passing all but the RelativeLayout to ShareImageBindingBase. The class
 * keeps that layout as rootLayout. It observes nothing, so its flag bookkeeping only records
 * whether the initial bind, requested from the constructor, has run.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.uupet.R;

public class ShareImageBinding extends ShareImageBindingBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    public long pendingFlags = -1L;

    static {
        // Slots 1 to 7 are found by ID; slot 0 is the tagged RelativeLayout.
        viewIdMap.put(R.id.layout_content, 1);
        viewIdMap.put(R.id.image, 2);
        viewIdMap.put(R.id.text_time, 3);
        viewIdMap.put(R.id.layout_share_wx, 4);
        viewIdMap.put(R.id.layout_share_wx_circle, 5);
        viewIdMap.put(R.id.layout_share_download, 6);
        viewIdMap.put(R.id.layout_share_more, 7);
    }
    public final RelativeLayout rootLayout;

    public ShareImageBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 8 is one more than the highest slot index, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    public ShareImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base parameter order (download and more before the two wx
        // layouts), not slot order, so the indexes here must stay matched to that order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
        );
        // A slot 0 view that is not a RelativeLayout fails this cast.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first rebind; with no bound values, it only clears pendingFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The single flag 0x1 marks a bind as due.
        synchronized (this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0L) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean onFieldChange(int LocalFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        // Clears the flags under the lock and writes to no view.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
    }
}
