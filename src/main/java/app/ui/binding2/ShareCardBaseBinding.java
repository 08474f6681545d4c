/*
 * Abstract data-binding base for a card layout holding an avatar, a resizable image, header and
 * content layouts, four share layouts and a name text. Its constructor forwards only the
 * component, root and local field count to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.yy.comm.tangram.widgets.ResizableImageView;
import com.yy.eco.ui.widget.AvatarView;

public abstract class ShareCardBaseBinding extends ViewDataBinding {

    public ShareCardBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                AvatarView avatar,
                                ResizableImageView image,
                                LinearLayout layoutContent,
                                LinearLayout layoutHeader,
                                LinearLayout layoutShareDownload,
                                LinearLayout layoutShareMore,
                                LinearLayout layoutShareWx,
                                LinearLayout layoutShareWxCircle,
                                TextView tvPetName) {
        super(bindingComponent, root, localFieldCount);
    }
}
