package app.nav;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.yy.comm.R;
import com.yy.comm.base.nav.NavActController;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 工具类
 */
public class NavActHelper {
    /**
     * 创建 Activity 的控制器
     * @param titleActivity Activity
     * @return NavActController
     */
    public static NavActController createController(AppCompatActivity titleActivity) {
        return new NavActController(titleActivity);
    }

    /**
     * 创建 Fragment 的控制器，使用其子 FragmentManager
     * @param titleFragment Fragment
     * @return NavActController
     */
    public static NavActController createFragmentController(Fragment titleFragment) {
        // The host activity must be a c, or this cast throws ClassCastException.
        return new NavActController((AppCompatActivity) titleFragment.getActivity(), titleFragment.getChildFragmentManager());
    }

    /**
     * 设置控制器tag
     * @param view View
     * @param controller NavActController
     */
    public static void setControllerTag(View view, NavActController controller) {
        // The tag is keyed by a resource id, so other tags on the view stay intact, and a second
        // call replaces the earlier controller.
        view.setTag(R.id.nav_act_controller_view_tag, controller);
    }
}
