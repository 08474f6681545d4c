package app.pet.setup;

import static app.family.removal.Screens.waitUntil;
import static app.pet.setup.PetScreens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.uupet.R;
import com.yy.comm.base.CommonActivity;
import com.yy.eco.model.http.bean.NetworkResponse;

import com.uupet.stub.PetBackend;

import app.base.ui.BaseApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;

import java.util.Arrays;
import java.util.List;

import app.pet.api.PetApi;

/** Adding a pet step by step: its details, avatar, collar, Wi-Fi and a safety zone, then it is registered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AddPetTest {

    /** Before the application starts, so the app's backend setting names the stand-in. */
    @BeforeClass
    public static void startBackend() throws Exception {
        PetScreens.backend = PetBackend.shared();
    }

    @Test
    public void registeredPetHasItsCollarAndZone() throws Exception {
        // A new phone per test keeps each account's pet list to its own pets.
        PetScreens.signIn("13900000500");
        PetScreens.backend.load("collar 860000000000500");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // A single scan result, so the Wi-Fi step lists exactly one network and the saved SSID is
        // known.
        shadowOf(wifi).setScanResults(Arrays.asList(ShadowScanResult.newInstance("Home", "a4:50:46:10:20:30", "[ESS]", -48, 2437)));
        CommonActivity wizard = open(CreatePetInfoFragment.class, null);
        // The form is filled through its setters rather than by typing into the views.
        CreatePetInfoFragment.PetInfoForm form = ((CreatePetInfoFragment) top(wizard)).getFormData();
        form.setNickname("Dumpling");
        form.setType("猫");
        form.setBreed("英国短毛猫");
        form.setGender("男");
        form.setWeight("4");
        form.setDuration("30");
        form.onBirthdayClick(wizard.getWindow().getDecorView());
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_confirm).performClick();
        form.onSubmitClick(wizard.getWindow().getDecorView());
        step(wizard, PetAvatarFragment.class);

        // The avatar step is passed without picking an image.
        next(wizard);
        Fragment device = step(wizard, PetDeviceFragment.class);
        ((EditText) device.requireView().findViewById(R.id.edit)).setText("860000000000500");
        next(wizard);
        Fragment wifis = step(wizard, SetPetWifiFragment.class);
        RecyclerView scanned = wifis.requireView().findViewById(R.id.recycler_view);
        waitUntil(() -> scanned.getChildCount() == 1);
        // Selects the only network, the one the Wi-Fi step lists from the scan.
        scanned.getChildAt(0).performClick();

        next(wizard);
        Fragment zone = step(wizard, SafetyZoneFragment.class);
        // Adding a zone opens the map screen, where the zone gets its name.
        zone.requireView().findViewById(R.id.text_add_zone).performClick();
        Fragment map = step(wizard, SafetyZoneMapFragment.class);
        ((SafetyZoneMapFragment) map).getZoneModel().setZoneName("家");
        // Saving on the map returns to the zone list.
        next(wizard);
        step(wizard, SafetyZoneFragment.class);
        // The test waits for the add entry to hide before pressing the final next.
        waitUntil(() -> zone.requireView().findViewById(R.id.text_add_zone).getVisibility() == View.GONE);
        zone.requireView().findViewById(R.id.btn_next).performClick();

        // The wizard's activity finishing marks registration as done.
        waitUntil(wizard::isFinishing);
        List<NetworkResponse.Entity.Pet> pets = PetApi.getPetList().blockingFirst().data.list;
        // The last pet in the list is taken as the one just registered.
        NetworkResponse.Entity.Pet pet = pets.get(pets.size() - 1);
        assertEquals("Dumpling", pet.nickname);
        assertEquals(PetApi.getDeviceByImei("860000000000500").blockingFirst().data.deviceId, pet.deviceId);
        assertTrue(pet.zones.stream().anyMatch(z -> "家".equals(z.name)));
        // The pet's first Wi-Fi is the one network picked from the scan.
        assertEquals("Home", pet.wifis.get(0).ssid);
    }

    @Test
    public void collarBindsToAPetWithoutOne() throws Exception {
        PetScreens.signIn("13900000501");
        PetScreens.backend.load("collar 860000000000501");
        // The pet is created with no collar, then passed to the device screen as JSON under the
        // "pet" key.
        NetworkResponse.Entity.Pet pet = PetScreens.addPet("Lucky", null);
        Bundle args = new Bundle();
        args.putString("pet", JSON.toJSONString(pet));
        CommonActivity bind = open(PetDeviceFragment.class, args);

        ((EditText) bind.findViewById(R.id.edit)).setText("860000000000501");
        bind.findViewById(R.id.btn_next).performClick();

        // The activity finishing means the bind went through, and the account's only pet now holds
        // the collar's device id.
        waitUntil(bind::isFinishing);
        assertEquals(PetApi.getDeviceByImei("860000000000501").blockingFirst().data.deviceId,
                PetApi.getPetList().blockingFirst().data.list.get(0).deviceId);
    }

    @Test
    public void breedIsPickedFromTheSearchedList() throws Exception {
        PetScreens.signIn("13900000502");
        CommonActivity wizard = open(CreatePetInfoFragment.class, null);
        CreatePetInfoFragment.PetInfoForm form = ((CreatePetInfoFragment) top(wizard)).getFormData();
        form.setType("猫");
        form.onBreedClick(wizard.getWindow().getDecorView());
        PetVarietyFragment breeds = (PetVarietyFragment) step(wizard, PetVarietyFragment.class);
        // The breed list loads asynchronously; more than one entry means it is filled before the
        // search narrows it.
        waitUntil(() -> breeds.mAdapter != null && breeds.mAdapter.getCount() > 1);

        ((EditText) breeds.requireView().findViewById(R.id.edit_search)).setText("传统");
        // The search text filters the list down to a single breed.
        waitUntil(() -> breeds.mAdapter.getCount() == 1);
        breeds.mListView.getWrappedList().performItemClick(null, 1, 0);

        step(wizard, CreatePetInfoFragment.class);
        // Choosing a breed returns to the form with the breed written into it.
        assertEquals("传统波斯猫", form.getBreed());
    }

    /**
     * Walks the fragment list from the end, so the last visible fragment, the screen on top, is
     * returned.
     */
    private static Fragment top(CommonActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isVisible()) {
                return fragments.get(i);
            }
        }
        // No visible fragment means no screen is shown, and the test fails here.
        throw new AssertionError("no screen");
    }

    private static Fragment step(CommonActivity activity, Class<? extends Fragment> screen) throws Exception {
        // Screen changes happen asynchronously, so this polls until the top fragment is of the
        // wanted class.
        waitUntil(() -> screen.isInstance(top(activity)));
        return top(activity);
    }

    /** The header's right button ("next", "save") of the screen on top. */
    private static void next(CommonActivity activity) {
        // Fails through top when no screen is visible.
        top(activity).requireView().findViewById(R.id.tv_right_btn).performClick();
    }
}
