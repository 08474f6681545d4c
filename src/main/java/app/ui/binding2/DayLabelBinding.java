/*
 * View binding for a day label row. It finds an ExpandCollapseTextView subtitle, a label container
 * and a label TextView under a LinearLayout root. The constructor takes the container but stores
 * no field for it, so bind uses ll_label only to require that it exists.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.uupet.R;
import com.yy.comm.widget.ExpandCollapseTextView;

public final class DayLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ExpandCollapseTextView expandDaySubtitle;

  @NonNull
  public final TextView tvDayLabel;

  /**
   * llLabel is accepted but not kept, so the binding exposes only the root, the subtitle and the
   * label text.
   */
  public DayLabelBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandCollapseTextView expandDaySubtitle, @NonNull LinearLayout llLabel,
      @NonNull TextView tvDayLabel) {
    this.rootView = rootView;
    this.expandDaySubtitle = expandDaySubtitle;
    this.tvDayLabel = tvDayLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expand_day_subtitle;
      ExpandCollapseTextView expandDaySubtitle = rootView.findViewById(id);
      if (expandDaySubtitle == null) {
        break missingId;
      }

      // bind still fails when ll_label is absent, even though the binding does not expose that
      // view.
      id = R.id.ll_label;
      LinearLayout llLabel = rootView.findViewById(id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.tv_day_label;
      TextView tvDayLabel = rootView.findViewById(id);
      if (tvDayLabel == null) {
        break missingId;
      }

      return new DayLabelBinding((LinearLayout) rootView, expandDaySubtitle, llLabel, tvDayLabel);
    }
    // getResourceName turns the id that failed into its full resource name, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
