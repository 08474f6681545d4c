/*
 * Binds the single-day calendar cell layout, whose LinearLayout root holds one day TextView.
 * inflate creates the layout and passes its root to bind, which finds the text view or throws
 * naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class CalendarDayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView textDay;

  public CalendarDayBinding(@NonNull LinearLayout root, @NonNull TextView textDay) {
    this.root = root;
    this.textDay = textDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand afterwards, so bind always receives the
    // layout root even when attaching. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.layout_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still set to the id
    // that failed.
    missingId: {
      id = R.id.text_day;
      TextView textDay = rootView.findViewById(id);
      if (textDay == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new CalendarDayBinding((LinearLayout) rootView, textDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
