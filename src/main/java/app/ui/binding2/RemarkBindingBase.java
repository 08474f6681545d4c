/*
 * Abstract base for a remark-editing binding. Its constructor takes seven views, among them an
 * edit text, a button and an avatar, but hands only the component, the root and the observed-field
 * count to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.yy.eco.ui.widget.AvatarView;

public abstract class RemarkBindingBase extends ViewDataBinding {

    public RemarkBindingBase(Object component, View root, int localFieldCount, TextView addRemark, Button btnOk, EditText edit, AvatarView imageAvatar, TextView textNickname, TextView textPhone, TextView textRemark) {
        super(component, root, localFieldCount);
    }
}
