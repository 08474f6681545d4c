/*
 * Binds a phone, code, password and confirmation form and its submit button to a
 * ForgetPasswordFragment.ForgetPasswordForm in both directions. Changes are recorded as bits in
 * mDirtyFlags by setViewModel, onChangeViewModel and invalidateAll. executeBindings later takes
 * and clears those bits under the lock, calls only the getters whose bits are set, and writes the
 * matching inputs. Edits in the inputs flow back through the four InverseBindingListener fields
 * into the form's setters, and a tap on the button reaches onViewClick, which calls onSubmitClick.
 * While the view model is null, the inputs are written with null and edits and clicks are dropped.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import app.account.forgetpassword.ForgetPasswordFragment;
import com.uupet.R;
import com.yy.comm.widget.TextItemView;

public class ChangePasswordBindingImpl extends PasswordFormBinding implements app.ui.listener.BindingClickListener.ClickCallback {

  /**
   * Maps the tip text's resource id to slot 6 of the bindings array so mapBindings finds it by id;
   * the other slots are filled from the layout's binding tags.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text_tip, 6);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout layoutRoot;
  /**
   * Used only by the submit button; it is built with this binding as callback and id 1, and
   * onViewClick ignores the id because there is no other click source.
   */
  @Nullable
  public final android.view.View.OnClickListener clickListener;

  /**
   * Bit set of pending changes, laid out in the flag mapping at the end of the class; the -1 start
   * value is replaced by 0x20 when the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1L;
  public ChangePasswordBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: index 0 is the root layout, 1 to 5 are the four inputs and the button, and 6 is
    // the tip text found through sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  public ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the count of observed local fields; slot 0 is the view model, registered in
    // setViewModel.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (com.yy.comm.widget.TextItemView) bindings[2]
        , (com.yy.comm.widget.TextItemView) bindings[3]
        , (com.yy.comm.widget.TextItemView) bindings[4]
        , (com.yy.comm.widget.TextItemView) bindings[1]
        );
    // The tags only served to locate these views in mapBindings, so they are cleared once the
    // views are held.
    this.okButton.setTag(null);
    this.layoutRoot = (android.widget.LinearLayout) bindings[0];
    this.layoutRoot.setTag(null);
    this.codeInput.setTag(null);
    this.passwordInput.setTag(null);
    this.passwordAgainInput.setTag(null);
    this.phoneInput.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new app.ui.listener.BindingClickListener(this, 1);
    // Queues a first full rebind so the click listener and input listeners are attached even
    // before any view model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 is the "null" flag in the mapping; every mask in executeBindings includes it, so a
      // full invalidation wires the listeners and rewrites all four inputs.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit means executeBindings has work; the check takes the same lock that
      // executeBindings uses to clear the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable app.account.forgetpassword.ForgetPasswordFragment.ForgetPasswordForm ViewModel) {
    // Registers the new form in local slot 0 so its property changes arrive in onFieldChange with
    // localFieldId 0.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 is part of every text mask, so a new view model rewrites all four inputs on the
      // next rebind.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(19);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is ever registered; any other slot falls through and returns false.
    switch (localFieldId) {
      case 0 :
        app.account.forgetpassword.ForgetPasswordFragment.ForgetPasswordForm changedViewModel =
            (app.account.forgetpassword.ForgetPasswordFragment.ForgetPasswordForm) object;
        return onChangeViewModel(fieldId);
    }
    return false;
  }
  /**
   * Maps a changed property id to one flag bit and returns true when this binding shows that
   * property. For example, fieldId 31 sets 0x4, which meets only mask 0x25 in executeBindings, so
   * only getCode is called and only codeInput is rewritten. Id 0 sets 0x1 and refreshes all four
   * inputs. Ids 26, 22 and 23 select phone, password and confirmation in the same way. Unknown ids
   * return false and leave the flags alone.
   */
  public final boolean onChangeViewModel(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 26) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 31) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 22) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 23) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags under the lock means changes that arrive during the rest of
      // this pass set fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local so the whole pass works on one form even if setViewModel runs
    // meanwhile.
    app.account.forgetpassword.ForgetPasswordFragment.ForgetPasswordForm viewModel = this.viewModel;
    java.lang.String viewModelCode = null;
    java.lang.String viewModelPhone = null;
    java.lang.String viewModelPasswordAgain = null;
    java.lang.String viewModelPassword = null;

    // 0x3f covers all six bits; each getter below runs only when its own mask (its property bit,
    // 0x1 for a new model, 0x20 for a full refresh) meets the taken flags.
    if ((dirtyFlags & 0x3fL) != 0) {



        if (((dirtyFlags & 0x25L) != 0)
            && viewModel != null) {
          // read viewModel.code
          viewModelCode = viewModel.getCode();
        }
        if (((dirtyFlags & 0x23L) != 0)
            && viewModel != null) {
          // read viewModel.phone
          viewModelPhone = viewModel.getPhone();
        }
        if (((dirtyFlags & 0x31L) != 0)
            && viewModel != null) {
          // read viewModel.confirmPassword
          viewModelPasswordAgain = viewModel.getConfirmPassword();
        }
        if (((dirtyFlags & 0x29L) != 0)
            && viewModel != null) {
          // read viewModel.password
          viewModelPassword = viewModel.getPassword();
        }
    }
    // Listeners are attached only on a full invalidation, which the constructor triggers once.
    if ((dirtyFlags & 0x20L) != 0) {

      this.okButton.setOnClickListener(clickListener);
      // Each input is given the InverseBindingListener that copies its text into the matching form
      // setter.
      TextItemView.addInputWatcher(this.codeInput, null
      , null
      , null
      , this.textListener1);
      TextItemView.addInputWatcher(this.passwordInput, null
      , null
      , null
      , this.textListener2);
      TextItemView.addInputWatcher(this.passwordAgainInput, null
      , null
      , null
      , this.textListener3);
      TextItemView.addInputWatcher(this.phoneInput, null
      , null
      , null
      , this.textListener4);
    }
    // The writes use the same masks as the reads, so a value left null because the model is null
    // is still written to its input.
    if ((dirtyFlags & 0x25L) != 0) {

      TextItemView.setInputText(this.codeInput, viewModelCode);
    }
    if ((dirtyFlags & 0x29L) != 0) {

      TextItemView.setInputText(this.passwordInput, viewModelPassword);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      TextItemView.setInputText(this.passwordAgainInput, viewModelPasswordAgain);
    }
    if ((dirtyFlags & 0x23L) != 0) {

      TextItemView.setInputText(this.phoneInput, viewModelPhone);
    }
  }
  // callback impls
  @Override
  public final void onViewClick(int sourceId, android.view.View callbackArg_0) {
    // Read once; while no form is set, the click is ignored instead of throwing.
    app.account.forgetpassword.ForgetPasswordFragment.ForgetPasswordForm viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      viewModel.onSubmitClick(callbackArg_0);
    }
  }
  /**
   * Copies codeInput's text into the form with setCode; an edit made while no form is set is not
   * stored.
   */
  public InverseBindingListener textListener1 = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.code
      //         is viewModel.setCode((java.lang.String) callbackArg_0)
      String callbackArg0 = TextItemView.getInputText(codeInput);
      ForgetPasswordFragment.ForgetPasswordForm viewModel = ChangePasswordBindingImpl.this.viewModel;
      boolean viewModelJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {




        viewModel.setCode(callbackArg0);
      }
    }
  };
  /**
   * Copies passwordInput's text into the form with setPassword, skipping the write when no form is
   * set.
   */
  public InverseBindingListener textListener2 = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.password
      //         is viewModel.setPassword((java.lang.String) callbackArg_0)
      String callbackArg0 = TextItemView.getInputText(passwordInput);
      ForgetPasswordFragment.ForgetPasswordForm viewModel = ChangePasswordBindingImpl.this.viewModel;
      boolean viewModelJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {




        viewModel.setPassword(callbackArg0);
      }
    }
  };
  /**
   * Copies passwordAgainInput's text into the form with setConfirmPassword, skipping the write
   * when no form is set.
   */
  public InverseBindingListener textListener3 = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.passwordAgain
      //         is viewModel.setConfirmPassword((java.lang.String) callbackArg_0)
      String callbackArg0 = TextItemView.getInputText(passwordAgainInput);
      ForgetPasswordFragment.ForgetPasswordForm viewModel = ChangePasswordBindingImpl.this.viewModel;
      boolean viewModelJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {




        viewModel.setConfirmPassword(callbackArg0);
      }
    }
  };
  /**
   * Copies phoneInput's text into the form with setPhone, skipping the write when no form is set.
   */
  public InverseBindingListener textListener4 = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.phone
      //         is viewModel.setPhone((java.lang.String) callbackArg_0)
      String callbackArg0 = TextItemView.getInputText(phoneInput);
      ForgetPasswordFragment.ForgetPasswordForm viewModel = ChangePasswordBindingImpl.this.viewModel;
      boolean viewModelJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {




        viewModel.setPhone(callbackArg0);
      }
    }
  };
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.phone
      flag 2 (0x4L): viewModel.code
      flag 3 (0x8L): viewModel.password
      flag 4 (0x10L): viewModel.passwordAgain
      flag 5 (0x20L): null
  flag mapping end*/
}
