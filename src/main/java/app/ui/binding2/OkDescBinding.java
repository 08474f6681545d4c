/*
 * Abstract data-binding base for a layout with an OK button and a description text; forwards
 * component, root and field count to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class OkDescBinding extends ViewDataBinding {
    public OkDescBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button btnOk, android.widget.TextView textDesc) {
        super(bindingComponent, root, localFieldCount);
    }

}
