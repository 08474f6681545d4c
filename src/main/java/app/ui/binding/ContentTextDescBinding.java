/*
 * Binds a LinearLayout whose root doubles as the content container holding a description TextView.
 * The class provides only bind, so it works on views inflated elsewhere and throws naming the id
 * when the text view is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class ContentTextDescBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView textDesc;

  /**
   * layoutContent is the same object as root and is not stored separately.
   */
  public ContentTextDescBinding(@NonNull LinearLayout root, @NonNull LinearLayout layoutContent,
      @NonNull TextView textDesc) {
    this.root = root;
    this.textDesc = textDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentTextDescBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the content layout
      LinearLayout layoutContent = (LinearLayout) rootView;

      id = R.id.text_desc;
      TextView textDesc = rootView.findViewById(id);
      if (textDesc == null) {
        break missingId;
      }

      // The root is cast twice, once here and once for layoutContent above; both casts fail
      // together if the root is not a LinearLayout.
      return new ContentTextDescBinding((LinearLayout) rootView, layoutContent, textDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
