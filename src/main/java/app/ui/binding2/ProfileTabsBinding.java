/*
 * Abstract data binding typed on a profile layout's avatar, share controls, tab layout, name text
 * and view pager. Its constructor forwards the binding component, root view and local field count
 * to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.yy.comm.widget.NoScrollViewPager;
import com.yy.eco.ui.widget.AvatarView;

public abstract class ProfileTabsBinding extends ViewDataBinding {

    public ProfileTabsBinding(Object bindingComponent, View rootView, int localFieldCount, AvatarView avatarView, ImageView imageShare, RelativeLayout layoutBar, LinearLayout layoutShare, TabLayout tabLayout, TextView textName, NoScrollViewPager viewPager) {
        super(bindingComponent, rootView, localFieldCount);
    }
}
