/*
 * Concrete binding for a message-type cell with no bound expressions: image, inner layout, title,
 * time, description and dot views are found by id and passed to the parent, and the rebind pass
 * only clears flags.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;

public class LayoutMsgTypeCellBinding extends MsgTypeCellBinding {

  /**
   * Six child views take slots 1 to 6 in order; the root FrameLayout is slot 0, giving 7 slots.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image, 1);
    sViewsWithIds.put(R.id.ll, 2);
    sViewsWithIds.put(R.id.text_title, 3);
    sViewsWithIds.put(R.id.text_time, 4);
    sViewsWithIds.put(R.id.text_desc, 5);
    sViewsWithIds.put(R.id.view_dot, 6);
  }
  // views
  public final android.widget.FrameLayout rootLayout;
  // dirty flag
  public  long dirtyFlags = -1L;

  public LayoutMsgTypeCellBinding(DataBindingComponent _bindingComponent,
      View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 7, null, sViewsWithIds));
  }

  public LayoutMsgTypeCellBinding(DataBindingComponent _bindingComponent,
      View _root, Object[] _bindings) {
    // Parent order differs from slot order: image (1), layout (2), then description (5), time (4),
    // title (3) and the dot view (6).
    super(_bindingComponent, _root, 0, (android.widget.ImageView) _bindings[1], (android.widget.LinearLayout) _bindings[2], (android.widget.TextView) _bindings[5], (android.widget.TextView) _bindings[4], (android.widget.TextView) _bindings[3], (android.view.View) _bindings[6]);
    this.rootLayout = (android.widget.FrameLayout) _bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Only bit 0x1 exists; it keeps hasPendingBindings true until executeBindings runs.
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
   * No observed fields, so every change returns false.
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
