/*
 * Binds a pet share-request screen to a ShareApplyActions object: two buttons get click listeners
 * that forward to the data's accept or reject handler. The data is not observed; setData only
 * stores it and marks bit 0x1, while executeBindings acts only on the full-rebind bit 0x2,
 * attaching the listeners. Handlers read mData at click time, so a later setData takes effect
 * without rebinding.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;

public class FragmentPetApplyShareBinding extends TextTipBaseBinding
    implements app.ui.listener.BindingClickListener.ClickCallback {

  /**
   * Only the text views in slots 3 and 4 are looked up by id; the buttons in slots 1 and 2 and the
   * root in slot 0 are found by their binding tags.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text_desc, 3);
    sViewsWithIds.put(R.id.text_tip, 4);
  }
  // views
  public final androidx.core.widget.NestedScrollView scrollView;
  public final android.widget.Button firstButton;
  public final android.widget.Button secondButton;
  public final android.view.View.OnClickListener firstClickListener;
  public final android.view.View.OnClickListener secondClickListener;
  // dirty flag
  public  long dirtyFlags = -1L;

  public FragmentPetApplyShareBinding(DataBindingComponent _bindingComponent,
      View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, null, sViewsWithIds));
  }

  public FragmentPetApplyShareBinding(DataBindingComponent _bindingComponent,
      View _root, Object[] _bindings) {
    // Description (slot 3) and tip (slot 4) go to the parent; the buttons stay as fields here.
    super(_bindingComponent, _root, 0, (android.widget.TextView) _bindings[3], (android.widget.TextView) _bindings[4]);
    this.scrollView = (androidx.core.widget.NestedScrollView) _bindings[0];
    this.scrollView.setTag(null);
    this.firstButton = (android.widget.Button) _bindings[1];
    this.firstButton.setTag(null);
    this.secondButton = (android.widget.Button) _bindings[2];
    this.secondButton.setTag(null);
    setRootTag(_root);
    // listeners
    this.firstClickListener = new app.ui.listener.BindingClickListener(this, 1);
    // Source ids 1 and 2 choose the branch in onViewClick.
    this.secondClickListener = new app.ui.listener.BindingClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit; 0x1 is left for setData.
        dirtyFlags = 0x2L;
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

  @Override
  public void setData(app.family.removal.PetApplyShareFragment.ShareApplyActions Data) {
    // No updateRegistration call, so property changes on Data never reach onFieldChange.
    this.mData = Data;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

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
    app.family.removal.PetApplyShareFragment.ShareApplyActions data1 = mData;
    // True only after construction or invalidateAll, not after setData alone, so the listeners are
    // set once.
    if ((dirtyFlags & 0x2L) != 0) {
      this.firstButton.setOnClickListener(firstClickListener);
      this.secondButton.setOnClickListener(secondClickListener);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
    // Source id 1 (first button) calls onAcceptClick and 2 (second button) calls onRejectClick;
    // other ids do nothing, and with no data set the click is dropped.
    switch(sourceId) {
      case 1: {
        // data
        app.family.removal.PetApplyShareFragment.ShareApplyActions data1 = mData;
        // data != null
        boolean dataJavaLangObjectNull = false;

        dataJavaLangObjectNull = (data1) != (null);
        if (dataJavaLangObjectNull) {
          data1.onAcceptClick();
        }
        break;
      }
      case 2: {
        // data
        app.family.removal.PetApplyShareFragment.ShareApplyActions data1 = mData;
        // data != null
        boolean dataJavaLangObjectNull = false;

        dataJavaLangObjectNull = (data1) != (null);
        if (dataJavaLangObjectNull) {
          data1.onRejectClick();
        }
        break;
      }
    }
  }
}
