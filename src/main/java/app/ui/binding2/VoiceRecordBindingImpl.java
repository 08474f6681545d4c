/*
 * Data binding implementation for the voice recording layout, with no bound variables. Ten tagged
 * views fill slots 1 to 10 of an 11-slot array, with the root at slot 0. They are handed to
 * VoiceRecordBinding in its parameter order, and the constructor then marks a full rebind pending.
 * Because nothing is bound, executeBindings only resets the dirty flag.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;
import com.yy.comm.widget.CircleProgress;

public class VoiceRecordBindingImpl extends VoiceRecordBinding {

    /**
     * Values are array positions. The size of 11 passed to mapBindings is the highest index, 10,
     * plus one, so adding a view needs both a new index and a larger count.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.layout_1, 1);
        VIEWS_WITH_IDS.put(R.id.layout_header, 2);
        VIEWS_WITH_IDS.put(R.id.image_back, 3);
        VIEWS_WITH_IDS.put(R.id.text_tip, 4);
        VIEWS_WITH_IDS.put(R.id.progress_bar, 5);
        VIEWS_WITH_IDS.put(R.id.text_time, 6);
        VIEWS_WITH_IDS.put(R.id.image_wave, 7);
        VIEWS_WITH_IDS.put(R.id.image_del, 8);
        VIEWS_WITH_IDS.put(R.id.image_audio, 9);
        VIEWS_WITH_IDS.put(R.id.image_ok, 10);
    }

    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    // variables
    public long mDirtyFlags = -1L;

    public VoiceRecordBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEWS_WITH_IDS));
    }

    public VoiceRecordBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // A local field count of 0 means nothing is observed. Views go in the parent's order:
        // slots 9, 3, 8, 10, 7, 1, 2, 5, 6, 4.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[9],
                (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[8],
                (android.widget.ImageView) bindings[10], (android.widget.ImageView) bindings[7],
                (android.widget.RelativeLayout) bindings[1], (android.widget.RelativeLayout) bindings[2],
                (CircleProgress) bindings[5], (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[4]);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the root layout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit records that a full rebind is pending until executeBindings runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // There are no observed fields, so no change can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and resetting under the lock keeps a request made during binding from being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
