/*
 * Binds the pet post layout to a PetPickListener and routes clicks on four views to it. The
 * constructor maps nine view slots, clears their binding tags, builds four click listeners that
 * call back into this class with ids 1 to 4, and then calls invalidateAll. There are two dirty
 * bits: 0x2, set by invalidateAll, makes executeBindings attach the listeners, while 0x1, set by
 * setData or a change notice from the listener, is cleared by executeBindings. onViewClick
 * forwards each click to the current listener whenever one is set.
 */
package app.ui.binding2;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.pet.setup.PushDiaryFragment;
import app.ui.listener.BindingClickListener;
import com.uupet.R;

public class PetPushBinding extends PetPushBaseBinding implements
    BindingClickListener.ClickCallback {

  /**
   * Id-matched views fill slots 5 to 8; slots 0 to 4 come from views the layout marks for binding.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.tv_cancel, 5);
    viewIdMap.put(R.id.tv_push, 6);
    viewIdMap.put(R.id.et_push_content, 7);
    viewIdMap.put(R.id.nine_photo_list, 8);
  }


  // views
  public final LinearLayoutCompat rootLayout;

  /**
   * Slot 2; this view, not the one with id tv_push in slot 6, gets the push click listener.
   */
  public final TextView pushText;

  // listeners
  public final View.OnClickListener petNameClickListener;

  public final View.OnClickListener pushClickListener;

  public final View.OnClickListener avatarClickListener;

  public final View.OnClickListener relationClickListener;

  // data binding holders
  public long dirtyFlags = -1L;

  public PetPushBinding(DataBindingComponent bindingComponent, View root) {
    // Nine slots, 0 to 8, covering the tagged views and the four found by id.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
  }

  public PetPushBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves observed slot 0 for the listener set in setData. Slots 7,
    // 3, 1, 8, 5, 4 and 6 feed the edit text, avatar, relation layout, photo list, cancel text,
    // pet-name text and push text, in that order.
    super(bindingComponent, root, 1
        , (android.widget.EditText) bindings[7]
        , (com.yy.eco.ui.widget.AvatarView) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
    );
    // The avatar and relation layout come from tagged slots 3 and 1, so their binding tags are
    // cleared here.
    this.avatar.setTag(null);
    this.layoutRelation.setTag(null);
    this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.rootLayout.setTag(null);
    this.pushText = (TextView) bindings[2];
    this.pushText.setTag(null);
    this.tvPetName.setTag(null);
    setRootTag(root);
    // listeners
    this.petNameClickListener = new BindingClickListener(this, 4);
    this.pushClickListener = new BindingClickListener(this, 2);
    this.avatarClickListener = new BindingClickListener(this, 3);
    this.relationClickListener = new BindingClickListener(this, 1);
    // The listeners are built before invalidateAll(), so they exist when the full rebind attaches them.
    invalidateAll();
  }

  /**
   * Invalidates all binding expressions.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any pending 0x1 bit with 0x2; nothing is lost, because executeBindings clears
      // every bit either way.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * @return true if binding expressions are dirty.
   */
  @Override
  public boolean hasPendingBindings() {
    // True from construction until the first executeBindings, because the constructor leaves 0x2
    // set.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setData(PushDiaryFragment.PetPickListener data) {
    // Null is accepted, and clicks are then ignored by onViewClick.
    updateRegistration(0, data);
    // The updateRegistration call above moves observation to the new listener, so its change
    // notices reach onFieldChange with localFieldId 0.
    this.data = data;
    synchronized (this) {
      // Or-ing keeps a pending 0x2 bit: setData right after construction gives 0x3, and the
      // listeners are still attached.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    // Schedules executeBindings instead of running it now.
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the registered listener, is handled; any other id returns false, so no
    // rebind follows.
    switch (localFieldId) {
      case 0:
        PushDiaryFragment.PetPickListener listener = (PushDiaryFragment.PetPickListener) object;
        return onFieldChanged(fieldId);
    }
    return false;
  }

  /**
   * Field id 0 sets bit 0x1 and returns true so a rebind is requested; any other field id leaves
   * the flags unchanged and returns false.
   */
  public final boolean onFieldChanged(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // A snapshot taken under the lock, so a bit set while the views are updated survives for the
    // next pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PushDiaryFragment.PetPickListener data = this.data;
    // Only a full invalidate attaches the listeners. For example, flags 0x1 from setData alone
    // fails this test, and the pass changes no view.
    if ((dirtyFlags & 0x2L) != 0) {
      this.avatar.setOnClickListener(this.avatarClickListener);
      this.layoutRelation.setOnClickListener(this.relationClickListener);
      this.pushText.setOnClickListener(this.pushClickListener);
      this.tvPetName.setOnClickListener(this.petNameClickListener);
    }
  }

  @Override
  public final void onViewClick(int sourceId, View callbackArg_0) {
    // sourceId is the number each listener was built with. All four cases act the same, passing
    // the clicked view to data.onClick only when data is non-null.
    switch (sourceId) {
      case 1: {
        PushDiaryFragment.PetPickListener data = this.data;
        // data != null
        boolean dataJavaLangObjectNull = false;
        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {
          data.onClick(callbackArg_0);
        }
        break;
      }
      case 2: {
        PushDiaryFragment.PetPickListener data = this.data;
        // data != null
        boolean dataJavaLangObjectNull = false;
        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {
          data.onClick(callbackArg_0);
        }
        break;
      }
      case 3: {
        PushDiaryFragment.PetPickListener data = this.data;
        // data != null
        boolean dataJavaLangObjectNull = false;
        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {
          data.onClick(callbackArg_0);
        }
        break;
      }
      case 4: {
        PushDiaryFragment.PetPickListener data = this.data;
        // data != null
        boolean dataJavaLangObjectNull = false;
        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {
          data.onClick(callbackArg_0);
        }
        break;
      }
    }
  }
}
