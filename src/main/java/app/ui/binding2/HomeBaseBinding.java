/*
 * Abstract data-binding base for a layout with an avatar, image views, relative layouts, a list
 * and four text views. Its constructor accepts those views and forwards only the component, root
 * and local field count to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.eco.ui.widget.AvatarView;

public abstract class HomeBaseBinding extends ViewDataBinding {

    public HomeBaseBinding(Object bindingComponent, View root, int localFieldCount,
                           AvatarView avatarView,
                           ImageView imageMsg,
                           ImageView imageScan,
                           ImageView imageSetting,
                           RelativeLayout layout,
                           RelativeLayout layoutAvatar,
                           RecyclerView recyclerView,
                           RelativeLayout relativeLayout,
                           TextView textAddPet,
                           TextView textName,
                           TextView textPhone,
                           TextView textTime) {
        // localFieldCount sizes ViewDataBinding's table of observable slots, so it must cover
        // every slot index a subclass later passes to updateRegistration.
        super(bindingComponent, root, localFieldCount);
    }

}
