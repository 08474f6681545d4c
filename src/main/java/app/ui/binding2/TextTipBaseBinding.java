/*
 * Abstract base for a text-tip binding with description and tip texts. It holds a
 * ShareApplyActions object that subclasses receive through setData.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.family.removal.PetApplyShareFragment;

public abstract class TextTipBaseBinding extends ViewDataBinding {

    /**
     * Nothing in this class assigns mData; subclasses fill it through setData.
     */
    public PetApplyShareFragment.ShareApplyActions mData;

    public TextTipBaseBinding(Object component, View root, int localFields, TextView textDesc, TextView textTip) {
        super(component, root, localFields);
    }

    /**
     * Declared abstract, so each concrete binding decides how the actions object is stored and
     * shown.
     */
    public abstract void setData(app.family.removal.PetApplyShareFragment.ShareApplyActions data);

}
