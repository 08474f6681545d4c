/*
 * Robolectric tests for the health tab of MainActivity, each for a user whose pet has a reporting
 * collar, set up through MapTabTest.userWithPet. They check today's sport time against the
 * server's own value and the sport chart's shape, and switching the sleep page between days and
 * weeks. They also check that a sport row opens HealthDetailsFragment with its week chart and a
 * per-day kilometre label. Each test waits on PetManager.currentPet or a chart model before
 * acting, since the main screen loads them asynchronously.
 */
package app.health.ui;

import static app.family.removal.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement;
import com.uupet.R;
import com.uupet.stub.PetBackend;
import com.yy.eco.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.family.removal.Screens;
import app.pet.api.PetApi;
import app.pet.map.MapTabTest;
import app.pet.setup.PetManager;

/**
 * The health tab, first of the main screen, for a signed-in user whose pet's collar reports: today's condition, and
 * the sport page's day with its chart; the sleep page's day/week switch; a sport row opening its week in detail (the
 * distance's average in kilometres).
 */
@RunWith(RobolectricTestRunner.class)
public class HealthTabTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Starts the same backend and data the map tab tests use, once for the whole class.
        MapTabTest.startBackend();
    }

    @Test
    public void todaysConditionAndTheSportDayShow() throws Exception {
        // Each test uses its own phone and collar number.
        MapTabTest.userWithPet("13700000005", "860000000000015");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> PetManager.currentPet.getValue() != null);
        long petId = PetManager.currentPet.getValue().petId;
        // The expected value is read straight from the server, so the check does not rest on a
        // fixed number.
        java.math.BigDecimal sport = PetApi.getHealthyCondition(petId).blockingFirst().data.totoalSportTime;
        assertTrue(sport.signum() > 0);
        TextView motion = main.findViewById(R.id.tv_motion_time);
        // The BigDecimal's string must match the text exactly; a sport time of 35 must show "35".
        waitUntil(() -> sport.toString().equals(motion.getText().toString()));
        // Under two hours the sport time shows in minutes.
        assertEquals(sport.toString(), motion.getText().toString());

        AAChartView chart = main.findViewById(R.id.aaChartView);
        waitUntil(() -> chart.getChartModel() != null);
        assertNotNull(chart.getChartModel());
        // Each category on the chart's axis needs one data point in the first series.
        assertEquals(chart.getChartModel().categories.length, ((AASeriesElement) chart.getChartModel().series[0]).data.length);
    }

    @Test
    public void dayAndWeekSwitchTheSleepPage() throws Exception {
        MapTabTest.userWithPet("13700001101", "860000000001101");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> PetManager.currentPet.getValue() != null);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        main.findViewById(R.id.toggle_weeks).performClick();
        waitUntil(() -> main.findViewById(R.id.layout_weeks).getVisibility() == View.VISIBLE);
        // Only one of the two layouts shows at a time.
        assertEquals(View.GONE, main.findViewById(R.id.layout_days).getVisibility());
        AAChartView weeks = main.findViewById(R.id.aaWeeksChartView);
        waitUntil(() -> weeks.getChartModel() != null);

        main.findViewById(R.id.toggle_days).performClick();
        waitUntil(() -> main.findViewById(R.id.layout_days).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.layout_weeks).getVisibility());
    }

    @Test
    public void aSportRowOpensItsWeekInDetail() throws Exception {
        MapTabTest.userWithPet("13700001102", "860000000001102");
        // About 1.1 km walked today.
        PetBackend.shared().load("report 860000000001102 " + MapTabTest.ago(5) + " lat=31.2404 lng=121.4737 steps=600");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AAChartView chart = main.findViewById(R.id.aaChartView);
        waitUntil(() -> chart.getChartModel() != null);
        // Only the "运动距离" row inside the vp_auto view is tapped; it starts a new activity that
        // Screens.started builds.
        Screens.tap(main.findViewById(R.id.vp_auto), "运动距离");
        HealthDetailsFragment details = (HealthDetailsFragment) Screens.current(Screens.started());
        assertEquals("运动距离", details.getTitle());
        AAChartView week = details.requireView().findViewById(R.id.aaChartView);
        waitUntil(() -> week.getChartModel() != null);
        // The per-day kilometre unit must show once the week chart has its data.
        waitUntil(() -> Screens.text(details.requireView(), "公里/日") != null);
    }
}
