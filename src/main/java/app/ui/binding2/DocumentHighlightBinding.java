/*
 * Holds typed references to an icon image and two text views under a LinearLayout root. The static
 * bind finds each child by id in a fixed order, stops at the first one that is absent, and throws
 * with that id's resource name; otherwise it wraps the root, which must be a LinearLayout.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uupet.R;

public final class DocumentHighlightBinding implements ViewBinding {

  public final LinearLayout rootView;

  public final ImageView icIcon;

  public final TextView tvDocument;

  public final TextView tvHighlight;

  public DocumentHighlightBinding(LinearLayout rootView, ImageView icIcon,
      TextView tvDocument, TextView tvHighlight) {
    this.rootView = rootView;
    this.icIcon = icIcon;
    this.tvDocument = tvDocument;
    this.tvHighlight = tvHighlight;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run icon, document text, highlight text; with two missing, the error names only the
   * earlier one.
   */
  public static DocumentHighlightBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ic_icon;
      ImageView icIcon = rootView.findViewById(id);
      if (icIcon == null) {
        break missingId;
      }

      id = R.id.tv_document;
      TextView tvDocument = rootView.findViewById(id);
      if (tvDocument == null) {
        break missingId;
      }

      id = R.id.tv_highlight;
      TextView tvHighlight = rootView.findViewById(id);
      if (tvHighlight == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null views.
      return new DocumentHighlightBinding((LinearLayout) rootView, icIcon, tvDocument, tvHighlight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
