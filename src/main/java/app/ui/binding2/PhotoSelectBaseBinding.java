/*
 * Abstract base for a photo-select binding taking camera and photo buttons and an avatar image.
 * Its constructor forwards the component, root view and field count.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class PhotoSelectBaseBinding extends ViewDataBinding {

    public PhotoSelectBaseBinding(Object component, View root, int localFields, Button btnCamera, Button btnPhoto, ImageView imageAvatar) {
        super(component, root, localFields);
    }
}
