/*
 * Shows the achievements tab for a signed-in user whose new pet has one diary entry, using the
 * PetScreens helpers. It checks the earned medal texts and the details screen a tapped medal
 * opens.
 */
package app.pet.setup;

import static app.family.removal.Screens.waitUntil;
import static app.pet.setup.PetScreens.open;
import static app.pet.setup.PetScreens.openStarted;
import static app.pet.setup.PetScreens.shows;

import androidx.recyclerview.widget.RecyclerView;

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

import java.util.ArrayList;

import app.pet.api.PetApi;

/** The achievements tab: medals in progress, and those earned once the pet has done enough. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AchievementTest {

    /** Before the application starts, so the app's backend setting names the stand-in. */
    @BeforeClass
    public static void startBackend() throws Exception {
        PetScreens.backend = PetBackend.shared();
    }

    @Test
    public void earnedMedalShowsBesideThoseInProgress() throws Exception {
        // Each test signs in a different phone number, so accounts on the shared backend don't
        // collide.
        PetScreens.signIn("13900000200");
        NetworkResponse.Entity.Pet pet = PetScreens.addPet("Lucky", null);
        // The single diary entry is what the expected "1篇日记" medal counts.
        PetApi.addLog("First day home", new ArrayList<>(), pet.petId).blockingFirst();
        CommonActivity achievements = open(PetAchievementFragment.class, null);

        // Medals load asynchronously, so the test waits for both texts to appear.
        waitUntil(() -> shows(achievements, "累计写下1篇日记") && shows(achievements, "累计完成1个计划"));
    }

    @Test
    public void tappedMedalOpensItsDetails() throws Exception {
        PetScreens.signIn("13900000201");
        NetworkResponse.Entity.Pet pet = PetScreens.addPet("Lucky", null);
        PetApi.addLog("First day home", new ArrayList<>(), pet.petId).blockingFirst();
        CommonActivity achievements = open(PetAchievementFragment.class, null);
        RecyclerView finished = achievements.findViewById(R.id.finish_list);
        // The earned list fills after loading, so the test waits for its first row before tapping
        // it.
        waitUntil(() -> finished.getChildCount() > 0);

        finished.getChildAt(0).performClick();
        // The activity the tap started, which hosts the medal details.
        CommonActivity details = openStarted(achievements);

        // The details name the pet, so the pet's nickname shows beside the earned medal text.
        waitUntil(() -> shows(details, "获得此勋章") && shows(details, "Lucky"));
    }
}
