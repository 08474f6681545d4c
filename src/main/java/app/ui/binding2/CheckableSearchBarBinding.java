/*
 * Binds a LinearLayout row holding a checkbox and a SearchBar, handing both out as final fields
 * once bind has checked that they exist.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.uupet.R;
import com.yy.comm.widget.SearchBar;

public final class CheckableSearchBarBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatCheckBox checkbox;

  public final SearchBar searchBar;

  public CheckableSearchBarBinding(LinearLayout rootView, AppCompatCheckBox checkbox,
      SearchBar searchBar) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.searchBar = searchBar;
  }

  @Override
  
  public LinearLayout getRoot() {
    return this.rootView;
  }

  
  /**
   * Resolves checkbox first and search_bar second. A missing view raises a NullPointerException
   * naming its resource, and a root that is not a LinearLayout fails the cast with
   * ClassCastException.
   */
  public static CheckableSearchBarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      return new CheckableSearchBarBinding((LinearLayout) rootView, checkbox, searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
