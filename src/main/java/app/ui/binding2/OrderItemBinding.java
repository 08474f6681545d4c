/*
 * Abstract data-binding base whose constructor takes a pay text view, an avatar and four text
 * views of an order row and forwards only the component, root and local field count to
 * ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.yy.eco.ui.widget.AvatarView;

public abstract class OrderItemBinding extends ViewDataBinding {

    public OrderItemBinding(Object bindingComponent, View root, int localFieldCount,
                            TextView btnPay,
                            AvatarView imageAvatar,
                            TextView text,
                            TextView textId,
                            TextView textStatus,
                            TextView textTime) {
        super(bindingComponent, root, localFieldCount);
    }
}
