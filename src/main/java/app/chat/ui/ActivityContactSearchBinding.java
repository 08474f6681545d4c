/*
 * Binds the contact search layout: inflate() builds activity_contact_search and bind() checks that
 * the fragment container and the search bar exist before wrapping the root. Only the root
 * LinearLayout is kept; the two child views are verified and then discarded.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.yy.comm.widget.SearchBar;
import com.yy.imui.R;

public final class ActivityContactSearchBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * fragmentContainer and searchBar are accepted only so bind() can hand them over; no field keeps
   * them.
   */
  public ActivityContactSearchBinding(LinearLayout rootView,
      FrameLayout fragmentContainer, SearchBar searchBar) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityContactSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityContactSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityContactSearchBinding bind(View rootView) {
    int id;
    // Lookups run in order, so when both views are absent the exception names fragment_container,
    // the first one tried.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      return new ActivityContactSearchBinding((LinearLayout) rootView, fragmentContainer,
          searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
