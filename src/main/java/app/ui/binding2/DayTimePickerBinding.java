/*
 * Abstract binding for a day-and-time picker dialog that keeps the cancel, submit and wheel views
 * as fields, with static helpers that bind an existing view tree against the dialog_day_time
 * layout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;
import com.yy.comm.widget.wheelView.WheelView;

public abstract class DayTimePickerBinding extends ViewDataBinding {

  public final TextView cancelText;

  public final TextView submitText;

  public final WheelView wheelView;

  /**
   * The title view is accepted but not stored; only the other three views become fields.
   */
  public DayTimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvSubmit, TextView tvTitle, WheelView whView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelText = tvCancel;
    this.submitText = tvSubmit;
    this.wheelView = whView;
  }

  /**
   * Uses the library's default component, so callers need not supply one.
   */
  public static DayTimePickerBinding inflateDefault(View view) {
    Object obj = null;
    // the default component is looked up and passed on
    obj = DataBindingUtil.getDefaultComponent();
    return inflateWithComponent(view, obj);
  }

  @Deprecated
  public static DayTimePickerBinding inflateWithComponent(View view, Object bindingComponent) {
    return ((DayTimePickerBinding)bind(bindingComponent, view, R.layout.dialog_day_time));
  }
}
