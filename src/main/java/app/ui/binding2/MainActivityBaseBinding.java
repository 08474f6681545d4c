/*
 * Abstract data binding base for the main activity layout. The constructor forwards only the
 * component, the root and the local field count to ViewDataBinding, and keeps neither the tab
 * layout nor the view pager it receives.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.yy.comm.widget.NoScrollViewPager;

public abstract class MainActivityBaseBinding extends ViewDataBinding {
    public MainActivityBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                                TabLayout tabLayout,
                                                NoScrollViewPager viewPager){
        super(bindingComponent, root, localFieldCount);

    }

}
