package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.yy.eco.ui.widget.AvatarView;

/**
 * Base for the subscription card binding. None of the nine view arguments are stored, so a
 * subclass that needs a view keeps its own field. Arguments must come in this order.
 */
public abstract class OrderItemBinding2 extends ViewDataBinding {

    public OrderItemBinding2(Object bindingComponent, View root, int localFieldCount,
                             AvatarView imageAvatar,
                             ImageView imageSelect,
                             LinearLayout layoutContent,
                             LinearLayout layoutOriginPrice,
                             TextView textId,
                             TextView textMoney,
                             TextView textOldM,
                             TextView textOldMoney,
                             TextView textTime) {
        super(bindingComponent, root, localFieldCount);
    }
}
