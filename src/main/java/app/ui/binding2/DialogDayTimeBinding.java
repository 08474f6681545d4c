/*
 * Concrete binding for the day-time dialog layout with no bound expressions: it maps four child
 * views into slots, hands them to the abstract parent, and its rebind pass only clears the dirty
 * flag.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;

public class DialogDayTimeBinding extends DayTimePickerBinding {

  /**
   * Maps each child view id to its slot in the array mapBindings fills; slot 0 is the root, hence
   * the array size of 5.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_cancel, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_submit, 3);
    sViewsWithIds.put(R.id.wh_view, 4);
  }
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  // dirty flag
  public  long dirtyFlags = -1L;

  public DialogDayTimeBinding(DataBindingComponent _bindingComponent,
      View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, null, sViewsWithIds));
  }

  public DialogDayTimeBinding(DataBindingComponent _bindingComponent,
      View _root, Object[] _bindings) {
    // Slots are passed in the parent's parameter order, not slot order: submit (slot 3) comes
    // before title (slot 2).
    super(_bindingComponent, _root, 0, (android.widget.TextView) _bindings[1], (android.widget.TextView) _bindings[3], (android.widget.TextView) _bindings[2], (com.yy.comm.widget.wheelView.WheelView) _bindings[4]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(_root);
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
   * No observable fields are registered, so every change is ignored and returns false, which
   * requests no rebind.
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
