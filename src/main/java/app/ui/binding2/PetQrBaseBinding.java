/*
 * Abstract data-binding base for a layout with four avatar views, two images, three grouping
 * layouts and four text views. Its constructor forwards only the component, root and local field
 * count to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.yy.eco.ui.widget.AvatarView;

public abstract class PetQrBaseBinding extends ViewDataBinding {

    /**
     * Callers pass view references in this parameter order, so a subclass must keep to it when
     * casting entries of its bindings array.
     */
    public PetQrBaseBinding(Object bindingComponent, View root, int localFieldCount,
                            AvatarView avatar1,
                            AvatarView avatar2,
                            AvatarView avatar3,
                            AvatarView avatarView,
                            ImageView icShare,
                            ImageView imgQr,
                            RelativeLayout layoutAvatar,
                            LinearLayout layoutQr,
                            RelativeLayout layoutUsers,
                            TextView textAge,
                            TextView textDesc,
                            TextView textNickname,
                            TextView textNum) {
        super(bindingComponent, root, localFieldCount);
    }
}
