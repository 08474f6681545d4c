/*
 * Abstract binding for the pet card layout, built from its avatar, QR area, sex image, five track
 * images and age, device and name texts; it passes the component, root and field count to
 * ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.yy.eco.ui.widget.AvatarView;

public abstract class PetCardBinding extends ViewDataBinding {
  public PetCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatarView, LinearLayoutCompat imageQr, ImageView imageSex, ImageView imageTrack1,
      ImageView imageTrack2, ImageView imageTrack3, ImageView imageTrack4, ImageView imageTrack5,
      TextView textAge, TextView textDevice, TextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
