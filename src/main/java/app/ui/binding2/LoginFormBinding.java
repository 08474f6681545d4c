/*
 * Two-way binding between the login form and a LoginFormState. setData registers the state as
 * observed field 0 and marks it dirty, and executeBindings later copies its phone, password and
 * valid flag into the two inputs and into the button's enabled state. Text typed into the inputs
 * flows back through the two text listeners to setPhone and setPassword. Button clicks reach the
 * state's onViewClick. All three paths do nothing while data is null. dirtyFlags is shared by
 * these paths and is read and cleared under the object's lock.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.uupet.R;

import app.ui.listener.BindingClickListener;
import app.account.forgetpassword.LoginFormState;

/**
 * 登录界面绑定
 */
public class LoginFormBinding extends LoginBinding implements BindingClickListener.ClickCallback {

    /**
     * Slots 4 to 9 hold views with no expressions. Slots 0 to 3 (the root, both inputs and the
     * button) are absent here, and the constructor clears their tags after reading them from
     * bindings.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.image_logo, 4);
        viewIdMap.put(R.id.text_desc, 5);
        viewIdMap.put(R.id.layout_account, 6);
        viewIdMap.put(R.id.layout_password, 7);
        viewIdMap.put(R.id.text_register, 8);
        viewIdMap.put(R.id.text_exp, 9);
    }

    public final RelativeLayout rootLayout;
    public final EditText accountInput;

    public final EditText passwordInput;
    public final View.OnClickListener loginClickListener;
    public LoginFormState data;
    /**
     * Bit 0x1 means the data changed and bit 0x2 means a full rebind. It starts with all bits set
     * until the constructor's invalidateAll runs.
     */
    public long dirtyFlags = -1L;

    public LoginFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    public LoginFormBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the observed LoginFormState.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
        );
        this.loginButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.accountInput = (android.widget.EditText) bindings[1];
        this.accountInput.setTag(null);
        this.passwordInput = (android.widget.EditText) bindings[2];
        this.passwordInput.setTag(null);
        this.setRootTag(root);
        // The 1 comes back as sourceId in onViewClick.
        this.loginClickListener = new BindingClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x2 is set, but executeBindings tests 0x3 for the data block, so a full rebind
            // also reloads the texts and the button state.
            dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void setData(LoginFormState data) {
        // Registering before assigning makes later property changes of this object arrive in
        // onFieldChange with localFieldId 0. Passing null drops the old registration.
        updateRegistration(0, data);
        this.data = data;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                LoginFormState data = (LoginFormState) object;
                return onChangeData(fieldId);
            }
        }
        return false;
    }

    /**
     * Only fieldId 0 marks the data dirty and returns true, which asks for a rebind. Any other id
     * returns false and is ignored.
     */
    public final boolean onChangeData(int fieldId) {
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
        boolean loginButtonEnabled = false;
        boolean dataValid = false;
        java.lang.String dataPassword = null;
        java.lang.String dataPhone = null;
        LoginFormState data = this.data;
        synchronized (this) {
            // The flags are copied and zeroed under the lock. A change that arrives during this
            // pass sets the bits again and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // With null data, the button ends up disabled and both inputs are set to null
                // text.
                if (data != null) {
                    // read Data.password
                    dataPassword = data.getPassword();
                    // read Data.phone
                    dataPhone = data.getPhone();
                    // read Data.valid
                    dataValid = data.isValid();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataValid) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read Data.valid ? true : false
            loginButtonEnabled = dataValid;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.loginButton.setEnabled(loginButtonEnabled);
            TextViewBindingAdapter.setText(this.accountInput, dataPhone);
            TextViewBindingAdapter.setText(this.passwordInput, dataPassword);
        }
        // 0x2 is set only by invalidateAll, so the click listener and the text watchers are
        // attached on the first pass and after full rebinds, not on each data change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.loginButton.setOnClickListener(this.loginClickListener);
            TextViewBindingAdapter.setTextWatcher(this.accountInput, null, null, null, accountTextListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordTextListener);
        }
    }

    @Override
    public final void onViewClick(int sourceId, View view) {
        // sourceId is not checked because only one click listener is created. A click with no data
        // set does nothing.
        final LoginFormState data = this.data;
        // data != null
        boolean dataJavaLangObjectNull = false;

        dataJavaLangObjectNull = (data) != (null);
        if (dataJavaLangObjectNull) {
            data.onViewClick(view);
        }
    }

    public InverseBindingListener accountTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the input's current text and writes it to the phone property. While data is
            // null, the text stays only in the view.
            final java.lang.String value = TextViewBindingAdapter.getTextString(accountInput);
            // Data != null
            boolean dataJavaLangObjectNull = false;
            // data
            LoginFormState data = LoginFormBinding.this.data;
            // data.setPhone(value)
            // Data

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                data.setPhone(value);
            }
        }
    };

    public InverseBindingListener passwordTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same as the account listener, but for the password property.
            final java.lang.String value = TextViewBindingAdapter.getTextString(passwordInput);
            // Data != null
            boolean dataJavaLangObjectNull = false;
            // data
            LoginFormState data = LoginFormBinding.this.data;
            // data.setPassword(value)
            // Data

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                data.setPassword(value);
            }
        }
    };

}
