/*
 * Binds the search bar layout: a LinearLayout root containing an inner bar with a search EditText
 * and a delete icon, plus a cancel TextView. inflate creates the layout and passes its root to
 * bind. bind checks four ids in order and throws naming the first one missing, so it returns only
 * when every view was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView imgSearchDel;

  @NonNull
  public final LinearLayout layoutBar;

  @NonNull
  public final TextView textCancel;

  public SearchBarBinding(@NonNull LinearLayout root, @NonNull EditText editSearch,
      @NonNull ImageView imgSearchDel, @NonNull LinearLayout layoutBar,
      @NonNull TextView textCancel) {
    this.root = root;
    this.editSearch = editSearch;
    this.imgSearchDel = imgSearchDel;
    this.layoutBar = layoutBar;
    this.textCancel = textCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the returned view is the layout root, which bind
    // expects.
    View root = inflater.inflate(R.layout.layout_search_bar, parent, false);
    if (attachToParent) {
      // Adding the view by hand mirrors inflating with attachment, but it needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stops at the first missing view, leaving its id in id.
    missingId: {
      id = R.id.edit_search;
      EditText editSearch = rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.img_search_del;
      ImageView imgSearchDel = rootView.findViewById(id);
      if (imgSearchDel == null) {
        break missingId;
      }

      id = R.id.layout_bar;
      // layoutBar is a nested LinearLayout found by its own id. It is a distinct view from root,
      // which is the whole layout.
      LinearLayout layoutBar = rootView.findViewById(id);
      if (layoutBar == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = rootView.findViewById(id);
      if (textCancel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new SearchBarBinding((LinearLayout) rootView, editSearch, imgSearchDel, layoutBar,
          textCancel);
    }
    // getResourceName turns the failing numeric id into a resource name, such as
    // "<package>:id/edit_search", for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
