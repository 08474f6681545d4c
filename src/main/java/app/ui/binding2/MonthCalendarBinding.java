/*
 * View binding for the month calendar layout. A LinearLayout root holds back and forward page
 * images, previous and next month images, a RecyclerView and a month title. inflate inflates
 * without attaching, adds the view to the parent only when asked, and hands the root to bind. bind
 * looks up all six views in a fixed order and throws an exception naming the first one that is
 * missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.uupet.R;

public final class MonthCalendarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imagePageBack;

  @NonNull
  public final ImageView imagePageForward;

  @NonNull
  public final ImageView imgMonthLast;

  @NonNull
  public final ImageView imgMonthNext;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textMonth;

  /**
   * The constructor performs no checks; bind is where missing views are caught, so building the
   * binding directly skips that validation.
   */
  public MonthCalendarBinding(@NonNull LinearLayout rootView, @NonNull ImageView imagePageBack,
      @NonNull ImageView imagePageForward, @NonNull ImageView imgMonthLast,
      @NonNull ImageView imgMonthNext, @NonNull RecyclerView recyclerView,
      @NonNull TextView textMonth) {
    this.rootView = rootView;
    this.imagePageBack = imagePageBack;
    this.imagePageForward = imagePageForward;
    this.imgMonthLast = imgMonthLast;
    this.imgMonthNext = imgMonthNext;
    this.recyclerView = recyclerView;
    this.textMonth = textMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own LinearLayout root, which bind
    // casts.
    View root = inflater.inflate(R.layout.layout_month_calendar, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because it is used here despite
      // being declared nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. For example, if both page images are found but
    // img_month_last is not, id holds img_month_last at the break, the message names it, and the
    // later views are never searched.
    missingId: {
      id = R.id.image_page_back;
      ImageView imagePageBack = rootView.findViewById(id);
      if (imagePageBack == null) {
        break missingId;
      }

      id = R.id.image_page_forward;
      ImageView imagePageForward = rootView.findViewById(id);
      if (imagePageForward == null) {
        break missingId;
      }

      id = R.id.img_month_last;
      ImageView imgMonthLast = rootView.findViewById(id);
      if (imgMonthLast == null) {
        break missingId;
      }

      id = R.id.img_month_next;
      ImageView imgMonthNext = rootView.findViewById(id);
      if (imgMonthNext == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_month;
      TextView textMonth = rootView.findViewById(id);
      if (textMonth == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. The four ImageViews share a type, so
      // swapping two of them would still compile and wire the wrong views.
      return new MonthCalendarBinding((LinearLayout) rootView, imagePageBack, imagePageForward,
          imgMonthLast, imgMonthNext, recyclerView, textMonth);
    }
    // A missing view is reported as a NullPointerException whose message carries the full resource
    // name of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
