/*
 * Abstract base for a transaction item binding. Of the six views its constructor receives, only
 * the divider is kept, under the field name divider.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TransactionItemBinding extends ViewDataBinding {

    @NonNull
    public final View divider;

    public TransactionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View divide,
            ImageView image,
            TextView textDate,
            TextView textMoney,
            TextView textStatus,
            TextView textType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divide;
    }

}
