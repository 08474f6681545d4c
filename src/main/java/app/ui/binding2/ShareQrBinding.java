/*
 * Abstract binding for the QR share layout, built from the avatar, QR image, QR container and
 * nickname text; it passes the component, root and field count to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.yy.eco.ui.widget.AvatarView;

public abstract class ShareQrBinding extends ViewDataBinding {
  public ShareQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatarView, ImageView imgQr, LinearLayout layoutQr, TextView textNickname) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
