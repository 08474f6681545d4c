/*
 * Concrete binding for a message-center layout with no bound expressions: a text input and seven
 * message-type cells are found by view id and passed to the abstract parent, and the rebind pass
 * only clears flags.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;

public class FragmentMessageCenterBinding extends MsgTypeListBinding {

  /**
   * Slots 1 to 8 hold the text input and the cells; slot 0 is the root LinearLayout, giving the
   * array size of 9.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_content, 1);
    sViewsWithIds.put(R.id.mcv_setting, 2);
    sViewsWithIds.put(R.id.mcv_safety, 3);
    sViewsWithIds.put(R.id.mcv_movement, 4);
    sViewsWithIds.put(R.id.mcv_low_vol, 5);
    sViewsWithIds.put(R.id.mcv_shared_pet, 6);
    sViewsWithIds.put(R.id.mcv_achievement_medal, 7);
    sViewsWithIds.put(R.id.mcv_finish_plan, 8);
  }
  // views
  public final android.widget.LinearLayout rootLayout;
  // dirty flag
  public  long dirtyFlags = -1L;

  public FragmentMessageCenterBinding(DataBindingComponent _bindingComponent,
      View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 9, null, sViewsWithIds));
  }

  public FragmentMessageCenterBinding(DataBindingComponent _bindingComponent,
      View _root, Object[] _bindings) {
    // Arguments follow the parent's parameter order, not slot order: after the text input come
    // achievement medal (7), finish plan (8), low vol (5), movement (4), safety (3), setting (2)
    // and shared pet (6).
    super(_bindingComponent, _root, 0, (com.google.android.material.textfield.TextInputEditText) _bindings[1], (com.yy.eco.ui.message.widget.MsgTypeCellView) _bindings[7], (com.yy.eco.ui.message.widget.MsgTypeCellView) _bindings[8], (com.yy.eco.ui.message.widget.MsgTypeCellView) _bindings[5], (com.yy.eco.ui.message.widget.MsgTypeCellView) _bindings[4], (com.yy.eco.ui.message.widget.MsgTypeCellView) _bindings[3], (com.yy.eco.ui.message.widget.MsgTypeCellView) _bindings[2], (com.yy.eco.ui.message.widget.MsgTypeCellView) _bindings[6]);
    this.rootLayout = (android.widget.LinearLayout) _bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(_root);
    // Sets dirtyFlags to 0x1 and schedules the first rebind, which binds nothing.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Nothing is observed, so any field change is ignored.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
