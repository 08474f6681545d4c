/*
 * Abstract binding for a message-type cell that keeps its image, description, time and title texts
 * and a dot view as final fields for callers to use. The static inflate methods create an instance
 * from layout_msg_type_cell.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;

public abstract class MsgTypeCellBinding extends ViewDataBinding {

    public final ImageView image;
    public final TextView textDesc;
    public final TextView textTime;
    public final TextView textTitle;
    public final View viewDot;

    public MsgTypeCellBinding(Object component, View root, int localFields, ImageView image, LinearLayout ll, TextView textDesc, TextView textTime, TextView textTitle, View viewDot) {
        super(component, root, localFields);
        this.image = image;
        this.textDesc = textDesc;
        this.textTime = textTime;
        this.textTitle = textTitle;
        this.viewDot = viewDot;
    }

    /**
     * attachToRoot decides whether the inflated view is added to root, as with LayoutInflater. The
     * inflated binding carries no binding component.
     */
    public static MsgTypeCellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static MsgTypeCellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal is generic in its return type, so the binding it inflates is returned as
        // this abstract class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_msg_type_cell, root, attachToRoot, component);
    }
}
