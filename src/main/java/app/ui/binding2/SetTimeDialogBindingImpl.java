/*
 * Connects the motion-time dialog layout to MotionTimeDialogBinding. The root ConstraintLayout is
 * slot 0, and seven views, from the cancel and submit texts to the suggested-duration text, are
 * found by id and passed up. No values are bound, so the dirty flag only tracks whether a rebind
 * is pending.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.uupet.R;

public class SetTimeDialogBindingImpl extends MotionTimeDialogBinding  {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The numbers are bindings indices: tv_cancel 1 and tv_submit 2 become the two TextView
    // arguments, circleProgress_time 3 the CircleProgress, and et_set_time 5 the EditText.
    sViewsWithIds.put(R.id.tv_cancel, 1);
    sViewsWithIds.put(R.id.tv_submit, 2);
    sViewsWithIds.put(R.id.circleProgress_time, 3);
    sViewsWithIds.put(R.id.iv_pet_avatar, 4);
    sViewsWithIds.put(R.id.et_set_time, 5);
    sViewsWithIds.put(R.id.view, 6);
    sViewsWithIds.put(R.id.tvSuggestDuration, 7);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;

  public long mDirtyFlags = -1L;
  public SetTimeDialogBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots: the root plus seven ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  public SetTimeDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.yy.comm.widget.CircleProgress) bindings[3]
        , (android.widget.EditText) bindings[5]
        , (com.yy.eco.ui.widget.AvatarView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[6]
        );
    this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.layoutRoot.setTag(null);
    setRootTag(root);
    // Queues the first rebind; flag 0x1 stays set until executeBindings clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
