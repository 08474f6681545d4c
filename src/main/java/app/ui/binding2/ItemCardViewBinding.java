/*
 * Concrete binding for a card item layout with no bound expressions: card name and number text
 * views are found by id and passed to the parent, which keeps neither, and the rebind pass only
 * clears flags.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;

public class ItemCardViewBinding extends CardBinding2 {

  /**
   * Card name and number take slots 1 and 2; the root LinearLayout is slot 0, so mapBindings gets
   * 3 slots.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text_card_name, 1);
    sViewsWithIds.put(R.id.text_card_no, 2);
  }
  // views
  public final android.widget.LinearLayout rootLayout;
  // dirty flag
  public  long dirtyFlags = -1L;

  public ItemCardViewBinding(DataBindingComponent _bindingComponent,
      View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, sViewsWithIds));
  }

  public ItemCardViewBinding(DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    super(_bindingComponent, _root, 0, (android.widget.TextView) _bindings[1], (android.widget.TextView) _bindings[2]);
    this.rootLayout = (android.widget.LinearLayout) _bindings[0];
    // The root's mapping tag is cleared, then setRootTag marks the root as owned by this binding.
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
   * Nothing is observed, so changes never request a rebind.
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
