/*
 * Abstract binding base for the refresh list layout that forwards only the root and local field
 * count to ViewDataBinding, storing none of the three views it receives.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RefreshListBindingBase extends ViewDataBinding {


    public RefreshListBindingBase(Object bindingComponent, View root, int localFieldCount
         , android.widget.LinearLayout layoutEmpty
         , com.yy.comm.widget.LoadingRecyclerView recyclerView
         , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
