/*
 * Abstract data-binding base for a layout with three TextItemView rows. Its constructor takes the
 * component, root view and local field count and passes only those three to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AgentBankBinding extends ViewDataBinding {

    public AgentBankBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , com.yy.comm.widget.TextItemView tivAgent
            , com.yy.comm.widget.TextItemView tivBank
    , com.yy.comm.widget.TextItemView tivBill
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
