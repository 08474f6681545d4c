/*
 * Abstract base for the security layout binding. The constructor keeps neither item view and
 * forwards only the component, root and field count.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.yy.comm.widget.TextItemView;

public abstract class SecurityBinding extends ViewDataBinding {

    public SecurityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextItemView tivForget, TextItemView tivModify) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
