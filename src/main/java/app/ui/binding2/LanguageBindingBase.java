/*
 * Base for the language picker binding. Its constructor passes only the component, the root and
 * the observed-field count on to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

public abstract class LanguageBindingBase extends ViewDataBinding {

    public LanguageBindingBase(Object component, View root, int localFieldCount, RadioButton selectEnglish, RadioButton selectRcn, RadioButton selectRmm) {
        super(component, root, localFieldCount);
    }
}
