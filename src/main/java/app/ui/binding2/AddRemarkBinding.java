/*
 * Abstract data-binding base for a remark screen with avatar, nickname, phone, edit box, remark
 * texts and an OK button; its constructor forwards component, root and field count to
 * ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AddRemarkBinding extends ViewDataBinding {

    public AddRemarkBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView addRemark, android.widget.Button btnOk, android.widget.EditText edit, com.yy.eco.ui.widget.AvatarView imageAvatar, android.widget.TextView textNickname, android.widget.TextView textPhone, android.widget.TextView textRemark) {
        super(bindingComponent, root, localFieldCount);
    }

}
