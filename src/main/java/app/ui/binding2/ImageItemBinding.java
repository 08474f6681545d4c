/*
 * View binding for a FrameLayout item holding one image, looked up by id without data binding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.uupet.R;

public final class ImageItemBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView image;

  public ImageItemBinding(FrameLayout rootView, ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The labelled block lets a missing view break out to the error path, which reports the resource
   * name of the absent id; if the root is not a FrameLayout the cast throws ClassCastException
   * instead.
   */
  public static ImageItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      return new ImageItemBinding((FrameLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
