/*
 * Abstract binding base for the share-image layout that forwards the root and local field count to
 * ViewDataBinding; the seven views it receives are not kept.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ShareImageBindingBase extends ViewDataBinding {

    /**
     * The view parameters are taken in alphabetical order of their names, and subclasses must cast
     * their slots to match.
     */
    public ShareImageBindingBase(Object bindingComponent, View root, int localFieldCount
         , android.widget.ImageView image, android.widget.RelativeLayout layoutContent
         , android.widget.LinearLayout layoutShareDownload
         , android.widget.LinearLayout layoutShareMore, android.widget.LinearLayout layoutShareWx
         , android.widget.LinearLayout layoutShareWxCircle
         , android.widget.TextView textTime
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
