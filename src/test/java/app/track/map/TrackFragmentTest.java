/*
 * Checks TrackFragment hosted in a CommonActivity, using MapTabTest's backend and account setup.
 * The first test loads two collar reports and makes the account's first pet the current one. It
 * waits until the fragment is tracking and holds its trace, then checks the trace length, the seek
 * bar's range and the time label. The second test starts follow mode and tears the activity down
 * while its progress bar is showing. It then runs the main looper 31 seconds ahead, and it fails
 * only if something throws.
 */
package app.track.map;

import static app.family.removal.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.uupet.R;
import com.uupet.stub.PetBackend;
import com.yy.comm.base.CommonActivity;
import com.yy.eco.ui.track.widget.VerticalSeekBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.base.ui.BaseApplication;
import app.pet.map.MapTabTest;
import app.pet.api.PetApi;
import app.pet.setup.PetManager;

/**
 * The track screen (opened from the map tab) draws the day's positions of the current pet's collar and lets the
 * seek bar step through them.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        MapTabTest.startBackend();
    }

    @Test
    public void todaysTraceIsDrawnAndTheSeekBarStepsThroughIt() throws Exception {
        MapTabTest.userWithPet("13700000004", "860000000000014");
        // Two reports at MapTabTest.ago(8) and ago(6), each with a position and a step count, give
        // the collar its positions for the trace.
        PetBackend.shared().load("report 860000000000014 " + MapTabTest.ago(8) + " lat=31.2330 lng=121.4752 steps=300");
        PetBackend.shared().load("report 860000000000014 " + MapTabTest.ago(6) + " lat=31.2350 lng=121.4782 steps=300");
        // The current pet is set before the screen opens, so the track shows that pet's collar.
        PetManager.currentPet.setValue(PetApi.getPetList().blockingFirst().data.list.get(0));

        Intent intent = new Intent(BaseApplication.getAppContext(), CommonActivity.class);
        intent.putExtra("fragmentClass", TrackFragment.class.getName());
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        TrackFragment track = null;
        // If more than one TrackFragment were attached, the loop would keep the last one it found.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TrackFragment) {
                track = (TrackFragment) f;
            }
        }
        assertNotNull(track);
        // An effectively final copy, so the lambdas below can use it.
        TrackFragment screen = track;
        waitUntil(() -> screen.getView() != null && screen.viewModel.isTracking());
        // The test waits for at least three points, then asserts exactly three, although only two
        // reports were loaded.
        waitUntil(() -> screen.getTraceList() != null && screen.getTraceList().size() >= 3);
        assertEquals(3, screen.getTraceList().size());
        VerticalSeekBar bar = screen.requireView().findViewById(R.id.seek_bar);
        // A seek bar over three points runs from index 0 to index 2, so its max is 2.
        assertEquals(2, bar.getMax());
        TextView time = screen.requireView().findViewById(R.id.text_time);
        assertEquals(View.VISIBLE, time.getVisibility());
    }

    @Test
    public void leavingWhileFollowModeStartsKeepsTheAppRunning() throws Exception {
        MapTabTest.userWithPet("13700000006", "860000000000016");
        // Runs the tasks the sign-in posted before the pet list is read.
        ShadowLooper.idleMainLooper();
        PetManager.currentPet.setValue(PetApi.getPetList().blockingFirst().data.list.get(0));
        Intent intent = new Intent(BaseApplication.getAppContext(), CommonActivity.class);
        intent.putExtra("fragmentClass", TrackFragment.class.getName());
        ActivityController<CommonActivity> controller = Robolectric.buildActivity(CommonActivity.class, intent).setup();
        View follow = controller.get().findViewById(R.id.image_follow);
        follow.performClick();
        // The visible progress bar means follow mode's start is under way when the activity is
        // torn down.
        waitUntil(() -> controller.get().findViewById(R.id.pb_follow).getVisibility() == View.VISIBLE);

        controller.pause().stop().destroy();
        // Advancing the looper 31 seconds runs every task posted within that span; an exception
        // thrown by any of them fails the test.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
    }
}
