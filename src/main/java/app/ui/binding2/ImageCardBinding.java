/*
 * Abstract data-binding base for an image card with an image, an inner layout and a name text;
 * forwards component, root and field count to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBinding extends ViewDataBinding {
    public ImageCardBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView img
            , android.widget.LinearLayout layoutRoot, android.widget.TextView textName) {
        super(bindingComponent, root, localFieldCount);
    }

}
