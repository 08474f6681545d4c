/*
 * Binds a login screen. Fifteen child views go to the superclass, and two click listeners forward
 * taps to a LoginViewModel. The model is only stored, not observed, so just setViewModel or
 * invalidateAll marks the binding dirty. executeBindings attaches the listeners when bit 0x2, set
 * by invalidateAll, is present. onViewClick calls startLogin or startRegister on the current
 * model, depending on which listener fired.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ui.listener.BindingClickListener;
import com.uupet.R;
import com.yy.eco.ui.login.LoginViewModel;

public class LoginBinding2 extends LoginFragmentBinding implements BindingClickListener.ClickCallback {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 3 to 15; slots 0 to 2 have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_lang, 3);
        sViewsWithIds.put(R.id.edit_phone, 4);
        sViewsWithIds.put(R.id.layout_auth_code, 5);
        sViewsWithIds.put(R.id.edit_auth_code, 6);
        sViewsWithIds.put(R.id.text_get_code, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
        sViewsWithIds.put(R.id.layout_password, 9);
        sViewsWithIds.put(R.id.edit_password, 10);
        sViewsWithIds.put(R.id.text_forget_psw, 11);
        sViewsWithIds.put(R.id.checkbox, 12);
        sViewsWithIds.put(R.id.text_exp, 13);
        sViewsWithIds.put(R.id.text_error, 14);
        sViewsWithIds.put(R.id.btn_login, 15);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener firstClickListener;
    @Nullable
    public final android.view.View.OnClickListener secondClickListener;

    public LoginBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count, covering indices 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    public LoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[12]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // textCode and textPassword have their tags cleared, as the root does, because they are
        // the two views that get listeners in executeBindings.
        this.textCode.setTag(null);
        this.textPassword.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new BindingClickListener(this, 1);
        secondClickListener = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means the listeners must be attached. It is the only bit executeBindings
                // acts on.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // The model is not registered for field changes, so onFieldChange always returns false and
        // only calling this again marks it dirty.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the property with id 19 changed.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A bit 0x1 left by setViewModel alone is cleared here without any view update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = this.viewModel;
        // Example: after construction the flags are 0x2, so both listeners are attached; a later
        // setViewModel gives 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.textCode.setOnClickListener(firstClickListener);
            this.textPassword.setOnClickListener(secondClickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // Case 1 comes from firstClickListener on textCode, and case 2 from secondClickListener on
        // textPassword.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                LoginViewModel viewModel = this.viewModel;

                // Taps before setViewModel, or while it is null, are ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.startLogin();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                LoginViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Uses the model current at tap time, not the one present when the listener
                    // was attached.
                    viewModel.startRegister();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
