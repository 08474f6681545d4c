/*
 * Holds typed references to the views of one list item: an avatar, a delete image, a nickname text
 * and a time text, under a RelativeLayout root. The static bind method looks up each child by id
 * under a given root. Only when all four are found does it build the holder, with the root cast to
 * RelativeLayout. The first id not found ends the search and raises an exception naming that id.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uupet.R;
import com.yy.eco.ui.widget.AvatarView;

public final class AvatarItemBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final AvatarView avatarView;

  public final ImageView imageDel;

  public final TextView textNickname;

  public final TextView textTime;

  public AvatarItemBinding(RelativeLayout rootView, AvatarView avatarView,
      ImageView imageDel, TextView textNickname, TextView textTime) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imageDel = imageDel;
    this.textNickname = textNickname;
    this.textTime = textTime;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AvatarItemBinding bind(View rootView) {
    int id;
    // id always holds the id looked up last, so after a break it names exactly the view that was
    // not found.
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.image_del;
      ImageView imageDel = rootView.findViewById(id);
      if (imageDel == null) {
        break missingId;
      }

      id = R.id.text_nickname;
      TextView textNickname = rootView.findViewById(id);
      if (textNickname == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed in is not a RelativeLayout, even
      // if all four children exist.
      return new AvatarItemBinding((RelativeLayout) rootView, avatarView, imageDel, textNickname,
          textTime);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
