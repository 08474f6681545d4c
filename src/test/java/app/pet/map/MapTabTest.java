package app.pet.map;

import static app.family.removal.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.uupet.R;
import com.yy.eco.MainActivity;
import com.uupet.stub.PetBackend;
import com.yy.eco.model.http.bean.NetworkResponse;
import com.yy.eco.model.user.UserCenter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.account.forgetpassword.LoginApi;
import app.pet.api.PetApi;
import app.pet.setup.PetManager;
import app.util2.CryptoUtil;
import app.voice.dialog.AudioRecordDialog;

/**
 * The map tab against the backend stand-in, for a signed-in user whose pet wears a collar: follow mode, the light
 * and the pet's voice panel.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTabTest {
    private static PetBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PetBackend.shared();
    }

    /** Signs in a new user whose one pet, Mimi, wears a collar that reported ten minutes ago. */
    public static void userWithPet(String mobile, String imei) {
        backend.load("account " + mobile + " pass1234 Tester");
        backend.load("collar " + imei);
        backend.load("report " + imei + " " + ago(10) + " lat=31.2304 lng=121.4737 steps=600 battery=80");
        UserCenter.getInstance().clear();
        UserCenter.getInstance().loginSuccess(LoginApi.INSTANCE.loginByPassword(mobile, "86", CryptoUtil.encrypt("pass1234")).blockingFirst());
        NetworkResponse.AddPetReq pet = new NetworkResponse.AddPetReq();
        pet.imei = imei;
        pet.deviceId = PetApi.getDeviceByImei(imei).blockingFirst().data.deviceId;
        pet.nickname = "Mimi";
        pet.goal = 60;
        assertEquals(0, PetApi.addPet(pet).blockingFirst().code);
        PetManager.clearPets();
    }

    /**
     * A report time {@code minutes} before now, as seconds; in the first eleven minutes of a day all such times draw
     * nearer to now in turn, so that today's reports stay today's and keep their order.
     */
    public static String ago(int minutes) {
        long sinceMidnight = java.time.Duration.between(java.time.LocalDate.now().atStartOfDay(), java.time.LocalDateTime.now()).getSeconds();
        return "-" + Math.min(minutes * 60L, sinceMidnight * minutes / 11) + "s";
    }

    /** The main screen opened last; closed after each test, so that its polling ends with it. */
    private static ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        if (main != null) {
            main.pause().stop().destroy();
            main = null;
        }
    }

    /** The main screen, on its map tab. */
    private static MapFragment openMap() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = main.setup().get();
        activity.binding.tabLayout.getTabAt(1).getCustomView().performClick();
        waitUntil(() -> PetManager.currentPet.getValue() != null);
        assertNotNull(PetManager.currentPet.getValue());
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MapFragment) {
                return (MapFragment) f;
            }
        }
        throw new AssertionError("no map");
    }

    @Test
    public void followModeCountsDown() throws Exception {
        userWithPet("13700000001", "860000000000011");
        View root = openMap().requireView();
        root.findViewById(R.id.image_follow).performClick();
        TextView countdown = root.findViewById(R.id.text_frequence_time);
        waitUntil(() -> countdown.getVisibility() == View.VISIBLE);
        assertTrue(countdown.getText().toString().matches("(10:00|09:[0-5][0-9])"));
    }

    @Test
    public void thePetAndItsZoneShowWhereTheCollarLastReportedAlsoAfterAnotherScreen() throws Exception {
        userWithPet("13700000004", "860000000000014");
        long petId = PetApi.getPetList().blockingFirst().data.list.get(0).petId;
        assertEquals(0, PetApi.addZone(petId, 121.4737, 31.2304, 200, "家", 0, "").blockingFirst().code);
        MapFragment map = openMap();
        // The status refresh puts the pet's marker where the collar last reported, and the map there.
        waitUntil(() -> map.viewModel.getPetMarkerState() != null && map.viewModel.getPetMarkerState().getMarker() != null);
        LatLng at = map.viewModel.getPetMarkerState().getMarker().getPosition();
        assertEquals(PetManager.currentPet.getValue().latitude, at.latitude, 1e-9);
        assertEquals(PetManager.currentPet.getValue().longitude, at.longitude, 1e-9);
        assertEquals(at.latitude, map.mBaiduMap.getMapStatus().target.latitude, 1e-9);
        assertEquals(1, map.viewModel.getPetMarkerState().getZoneOverlays().size());
        // Another screen covers the map and closes; the map follows the collar's next report.
        main.pause().stop().restart().resume();
        backend.load("report 860000000000014 now lat=31.2404 lng=121.4737");
        double before = PetManager.currentPet.getValue().latitude;
        waitUntil(() -> PetManager.currentPet.getValue().latitude > before + 0.005);
        waitUntil(() -> map.viewModel.getPetMarkerState().getMarker().getPosition().latitude == PetManager.currentPet.getValue().latitude);
    }

    @Test
    public void theLightCountsDownOnceTheCollarHasItOn() throws Exception {
        userWithPet("13700000002", "860000000000012");
        View root = openMap().requireView();
        root.findViewById(R.id.image_light).performClick();
        TextView countdown = root.findViewById(R.id.text_light_time);
        waitUntil(() -> countdown.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals("Mimi", ((TextView) root.findViewById(R.id.text_light_name)).getText().toString());
    }

    @Test
    public void theVoicePanelListsThePetsVoicesAndOffersToAddOne() throws Exception {
        userWithPet("13700000003", "860000000000013");
        MapFragment map = openMap();
        long petId = PetManager.currentPet.getValue().petId;
        assertEquals(0, PetApi.addVoice(petId, "voice-key", "回家", 60000).blockingFirst().code);
        map.requireView().findViewById(R.id.image_record).performClick();
        waitUntil(() -> map.getChildFragmentManager().findFragmentByTag("AudioRecordDialog") != null);
        AudioRecordDialog panel = (AudioRecordDialog) map.getChildFragmentManager().findFragmentByTag("AudioRecordDialog");
        assertNotNull(panel);
        waitUntil(() -> panel.getView() != null);
        RecyclerView grid = panel.getView().findViewById(R.id.recycler_view);
        // The pet's one voice, then the add entry.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("回家", panel.getVoices().get(0).name);

        // Played on the collar, then stopped before its minute is up: the panel is idle again.
        grid.getChildAt(0).findViewById(R.id.image).performClick();
        waitUntil(panel::isPlaying);
        grid.getChildAt(0).findViewById(R.id.image).performClick();
        waitUntil(() -> !panel.getVoices().get(0).on);
        assertFalse(panel.isPlaying());
    }
}
