/*
 * View binding for a LinearLayout root with an image and a text-check cell; bind finds both
 * children by id and throws with the name of the first one that is absent.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.uupet.R;
import com.yy.comm.widget.TextCheckCell;

public final class ImageCheckBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextCheckCell textCheck;

  public ImageCheckBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextCheckCell textCheck) {
    this.rootView = rootView;
    this.image = image;
    this.textCheck = textCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCheckBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that was not found,
    // such as text_check when only the image exists.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text_check;
      TextCheckCell textCheck = rootView.findViewById(id);
      if (textCheck == null) {
        break missingId;
      }

      // Casts the root itself, which must be a LinearLayout.
      return new ImageCheckBinding((LinearLayout) rootView, image, textCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
