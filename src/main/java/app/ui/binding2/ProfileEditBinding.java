/*
 * Abstract data-binding base for a settings layout with a mode check cell and nickname and phone
 * item rows, holding a bindable PetAdvanceHandler that a subclass applies in setViewModel.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.family.removal.PetAdvanceSettingFragment;
import com.yy.comm.widget.TextCheckCell;
import com.yy.comm.widget.TextItemView;

public abstract class ProfileEditBinding extends ViewDataBinding {

    public final TextCheckCell modeCell;

    public final TextItemView nicknameItem;

    public final TextItemView phoneItem;

    @Bindable
    public PetAdvanceSettingFragment.PetAdvanceHandler viewModel;
    /**
     * Constructor parameters map tivMode to modeCell, tivNickname to nicknameItem and tivPhone to
     * phoneItem.
     */
    public ProfileEditBinding(Object bindingComponent, View root, int localFieldCount, TextCheckCell tivMode, TextItemView tivNickname, TextItemView tivPhone) {
        super(bindingComponent, root, localFieldCount);
        this.modeCell = tivMode;
        this.nicknameItem = tivNickname;
        this.phoneItem = tivPhone;
    }

    public abstract void setViewModel(PetAdvanceSettingFragment.PetAdvanceHandler viewModel);
}
