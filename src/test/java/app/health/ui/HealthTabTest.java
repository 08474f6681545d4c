package app.health.ui;

import static app.family.removal.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement;
import com.uupet.R;
import com.yy.eco.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.pet.api.PetApi;
import app.pet.map.MapTabTest;
import app.pet.setup.PetManager;

/**
 * The health tab, first of the main screen, for a signed-in user whose pet's collar reports: today's condition, and
 * the sport page's day with its chart.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthTabTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        MapTabTest.startBackend();
    }

    @Test
    public void todaysConditionAndTheSportDayShow() throws Exception {
        MapTabTest.userWithPet("13700000005", "860000000000015");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> PetManager.currentPet.getValue() != null);
        long petId = PetManager.currentPet.getValue().petId;
        java.math.BigDecimal sport = PetApi.getHealthyCondition(petId).blockingFirst().data.totoalSportTime;
        assertTrue(sport.signum() > 0);
        TextView motion = main.findViewById(R.id.tv_motion_time);
        waitUntil(() -> sport.toString().equals(motion.getText().toString()));
        // Under two hours the sport time shows in minutes.
        assertEquals(sport.toString(), motion.getText().toString());

        AAChartView chart = main.findViewById(R.id.aaChartView);
        waitUntil(() -> chart.getChartModel() != null);
        assertNotNull(chart.getChartModel());
        assertEquals(chart.getChartModel().categories.length, ((AASeriesElement) chart.getChartModel().series[0]).data.length);
    }
}
