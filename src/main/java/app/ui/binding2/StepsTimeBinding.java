/*
 * Holds typed references to a steps text and a time text under a LinearLayout root. The static
 * bind finds both children by id and builds the holder only when both exist; otherwise it throws
 * with the resource name of the first missing id.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uupet.R;

public final class StepsTimeBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView textSteps;

  public final TextView textTime;

  public StepsTimeBinding(LinearLayout rootView, TextView textSteps,
      TextView textTime) {
    this.rootView = rootView;
    this.textSteps = textSteps;
    this.textTime = textTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The steps text is looked up first, so if both are absent the error names text_steps.
   */
  public static StepsTimeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.text_steps;
      TextView textSteps = rootView.findViewById(id);
      if (textSteps == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new StepsTimeBinding((LinearLayout) rootView, textSteps, textTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
