/*
 * Abstract data-binding base for a pet share layout. Its constructor accepts an avatar, a
 * resizable image, header and content layouts, four share-action layouts and a pet-name text, and
 * passes the component, root and local field count on to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.yy.comm.tangram.widgets.ResizableImageView;
import com.yy.eco.ui.widget.AvatarView;

public abstract class PetShareBaseBinding extends ViewDataBinding {
  public PetShareBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarView avatar, ResizableImageView image,
      LinearLayout layoutContent, LinearLayout layoutHeader,
      LinearLayout layoutShareDownload, LinearLayout layoutShareMore,
      LinearLayout layoutShareWx, LinearLayout layoutShareWxCircle,
      TextView tvPetName) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
