/*
 * View binding for a date row that shows a number and a week label under a LinearLayout root.
 * There is no inflate method, so callers bind a view that is already inflated.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.uupet.R;

public final class DateWeekItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textNum;

  @NonNull
  public final TextView textWeek;

  public DateWeekItemBinding(@NonNull LinearLayout rootView, @NonNull TextView textNum,
      @NonNull TextView textWeek) {
    this.rootView = rootView;
    this.textNum = textNum;
    this.textWeek = textWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateWeekItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and the first missing view ends the block. For example, if text_num is
    // found but text_week is not, the message names text_week.
    missingId: {
      id = R.id.text_num;
      TextView textNum = rootView.findViewById(id);
      if (textNum == null) {
        break missingId;
      }

      id = R.id.text_week;
      TextView textWeek = rootView.findViewById(id);
      if (textWeek == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new DateWeekItemBinding((LinearLayout) rootView, textNum, textWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
