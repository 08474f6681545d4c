/*
 * Abstract data binding whose constructor forwards the component, root and field count to
 * ViewDataBinding. It keeps only the FrameLayout argument, which is separate from the root view,
 * as rootLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileBaseBinding extends ViewDataBinding {

    public final FrameLayout rootLayout;

    public ProfileBaseBinding(Object bindingComponent, View rootView, int localFieldCount, ImageView avatarView, FrameLayout rootLayout, TextView textNickname, TextView textPhone) {
        super(bindingComponent, rootView, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
