/*
 * Gives typed access to an avatar layout: a FrameLayout root holding an avatar image and a text
 * view. Callers either inflate a fresh view through inflate, which then calls bind, or call bind
 * on a root that is already inflated. Both views are required, and the binding keeps them as final
 * fields for its whole life.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.uupet.R;

public final class AvatarViewBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView imageAvatar;

  public final TextView textNameLogo;

  public AvatarViewBinding(FrameLayout rootView, ImageView imageAvatar, TextView textNameLogo) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.textNameLogo = textNameLogo;
  }

  @Override
  
  public FrameLayout getRoot() {
    return this.rootView;
  }

  
  /**
   * Inflates with attachToParent false and adds the view itself afterwards, so parent must be
   * non-null whenever attachToParent is true.
   */
  public static AvatarViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_avatar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  
  /**
   * Checks the children in order and stops at the first missing one. Because id holds the last ID
   * tried, the exception names that view; for example, text_name_logo when only the image exists.
   */
  public static AvatarViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image_avatar;
      ImageView imageAvatar = rootView.findViewById(id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.text_name_logo;
      TextView textNameLogo = rootView.findViewById(id);
      if (textNameLogo == null) {
        break missingId;
      }

      return new AvatarViewBinding((FrameLayout) rootView, imageAvatar, textNameLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
