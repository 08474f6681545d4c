/*
 * Abstract data-binding base for the dialog_lead_time layout that exposes its cancel and submit
 * TextViews and its WheelView. The static bind goes through bindWithComponent with a null
 * component. bindWithComponent asks ViewDataBinding to bind the view against that layout and casts
 * the result.
 */
package app.ui.binding2;

import androidx.databinding.DataBindingUtil;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;

public abstract class LeadTimeDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView cancelText;
    @NonNull
    public final android.widget.TextView submitText;
    @NonNull
    public final com.yy.comm.widget.wheelView.WheelView wheelView;

    public LeadTimeDialogBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , android.widget.TextView tvCancel
            , android.widget.TextView tvSubmit
            , android.widget.TextView tvTitle
    , com.yy.comm.widget.wheelView.WheelView whView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The constructor stores the tvCancel, tvSubmit and whView arguments under new field
        // names.
        this.cancelText = tvCancel;
        this.submitText = tvSubmit;
        this.wheelView = whView;
    }
    @NonNull
    public static LeadTimeDialogBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bindWithComponent(view, null);
    }

    @Deprecated
    @NonNull
    public static LeadTimeDialogBinding bindWithComponent(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast assumes the binding made for dialog_lead_time is a LeadTimeDialogBinding; any
        // other type throws ClassCastException.
        return (LeadTimeDialogBinding)bind(bindingComponent, view, R.layout.dialog_lead_time);
    }


}
