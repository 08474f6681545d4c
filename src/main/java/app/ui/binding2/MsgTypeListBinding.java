/*
 * Abstract base for a message-type list binding. Its constructor receives a text input and seven
 * message-type cell views, and forwards the component, root view and local field count to
 * ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.yy.eco.ui.message.widget.MsgTypeCellView;

public abstract class MsgTypeListBinding extends ViewDataBinding {

    public MsgTypeListBinding(Object component, View root, int localFields, TextInputEditText etContent, MsgTypeCellView mcvAchievementMedal, MsgTypeCellView mcvFinishPlan, MsgTypeCellView mcvLowVol, MsgTypeCellView mcvMovement, MsgTypeCellView mcvSafety, MsgTypeCellView mcvSetting, MsgTypeCellView mcvSharedPet) {
        super(component, root, localFields);
    }
}
