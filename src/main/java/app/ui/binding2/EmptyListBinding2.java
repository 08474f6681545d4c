/*
 * Abstract data-binding base for a layout that pairs an empty-state LinearLayout with a
 * RecyclerView. Its constructor passes only the component, root and local field count to
 * ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyListBinding2 extends ViewDataBinding {

    public EmptyListBinding2(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , android.widget.LinearLayout layoutEmpty
    , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
