/*
 * Abstract base for a schedule-editing binding. It keeps the save button, both edit texts, the
 * avatar, the finish-time item and the pet name in public final fields, and leaves setItem to a
 * subclass.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.pet.setup.AddScheduleFragment;
import com.google.android.flexbox.FlexboxLayout;
import com.yy.comm.widget.TextItemView;
import com.yy.eco.ui.widget.AvatarView;

public abstract class PetDetailBindingBase extends ViewDataBinding {
    public AddScheduleFragment.PlanForm listener;

    /**
     * The final fields are assigned only after super returns, so each one holds whatever view the
     * subclass passed, including null.
     */
    public PetDetailBindingBase(Object component, View root, int localFieldCount, Button btnSave, EditText etContent, EditText etRemark, FlexboxLayout flexBox, AvatarView ivPlanAvatar, RelativeLayout rtBack, TextView textView3, TextView textView4, TextItemView tvFinishTime, TextView tvPetName) {
        super(component, root, localFieldCount);
        this.btnSave = btnSave;
        this.etContent = etContent;
        this.etRemark = etRemark;
        this.ivPlanAvatar = ivPlanAvatar;
        this.tvFinishTime = tvFinishTime;
        this.tvPetName = tvPetName;
    }

    public final Button btnSave;
    public final EditText etContent;
    public final EditText etRemark;
    public final AvatarView ivPlanAvatar;
    public final TextItemView tvFinishTime;
    public final TextView tvPetName;

    /**
     * Abstract, so each concrete subclass decides how a PlanForm reaches the views.
     */
    public abstract void setItem(AddScheduleFragment.PlanForm item);
}
