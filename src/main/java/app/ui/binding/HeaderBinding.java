/*
 * Binds the shared header bar layout: a toolbar with a title, a right icon and button, a title
 * stub, a loading bar and a bottom line. bind checks all seven children in a fixed order and
 * throws on the first id it cannot find. ActivityWebviewBinding calls bind on its head_view child,
 * so a missing id here surfaces while the web view screen is being bound.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class HeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final TextView tvHeaderTitle;

  /**
   * All seven views are required by bind, but only the bottom line, toolbar and title are kept as
   * fields. The right icon, stub, loading bar and right button are checked for presence only.
   */
  public HeaderBinding(@NonNull LinearLayout root, @NonNull View bottomLine,
      @NonNull Toolbar headerBar, @NonNull ImageView ivRightIcon, @NonNull ViewStub stubTitle,
      @NonNull ProgressBar titleLoadingBar, @NonNull TextView tvHeaderTitle,
      @NonNull TextView tvRightBtn) {
    this.root = root;
    this.bottomLine = bottomLine;
    this.headerBar = headerBar;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order, so when several ids are missing the error names the first
    // one checked, starting with bottom_line.
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.header_bar;
      Toolbar headerBar = rootView.findViewById(id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = rootView.findViewById(id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.stub_title;
      ViewStub stubTitle = rootView.findViewById(id);
      if (stubTitle == null) {
        break missingId;
      }

      id = R.id.title_loading_bar;
      ProgressBar titleLoadingBar = rootView.findViewById(id);
      if (titleLoadingBar == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = rootView.findViewById(id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_btn;
      TextView tvRightBtn = rootView.findViewById(id);
      if (tvRightBtn == null) {
        break missingId;
      }

      // The cast needs the header layout root to be a LinearLayout.
      return new HeaderBinding((LinearLayout) rootView, bottomLine, headerBar, ivRightIcon,
          stubTitle, titleLoadingBar, tvHeaderTitle, tvRightBtn);
    }
    // id still holds the failed lookup, which getResourceName converts to a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
