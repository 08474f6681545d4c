/*
 * Concrete binding for a change-text layout with no bound expressions: the edit text in slot 1
 * goes to the parent, the root LinearLayout is slot 0, and executeBindings only clears the flags.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;

public class FragmentChangeTextBinding extends EditTextBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.edit_txt, 1);
  }
  // views
  public final android.widget.LinearLayout rootLayout;
  // dirty flag
  public  long dirtyFlags = -1L;

  public FragmentChangeTextBinding(DataBindingComponent _bindingComponent,
      View _root) {
    // Two slots: the root at 0 and the edit text at 1 from sViewsWithIds.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, sViewsWithIds));
  }

  public FragmentChangeTextBinding(DataBindingComponent _bindingComponent,
      View _root, Object[] _bindings) {
    super(_bindingComponent, _root, 0, (android.widget.EditText) _bindings[1]);
    this.rootLayout = (android.widget.LinearLayout) _bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag; it keeps hasPendingBindings true until the next executeBindings
        // clears it.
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
   * No observed fields, so changes never request a rebind.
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
