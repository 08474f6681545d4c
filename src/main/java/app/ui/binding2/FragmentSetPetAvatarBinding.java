/*
 * Concrete binding for a pet-avatar screen with no bound expressions: an avatar image and camera
 * and photo buttons are found by id and handed to the abstract parent, and the rebind pass only
 * clears flags.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;

public class FragmentSetPetAvatarBinding extends PhotoSelectBaseBinding {

  /**
   * Avatar image, camera button and photo button take slots 1 to 3; the root LinearLayout is slot
   * 0, hence 4 slots.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_avatar, 1);
    sViewsWithIds.put(R.id.btn_camera, 2);
    sViewsWithIds.put(R.id.btn_photo, 3);
  }
  // views
  public final android.widget.LinearLayout rootLayout;
  // dirty flag
  public  long dirtyFlags = -1L;

  public FragmentSetPetAvatarBinding(DataBindingComponent _bindingComponent,
      View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, null, sViewsWithIds));
  }

  public FragmentSetPetAvatarBinding(DataBindingComponent _bindingComponent,
      View _root, Object[] _bindings) {
    // Parent order is camera (slot 2), photo (slot 3), then the avatar image (slot 1).
    super(_bindingComponent, _root, 0, (android.widget.Button) _bindings[2], (android.widget.Button) _bindings[3], (android.widget.ImageView) _bindings[1]);
    this.rootLayout = (android.widget.LinearLayout) _bindings[0];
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
   * No observed fields; every change is ignored.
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
