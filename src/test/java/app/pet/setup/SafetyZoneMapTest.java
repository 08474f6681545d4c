/*
 * Checks the safety zone editor, reached as a person would reach it. Each test logs in, adds a pet
 * with one zone over PetApi, and opens PetInfoFragment with the pet as JSON. It then taps through
 * the settings to the zone list and clicks its single row. One test saves the zone and compares
 * the centre read back from the server with the centre the editor was given. The other test
 * deletes the zone and waits for the pet's zones to be empty. The helpers come from Screens.
 */
package app.pet.setup;

import static app.family.removal.Screens.*;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.uupet.R;
import com.yy.eco.model.http.bean.NetworkResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.base.ui.BaseActivity;
import app.base.ui.BaseApplication;
import app.family.removal.PetInfoFragment;
import app.family.removal.PetZonesFragment;
import app.pet.api.PetApi;

/** A pet's safety zone opened from its settings' zone list: saved where the map shows it, deleted on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w400dp-h2000dp")
public class SafetyZoneMapTest {

    @BeforeClass
    public static void backendFirst() throws Exception {
        // Runs the backend() setup from Screens before Robolectric creates the application for the
        // first test.
        backend();
    }

    /** The zone editor of the pet's only zone, reached through pet settings, advanced settings and the zone list. */
    private static SafetyZoneMapFragment editZone(String nickname) throws Exception {
        login("Zoe");
        NetworkResponse.Entity.Pet pet = addPet(nickname, null);
        // ok checks the server's answer, so the pet has its zone before any screen reads it.
        ok(PetApi.addZone(pet.petId, 121.4737, 31.2304, 200, "家", 0, "").blockingFirst());
        Bundle args = new Bundle();
        args.putString("pet", JSON.toJSONString(pet(nickname)));
        BaseActivity activity = open(PetInfoFragment.class, args);
        tap(activity.getWindow().getDecorView(), "高级设置");
        tap(activity.getWindow().getDecorView(), "安全区域");
        PetZonesFragment zones = (PetZonesFragment) current(activity);
        RecyclerView list = zones.requireView().findViewById(R.id.recycler_view);
        // The click waits for the zone list's single row, which is the pet's only zone.
        waitUntil(() -> list.getChildCount() == 1);
        ((ViewGroup) list.getChildAt(0)).performClick();
        return (SafetyZoneMapFragment) current(activity);
    }

    @Test
    public void zoneCentreSavedIsReadBackWhereTheMapShowedIt() throws Exception {
        SafetyZoneMapFragment editor = editZone("Max");
        // The zone in the editor's arguments is the position the map was shown at.
        NetworkResponse.Entity.Zone shown = JSON.parseObject(editor.requireArguments().getString("zone"), NetworkResponse.Entity.Zone.class);
        editor.requireView().findViewById(R.id.tv_right_btn).performClick();

        // A non-empty url on the read-back zone is taken as the sign that the save has reached the
        // server.
        waitUntil(() -> !pet("Max").zones.get(0).url.isEmpty());
        NetworkResponse.Entity.Zone read = pet("Max").zones.get(0);
        // The centres must agree within 1e-5 degrees, roughly one metre of latitude.
        assertEquals(Double.parseDouble(shown.geomDetailX), Double.parseDouble(read.geomDetailX), 1e-5);
        assertEquals(Double.parseDouble(shown.geomDetailY), Double.parseDouble(read.geomDetailY), 1e-5);
    }

    @Test
    public void deletedZoneIsGoneFromTheServer() throws Exception {
        SafetyZoneMapFragment editor = editZone("Rex");
        editor.requireView().findViewById(R.id.btn_del).performClick();

        // The server's list of zones for the pet is polled until it is empty.
        waitUntil(() -> pet("Rex").zones.isEmpty());
    }
}
