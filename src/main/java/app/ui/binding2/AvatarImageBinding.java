/*
 * Abstract base for the avatar image layout binding. It keeps the image view from its constructor
 * and offers inflate helpers that go through the data binding library, which picks the concrete
 * binding class.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;
import com.yy.eco.ui.widget.AvatarView;

public abstract class AvatarImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    /**
     * Only the image view is kept. The avatar and the change label are accepted but not stored
     * here.
     */
    public AvatarImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AvatarView avatarView, ImageView image, TextView textChange) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    @NonNull
    public static AvatarImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AvatarImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller must add getRoot() to a container
        // itself.
        return (AvatarImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_avatar_image, null, false, component);
    }
}
