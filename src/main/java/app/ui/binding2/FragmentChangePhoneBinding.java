/*
 * Two-way binding between a change-phone form and a ChangePhoneFragment.PhoneData object. setData
 * registers the data as observable slot 0; its property changes arrive through onFieldChange and
 * onChangeData, which set one dirty bit per property and let the library schedule executeBindings.
 * That pass reads only the properties whose bits are set and pushes them into the phone item,
 * new-phone input, two code items and submit button. Edits flow back through three inverse
 * listeners that write view text into the data, and submit clicks are forwarded to the data's
 * onViewClick.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.family.removal.ChangePhoneFragment;

import com.yy.comm.widget.TextItemView;

public class FragmentChangePhoneBinding extends TwoTextItemBinding
    implements app.ui.listener.BindingClickListener.ClickCallback {

  // views
  public final android.widget.LinearLayout rootLayout;
  public final com.yy.comm.widget.TextItemView phoneItem;
  public final android.widget.EditText newPhoneInput;
  public final android.widget.Button submitButton;
  public final android.view.View.OnClickListener submitClickListener;
  // listeners
  public InverseBindingListener phoneTextListener = new InverseBindingListener() {
    // Copies the new-phone input text into the data through setPasswordInput; edits made while no
    // data is set are dropped.
    @Override
    public void onChange() {
      String value = TextViewBindingAdapter.getTextString(newPhoneInput);
      final ChangePhoneFragment.PhoneData data1 = mData;
      final boolean dataNonNull = data1 != null;
      if (dataNonNull) {
        data1.setPasswordInput(value);
      }
    }
  };
  /**
   * Same pattern for the first item feeding codeInput, and below for the second item feeding
   * repeatInput; each copies mData to a local first, so the null check and the setter use the same
   * reference.
   */
  public InverseBindingListener originCodeListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String value = TextItemView.getInputText(firstItem);
      final ChangePhoneFragment.PhoneData data1 = mData;
      final boolean dataNonNull = data1 != null;
      if (dataNonNull) {
        data1.setCodeInput(value);
      }
    }
  };
  public InverseBindingListener newCodeListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String value = TextItemView.getInputText(secondItem);
      final ChangePhoneFragment.PhoneData data1 = mData;
      final boolean dataNonNull = data1 != null;
      if (dataNonNull) {
        data1.setRepeatInput(value);
      }
    }
  };
  // dirty flag
  public  long dirtyFlags = -1L;

  public FragmentChangePhoneBinding(DataBindingComponent _bindingComponent,
      View _root) {
    // Six slots, all found through the views' binding tags, since no id table is passed.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, null, null));
  }

  public FragmentChangePhoneBinding(DataBindingComponent _bindingComponent,
      View _root, Object[] _bindings) {
    // Slots 2 and 4 become the parent's firstItem and secondItem; field count 1 reserves the
    // single observable slot that setData uses.
    super(_bindingComponent, _root, 1, (com.yy.comm.widget.TextItemView) _bindings[2], (com.yy.comm.widget.TextItemView) _bindings[4]);
    this.rootLayout = (android.widget.LinearLayout) _bindings[0];
    this.rootLayout.setTag(null);
    this.phoneItem = (com.yy.comm.widget.TextItemView) _bindings[1];
    this.phoneItem.setTag(null);
    this.newPhoneInput = (android.widget.EditText) _bindings[3];
    this.newPhoneInput.setTag(null);
    this.submitButton = (android.widget.Button) _bindings[5];
    this.submitButton.setTag(null);
    this.firstItem.setTag(null);
    this.secondItem.setTag(null);
    setRootTag(_root);
    // listeners
    this.submitClickListener = new app.ui.listener.BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x40L;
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
  public void setData(app.family.removal.ChangePhoneFragment.PhoneData Data) {
    // Registers Data as observable slot 0 in place of any earlier object, so later property
    // changes reach onFieldChange with localFieldId 0.
    updateRegistration(0, Data);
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
      case 0 :
        return onChangeData(fieldId);
    }
    return false;
  }
  /**
   * Maps each property id to its own bit: 0 to 0x1, 26 to 0x2, 25 to 0x4, 24 to 0x8, 21 to 0x10
   * and 12 to 0x20; returning true lets the library rebind, while unknown ids return false and
   * trigger nothing.
   */
  public final boolean onChangeData(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
                dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 26) {
      synchronized(this) {
                dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 25) {
      synchronized(this) {
                dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 24) {
      synchronized(this) {
                dirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 21) {
      synchronized(this) {
                dirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 12) {
      synchronized(this) {
                dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Flags are copied and cleared under the lock, so a change arriving during the pass sets fresh
    // bits for the next rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String dataCodeInput = null;
    java.lang.String dataRepeatInput = null;
    java.lang.String dataPhone = null;
    java.lang.String dataPasswordInput = null;
    boolean dataValid = false;
    app.family.removal.ChangePhoneFragment.PhoneData data1 = mData;

    // 0x7f covers all seven bits; each read below masks 0x40, 0x1 and one property bit. For
    // example field 25 sets 0x4; only 0x45 shares that bit, so only codeInput is re-read and only
    // firstItem updated.
    if ((dirtyFlags & 0x7fL) != 0) {
      if (((dirtyFlags & 0x45L) != 0)) {
        if (data1 != null) {
          // read data.codeInput
          dataCodeInput = data1.getCodeInput();
        }
      }
      if (((dirtyFlags & 0x51L) != 0)) {
        if (data1 != null) {
          // read data.repeatInput
          dataRepeatInput = data1.getRepeatInput();
        }
      }
      if (((dirtyFlags & 0x43L) != 0)) {
        if (data1 != null) {
          // read data.phone
          dataPhone = data1.getPhone();
        }
      }
      if (((dirtyFlags & 0x49L) != 0)) {
        if (data1 != null) {
          // read data.passwordInput
          dataPasswordInput = data1.getPasswordInput();
        }
      }
      if (((dirtyFlags & 0x61L) != 0)) {
        if (data1 != null) {
          // read data.valid
          dataValid = data1.getValid();
        }
      }
    }
    if ((dirtyFlags & 0x43L) != 0) {
      TextItemView.setSubText(this.phoneItem, dataPhone);
    }
    if ((dirtyFlags & 0x49L) != 0) {
      TextViewBindingAdapter.setText(this.newPhoneInput, dataPasswordInput);
    }
    // Watchers and the click listener are installed only on a full rebind (0x40), not on setData,
    // so they are attached once after construction or invalidateAll.
    if ((dirtyFlags & 0x40L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.newPhoneInput, null, null, null, phoneTextListener);
      this.submitButton.setOnClickListener(submitClickListener);
      TextItemView.addInputWatcher(this.firstItem, null, null, null, originCodeListener);
      TextItemView.addInputWatcher(this.secondItem, null, null, null, newCodeListener);
    }
    // With no data set, dataValid stays false and the submit button is disabled.
    if ((dirtyFlags & 0x61L) != 0) {
      this.submitButton.setEnabled(dataValid);
    }
    if ((dirtyFlags & 0x45L) != 0) {
      TextItemView.setInputText(this.firstItem, dataCodeInput);
    }
    if ((dirtyFlags & 0x51L) != 0) {
      TextItemView.setInputText(this.secondItem, dataRepeatInput);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
    // data
    app.family.removal.ChangePhoneFragment.PhoneData data1 = mData;
    // data != null
    boolean dataJavaLangObjectNull = false;

    // sourceId is ignored because submit, wired with id 1, is the only view using this callback;
    // clicks with no data set are dropped.
    dataJavaLangObjectNull = (data1) != (null);
    if (dataJavaLangObjectNull) {
      data1.onViewClick(callbackArg_0);
    }
  }
}
