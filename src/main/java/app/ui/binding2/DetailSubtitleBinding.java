/*
 * View binding for a LinearLayout root that holds a label row, a label text and an expandable
 * subtitle. bind looks up each child by id and builds the holder only when all three are found.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.uupet.R;
import com.yy.comm.widget.ExpandCollapseTextView;

public final class DetailSubtitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final TextView tvDetailLabel;

  @NonNull
  public final ExpandCollapseTextView tvDetailSubtitle;

  public DetailSubtitleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLabel,
      @NonNull TextView tvDetailLabel, @NonNull ExpandCollapseTextView tvDetailSubtitle) {
    this.rootView = rootView;
    this.llLabel = llLabel;
    this.tvDetailLabel = tvDetailLabel;
    this.tvDetailSubtitle = tvDetailSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailSubtitleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left at the first missing view while id still holds that view's id, so
    // the error names it; for example, a missing tv_detail_subtitle puts that resource name in the
    // message.
    missingId: {
      id = R.id.ll_label;
      LinearLayout llLabel = rootView.findViewById(id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.tv_detail_label;
      TextView tvDetailLabel = rootView.findViewById(id);
      if (tvDetailLabel == null) {
        break missingId;
      }

      id = R.id.tv_detail_subtitle;
      ExpandCollapseTextView tvDetailSubtitle = rootView.findViewById(id);
      if (tvDetailSubtitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, and any other view type fails this cast.
      return new DetailSubtitleBinding((LinearLayout) rootView, llLabel, tvDetailLabel,
          tvDetailSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
