/*
 * Gives typed access to the views of the web page screen layout, which has a header, a progress
 * bar and a web view. The static inflate methods create the layout and then pass its root to bind.
 * bind looks up each required child by id, builds the nested HeaderBinding from the header child,
 * and throws naming the first id it cannot find. The views are found once, so later access needs
 * no repeated lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final HeaderBinding headView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webview;

  /**
   * layoutWebview and stubWebviewError are required by bind but are not stored, so the binding
   * exposes only the root, header, progress bar and web view.
   */
  public ActivityWebviewBinding(@NonNull LinearLayout root, @NonNull HeaderBinding headView,
      @NonNull FrameLayout layoutWebview, @NonNull ProgressBar progressBar,
      @NonNull ViewStub stubWebviewError, @NonNull WebView webview) {
    this.root = root;
    this.headView = headView;
    this.progressBar = progressBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and then added by hand. This way the
    // returned view is always the layout's own root, never the parent, so bind receives the right
    // view.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      // parent is @Nullable, but passing attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress. Breaking out of the block therefore leaves
    // the id of the missing view for the error message below.
    missingId: {
      id = R.id.head_view;
      View headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }
      // The header child is bound as soon as it is found, so a view missing inside the header
      // throws from HeaderBinding.bind before the remaining ids here are checked.
      HeaderBinding binding_headView = HeaderBinding.bind(headView);

      id = R.id.layout_webview;
      FrameLayout layoutWebview = rootView.findViewById(id);
      if (layoutWebview == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stub_webview_error;
      ViewStub stubWebviewError = rootView.findViewById(id);
      if (stubWebviewError == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type gives a
      // ClassCastException instead of the missing-id error.
      return new ActivityWebviewBinding((LinearLayout) rootView, binding_headView, layoutWebview,
          progressBar, stubWebviewError, webview);
    }
    // Reached only by a break. The numeric id is turned into its resource name for the message,
    // for example "<package>:id/webview" if the web view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
