/*
 * Abstract binding that passes the component, root and field count to ViewDataBinding; the
 * RecyclerView argument is not kept in any field.
 */
package app.chat.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewBindingBase extends ViewDataBinding {

    public RecyclerViewBindingBase(Object bindingComponent, View root, int localFieldCount
        , RecyclerView viewList) {
        super(bindingComponent, root, localFieldCount);
    }
}
