/*
 * Robolectric tests for three dialogs, each shown over a CommonActivity that host() builds around
 * NavigationTest.HomeFragment. The privacy dialog must report the chosen value and close. The
 * bottom picker must select an item from a simulated drag and report it on confirm. The loading
 * dialog must appear once however many times it is asked for, and leave nothing behind after
 * dismissal, even when asked for while the screen is stopped. idle() advances the main looper's
 * clock so that posted fragment transactions run before the asserts.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.uupet.R;
import com.yy.comm.base.CommonActivity;
import com.yy.comm.widget.wheelView.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.base.ui.BaseApplication;
import app.base.ui.NavigationTest;
import app.dialog.extra.PrivacyDialog;
import app.dialog.picker.BottomPickerDialog;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DialogsTest {

    /**
     * The "fragmentClass" extra tells CommonActivity which fragment to show; setup() runs the
     * activity up to resumed, so dialogs can attach to its fragment manager.
     */
    private static CommonActivity host() {
        Intent intent = new Intent(BaseApplication.getAppContext(), CommonActivity.class);
        intent.putExtra("fragmentClass", NavigationTest.HomeFragment.class.getName());
        return Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
    }

    private static void idle() {
        // Moves the main looper's clock forward one second and runs everything that comes due,
        // including delayed work as well as pending tasks.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void privacyDialogReportsTheChoiceAndCloses() {
        CommonActivity activity = host();
        List<Integer> choices = new ArrayList<>();
        PrivacyDialog dialog = new PrivacyDialog();
        // The listener is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        dialog.setListener(choice -> {
            choices.add(choice);
            return Unit.INSTANCE;
        });
        dialog.show(activity.getSupportFragmentManager(), "privacy");
        idle();
        assertTrue(dialog.isShowing2());

        dialog.findViewCached(R.id.tv_submit).performClick();
        idle();
        // Exactly one callback, with the value 1 for the submit button; a repeated report would
        // make the list [1, 1].
        assertEquals(List.of(1), choices);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void pickerReportsTheItemTheWheelWasDraggedTo() {
        CommonActivity activity = host();
        List<String> picked = new ArrayList<>();
        BottomPickerDialog dialog = new BottomPickerDialog(activity)
                .withTitle("Wifi")
                .withDataList(List.of("home", "office", "garden"))
                .withCallback(value -> {
                    picked.add(value);
                    return Unit.INSTANCE;
                });
        dialog.show();
        WheelView wheel = dialog.pickerWheelView;
        // Converts a 44dp row height to pixels; at density 2.0 that is 88 px.
        float item = wheel.getResources().getDisplayMetrics().density * 44;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        // Drags upward by two rows plus 5 px; at density 2.0 that goes from y 300 to 119, moving
        // the selection from index 0 to index 2.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300 - 2 * item - 5, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 300 - 2 * item - 5, 0));
        assertEquals(2, wheel.getCurrentItem());

        dialog.findViewById(R.id.tv_confirm).performClick();
        // Index 2 of the data list is "garden", which confirm must report once before it closes
        // the dialog.
        assertEquals(List.of("garden"), picked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadingDialogShowsOnceAndDismisses() {
        CommonActivity activity = host();
        activity.showLoadingMessage("saving");
        // A second request while the dialog is up must reuse it and not add a second fragment.
        activity.showLoadingMessage("still saving");
        idle();
        assertNotNull(activity.loadingDialog);
        assertTrue(activity.loadingDialog.isShowing2());
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ImmersionDialogFragment).count());

        activity.dismissLoading();
        idle();
        assertEquals(0, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ImmersionDialogFragment).count());
        // Asked twice and hidden while the screen is in the background: nothing stays when it comes back.
        ActivityController<CommonActivity> background = Robolectric.buildActivity(CommonActivity.class, activity.getIntent()).setup().pause().stop();
        background.get().showLoadingMessage("saving");
        idle();
        background.get().showLoadingMessage("still saving");
        background.get().dismissLoading();
        // Bringing the screen back to the foreground must not revive a dialog that was dismissed
        // while it was stopped.
        background.start().resume();
        idle();
        assertEquals(0, background.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ImmersionDialogFragment).count());
    }
}
