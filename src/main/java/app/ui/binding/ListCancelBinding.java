/*
 * Binds a list-with-cancel layout: a LinearLayout root holding a ListView and a cancel TextView.
 * The class has only bind, so callers inflate the layout themselves. bind checks the list first,
 * then the cancel text, and throws naming the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class ListCancelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView textCancel;

  public ListCancelBinding(@NonNull LinearLayout root, @NonNull ListView listView,
      @NonNull TextView textCancel) {
    this.root = root;
    this.listView = listView;
    this.textCancel = textCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListCancelBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves the failing id for the message after the
    // block.
    missingId: {
      id = R.id.list_view;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = rootView.findViewById(id);
      if (textCancel == null) {
        break missingId;
      }

      // A root other than LinearLayout causes a ClassCastException here rather than the
      // missing-view error.
      return new ListCancelBinding((LinearLayout) rootView, listView, textCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
