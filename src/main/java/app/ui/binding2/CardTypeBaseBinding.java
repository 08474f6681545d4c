/*
 * Abstract base for a card-type binding; its constructor forwards the component, root view and
 * local field count to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.yy.comm.widget.TextItemView;

public abstract class CardTypeBaseBinding extends ViewDataBinding {

    public CardTypeBaseBinding(Object component, View root, int localFields, TextItemView tivCardType) {
        super(component, root, localFields);
    }
}
