/*
 * Abstract binding that exposes two item views as firstItem and secondItem. It holds a PhoneData
 * object that subclasses receive through setData.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.yy.comm.widget.TextItemView;

import app.family.removal.ChangePhoneFragment;

public abstract class TwoTextItemBinding extends ViewDataBinding {

    public final TextItemView firstItem;
    public final TextItemView secondItem;
    /**
     * Nothing in this class assigns mData; subclasses fill it through setData.
     */
    public ChangePhoneFragment.PhoneData mData;

    public TwoTextItemBinding(Object component, View root, int localFields, TextItemView tivCode, TextItemView tivCode2) {
        super(component, root, localFields);
        // tivCode becomes firstItem and tivCode2 becomes secondItem, in parameter order.
        this.firstItem = tivCode;
        this.secondItem = tivCode2;
    }

    /**
     * Declared abstract, so each concrete binding decides how the phone data is stored and shown.
     */
    public abstract void setData(app.family.removal.ChangePhoneFragment.PhoneData data);

}
