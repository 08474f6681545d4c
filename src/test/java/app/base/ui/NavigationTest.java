/*
 * Runs CommonActivity under Robolectric with BaseApplication. open launches a screen the way the
 * app does, then builds the activity from the intent that would have been started. pressBack sends
 * a full back key press and idles the main looper. Each test fragment counts calls of its hook in
 * a public field, so the tests can check that a hook ran exactly once.
 */
package app.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yy.comm.R;
import com.yy.comm.base.CommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A screen opened through CommonActivity.startFragmentActivity and one pushed through its
 * NavActController show and go back on the back key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NavigationTest {

    /** A screen naming its set-up hook initView and its title "Home". */
    public static class HomeFragment extends BaseLayoutFragment {
        /**
         * Counts initView calls; the test expects 1 right after opening.
         */
        public int setUps;

        public HomeFragment() {
            super(R.layout.activity_common);
        }

        @Override
        public void initView() {
            setUps++;
            // Without arguments the title is empty. The test passes "Home" and reads it back from
            // tv_header_title.
            setTitle(getArguments() == null ? "" : getArguments().getString("title"), true);
        }
    }

    /** A pushed screen without a header, set up through initContent. */
    public static class DetailFragment extends BaseLayoutFragment {
        public int setUps;

        public DetailFragment() {
            super(R.layout.activity_common);
        }

        @Override
        public boolean isShowTitleBar() {
            // false leaves the screen without a header, and the test checks that getHeaderView()
            // is null.
            return false;
        }

        @Override
        public void initContent() {
            // Counts initContent calls; the test expects 1 after navigateTo.
            setUps++;
        }
    }

    /** A screen with a back handler. */
    public static class RecordFragment extends BaseLayoutFragment implements CommonActivity.BackPressHandler {
        public int backPresses;

        public RecordFragment() {
            super(R.layout.activity_common);
        }

        @Override
        public void handleBackPress() {
            // This only counts the press. The test expects the activity to be finishing after the
            // same press, so handling the press here does not keep the screen open.
            backPresses++;
        }
    }

    /**
     * startFragmentActivity only records the intent on the shadow application. Building
     * CommonActivity from that intent and calling setup runs create, start and resume, so the
     * first fragment is in place when this returns.
     */
    private static CommonActivity open(Class<? extends Fragment> cls, Bundle args) {
        BaseApplication app = (BaseApplication) BaseApplication.getAppContext();
        CommonActivity.startFragmentActivity(app, cls, args);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        ActivityController<CommonActivity> controller = Robolectric.buildActivity(CommonActivity.class, intent);
        return controller.setup().get();
    }

    /**
     * Sends down then up, as a real key press does. The looper is idled so that the fragment pop
     * or the finish has happened before the caller asserts.
     */
    private static void pressBack(CommonActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openedAndPushedScreensShowAndGoBack() {
        Bundle args = new Bundle();
        args.putString("title", "Home");
        CommonActivity activity = open(HomeFragment.class, args);

        // navController holds the screen on show, which after open is the opened HomeFragment.
        HomeFragment home = (HomeFragment) activity.navController.getCurrentFragment();
        assertTrue(home.isVisible());
        assertEquals(1, home.setUps);
        assertEquals("Home", ((TextView) home.requireView().findViewById(R.id.tv_header_title)).getText().toString());

        DetailFragment detail = new DetailFragment();
        // Pushing hides home instead of removing it. Going back therefore shows the same instance,
        // as the assertSame below checks.
        activity.getFragmentNavigator().navigateTo(detail);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isVisible());
        assertTrue(home.isHidden());
        assertEquals(1, detail.setUps);
        assertTrue(detail.getHeaderView() == null);

        // The first back pops only the detail screen; the activity stays open with home current
        // again.
        pressBack(activity);
        assertFalse(detail.isAdded());
        assertTrue(home.isVisible());
        assertSame(home, activity.navController.getCurrentFragment());
        assertFalse(activity.isFinishing());

        // With only home left, back finishes the activity.
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyReachesTheScreensBackHandler() {
        CommonActivity activity = open(RecordFragment.class, null);
        RecordFragment record = (RecordFragment) activity.navController.getCurrentFragment();
        assertNotNull(record.getView());
        assertEquals(0, record.backPresses);

        // One press reaches handleBackPress exactly once, and the activity finishes as well.
        pressBack(activity);
        assertEquals(1, record.backPresses);
        assertTrue(activity.isFinishing());
    }
}
