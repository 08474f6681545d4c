/*
 * Abstract data-binding base for the message cell layout that keeps its icon, clickable row and
 * three text views. The bind overloads attach to an already inflated view by passing
 * layout_msg_cell to ViewDataBinding.bind and casting the result to this base type.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;

public abstract class MsgCellBinding extends ViewDataBinding {

    public final ImageView icon;

    public final LinearLayout llClick;

    public final TextView textDesc;

    public final TextView textTime;

    public final TextView textTitle;
    public MsgCellBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, LinearLayout llClick, TextView textDesc, TextView textTime, TextView textTitle) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.llClick = llClick;
        this.textDesc = textDesc;
        this.textTime = textTime;
        this.textTitle = textTitle;
    }

    public static MsgCellBinding bind(@NonNull View view) {
        // the returned component is not used; binding goes on without one
        DataBindingUtil.getDefaultComponent();
        // Passes a null component, so both overloads resolve the layout the same way.
        return MsgCellBinding.bind(view, null);
    }

    @Deprecated
    public static MsgCellBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (MsgCellBinding)bind(bindingComponent, view, R.layout.layout_msg_cell);
    }

}
