/*
 * Abstract message-item binding that forwards the component, root and field count to
 * ViewDataBinding and keeps only the divider view as a public field.
 */
package app.chat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MessageItemBindingBase extends ViewDataBinding {
    @NonNull
    public final View divider;

    public MessageItemBindingBase(Object bindingComponent, View root, int localFieldCount
        , View divider, ImageView imageAvatar, TextView textDate, TextView textType) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
    }
}
