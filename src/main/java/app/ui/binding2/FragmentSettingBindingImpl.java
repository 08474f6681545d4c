/*
 * Wires three rows of the settings screen to a SettingFragViewModel. questionItem, aboutItem and
 * logoutButton each get a BindingClickListener with ids 1, 2 and 3, and onViewClick switches on
 * that id to call onFaqClick, onAccountClick or onLogoutClick. The listeners are attached in
 * executeBindings under the full-invalidation flag 0x2, which the constructor sets. The model is
 * not observed: setViewModel only stores it and sets 0x1, and each click reads the current model
 * and does nothing while it is null.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.uupet.R;

public class FragmentSettingBindingImpl extends FragmentSettingBinding implements app.ui.listener.BindingClickListener.ClickCallback {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The share row is the only view found by resource id, in slot 4; slots 1 to 3 are located
        // through layout tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.tiv_share, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout layout;
    @Nullable
    public final android.view.View.OnClickListener clickListener3;
    @Nullable
    public final android.view.View.OnClickListener clickListener1;
    @Nullable
    public final android.view.View.OnClickListener clickListener2;

    public long mDirtyFlags = -1L;
    public FragmentSettingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root LinearLayout at 0, questionItem at 1, aboutItem at 2, logoutButton
        // at 3 and the share row at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public FragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 observed local fields means the view model is never registered, so its internal
        // changes never reach onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (com.yy.comm.widget.TextItemView) bindings[2]
            , (com.yy.comm.widget.TextItemView) bindings[1]
            , (com.yy.comm.widget.TextItemView) bindings[4]
            );
        this.layout = (android.widget.LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.logoutButton.setTag(null);
        this.aboutItem.setTag(null);
        this.questionItem.setTag(null);
        setRootTag(root);
        // listeners
        clickListener3 = new app.ui.listener.BindingClickListener(this, 3);
        clickListener1 = new app.ui.listener.BindingClickListener(this, 1);
        clickListener2 = new app.ui.listener.BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the "null" flag that gates listener wiring in executeBindings.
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
    public void setViewModel(@Nullable com.yy.eco.ui.mine.SettingFragViewModel ViewModel) {
        // Only the reference and flag 0x1 change here, and 0x1 selects no work in executeBindings,
        // because the handlers read this.viewModel at click time.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields there is nothing to observe, so every notification is refused.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.yy.eco.ui.mine.SettingFragViewModel viewModel = this.viewModel;
        // Only a full invalidation attaches the listeners; a later model change leaves them in
        // place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.logoutButton.setOnClickListener(clickListener3);
            this.aboutItem.setOnClickListener(clickListener2);
            this.questionItem.setOnClickListener(clickListener1);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId, android.view.View callbackArg_0) {
        com.yy.eco.ui.mine.SettingFragViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // A sourceId with no matching case leaves the click ignored.
        switch(sourceId) {
            case 1: {



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onFaqClick(callbackArg_0);
                }
                break;
            }
            case 2: {



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onAccountClick(callbackArg_0);
                }
                break;
            }
            case 3: {



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onLogoutClick(callbackArg_0);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
