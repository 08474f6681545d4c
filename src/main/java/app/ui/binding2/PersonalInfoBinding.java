/*
 * Abstract data binding base for the personal info screen. The constructor forwards the component,
 * the root and the local field count to ViewDataBinding, and stores the four TextItemView rows as
 * fields. The avatar and name views it receives are not kept.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.yy.comm.widget.TextItemView;
import com.yy.eco.ui.mine.PersonalInfoFragViewModel;
import com.yy.eco.ui.widget.AvatarView;

/**
 * Base for the personal info binding. Subclasses must implement setViewModel, and viewModel holds
 * the current model.
 */
public abstract class PersonalInfoBinding extends ViewDataBinding {
    // views
    public final TextItemView dingyueItem;
    public final TextItemView nicknameItem;
    public final TextItemView phoneItem;
    public final TextItemView settingItem;

    /**
     * Subclasses must pass the rows in the order dingyue, nickname, phone, setting. They share one
     * type, so a wrong order compiles but swaps the fields.
     */
    public PersonalInfoBinding(Object bindingComponent, View root, int localFieldCount,
                                  AvatarView avatarView, TextView textName,
                                  TextItemView tivDingyue, TextItemView tivNickname,
                                  TextItemView tivPhone, TextItemView tivSetting) {
        super(bindingComponent, root, localFieldCount);
        this.dingyueItem = tivDingyue;
        this.nicknameItem = tivNickname;
        this.phoneItem = tivPhone;
        this.settingItem = tivSetting;
    }
    public abstract void setViewModel(@Nullable PersonalInfoFragViewModel ViewModel);
    // variables
    public PersonalInfoFragViewModel viewModel;
}
