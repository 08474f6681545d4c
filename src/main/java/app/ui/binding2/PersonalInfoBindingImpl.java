/*
 * Binds the personal-info screen: it holds a PersonalInfoFragViewModel and routes taps on the
 * avatar image and four item rows to it. Each view gets its own BindingClickListener with a source
 * id, and onViewClick switches on that id to pick the model method, reading the current model at
 * click time. executeBindings wires the listeners only on full invalidation, so replacing the
 * model changes where clicks go without rebinding any view.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.BindingClickListener;
import com.uupet.R;
import com.yy.comm.widget.TextItemView;
import com.yy.eco.ui.mine.PersonalInfoFragViewModel;
import com.yy.eco.ui.widget.AvatarView;

public class PersonalInfoBindingImpl extends PersonalInfoBinding implements BindingClickListener.ClickCallback {

    /**
     * Views located by id rather than by tag: avatar_view goes to slot 6 and text_name to slot 7
     * of the eight-slot binding array.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.avatar_view, 6);
        viewIds.put(R.id.text_name, 7);
    }
    // views
    public final LinearLayout rootLayout;
    public final ImageView avatarImage;
    // listeners
    public final View.OnClickListener thirdItemListener;
    public final View.OnClickListener fourthItemListener;
    public final View.OnClickListener firstItemListener;
    public final View.OnClickListener secondItemListener;
    public final View.OnClickListener fifthItemListener;

    /**
     * Bit 0x1 is set by setViewModel and bit 0x2 by invalidateAll, and executeBindings acts only
     * on 0x2. The value starts as all ones until the constructor's invalidateAll assigns 0x2.
     */
    public long dirtyFlags = -1L;

    public PersonalInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    public PersonalInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observes no fields (count 0), so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0,
                (AvatarView) bindings[6],
                (TextView) bindings[7],
                (TextItemView) bindings[4],
                (TextItemView) bindings[2],
                (TextItemView) bindings[3],
                (TextItemView) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.dingyueItem.setTag(null);
        this.nicknameItem.setTag(null);
        this.phoneItem.setTag(null);
        this.settingItem.setTag(null);
        setRootTag(root);
        // listeners
        thirdItemListener = new BindingClickListener(this, 3);
        fourthItemListener = new BindingClickListener(this, 4);
        firstItemListener = new BindingClickListener(this, 1);
        secondItemListener = new BindingClickListener(this, 2);
        fifthItemListener = new BindingClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PersonalInfoFragViewModel ViewModel) {
        // There is no updateRegistration here, so the model is not observed, and the 0x1 bit set
        // here triggers no view update because executeBindings tests only 0x2.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PersonalInfoFragViewModel viewModel = this.viewModel;
        // Runs once after construction and again after any invalidateAll; a call to setViewModel
        // alone does not reach this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.avatarImage.setOnClickListener(this.firstItemListener);
            this.dingyueItem.setOnClickListener(this.fourthItemListener);
            this.nicknameItem.setOnClickListener(this.secondItemListener);
            this.phoneItem.setOnClickListener(this.thirdItemListener);
            this.settingItem.setOnClickListener(this.fifthItemListener);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId, View callbackArg_0) {
        boolean viewModelNotNull = false;
        // Routing by source id: 1 (avatar) goes to showImagePickerDialog, 2 (nicknameItem) to
        // openFirstPage, 3 (phoneItem) to openFourthPage, 4 (dingyueItem) to openSecondPage and 5
        // (settingItem) to openThirdPage. Each case reads this.viewModel once into a local and
        // does nothing when no model is set, so clicks that come before setViewModel are dropped.
        switch(sourceId) {
        case 3: {
            // localize variables for thread safety
            PersonalInfoFragViewModel viewModel = this.viewModel;
            // viewModel != null
            viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                viewModel.openFourthPage(callbackArg_0);



            }
            break;
        }
        case 4: {
            // localize variables for thread safety
            PersonalInfoFragViewModel viewModel = this.viewModel;
            // viewModel != null
            viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                viewModel.openSecondPage(callbackArg_0);



            }
            break;
        }
        case 1: {
            // localize variables for thread safety
            PersonalInfoFragViewModel viewModel = this.viewModel;
            // viewModel != null
            viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                viewModel.showImagePickerDialog(callbackArg_0);



            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            PersonalInfoFragViewModel viewModel = this.viewModel;
            // viewModel != null
            viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                viewModel.openFirstPage(callbackArg_0);



            }
            break;
        }
        case 5: {
            // localize variables for thread safety
            PersonalInfoFragViewModel viewModel = this.viewModel;
            // viewModel != null
            viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                viewModel.openThirdPage(callbackArg_0);



            }
            break;
        }
        }
    }
}
