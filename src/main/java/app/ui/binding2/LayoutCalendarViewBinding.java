/*
 * Holds a FrameLayout root and its required RecyclerView. The static bind method looks the
 * RecyclerView up and checks it before building the holder.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uupet.R;

public final class LayoutCalendarViewBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final RecyclerView recyclerView;

  public LayoutCalendarViewBinding(FrameLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the resource if R.id.recycler_view is absent. A root that is
   * not a FrameLayout fails the cast with ClassCastException.
   */
  public static LayoutCalendarViewBinding bind(View rootView) {
    int id = R.id.recycler_view;
    RecyclerView recyclerView = rootView.findViewById(id);
    if (recyclerView == null) {
      // The resource name is looked up only in the failure case, to make the error message
      // readable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutCalendarViewBinding((FrameLayout) rootView, recyclerView);
  }
}
