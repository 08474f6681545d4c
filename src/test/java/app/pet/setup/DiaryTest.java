/*
 * Checks the diary screen under Robolectric. Each test signs in a fresh account, adds a pet and
 * opens PetDiaryFragment in a CommonActivity, then polls until the entry's text appears among the
 * visible views. One test writes the entry through PetApi before the screen opens. The other
 * writes it through the floating button and the write screen that button starts.
 */
package app.pet.setup;

import static app.family.removal.Screens.waitUntil;
import static app.pet.setup.PetScreens.open;
import static app.pet.setup.PetScreens.openStarted;
import static app.pet.setup.PetScreens.shows;

import android.widget.EditText;

import com.uupet.R;
import com.yy.comm.base.CommonActivity;
import com.yy.eco.model.http.bean.NetworkResponse;

import java.util.ArrayList;

import com.uupet.stub.PetBackend;

import app.base.ui.BaseApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.pet.api.PetApi;

/** The diary tab: an entry written with its button shows in the pet's diary. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DiaryTest {

    /** Before the application starts, so the app's backend setting names the stand-in. */
    @BeforeClass
    public static void startBackend() throws Exception {
        PetScreens.backend = PetBackend.shared();
    }

    @Test
    public void diaryListsThePetsEntries() throws Exception {
        // Each test uses its own phone number, so the two tests' pets and entries stay apart in
        // the shared backend.
        PetScreens.signIn("13900000100");
        NetworkResponse.Entity.Pet pet = PetScreens.addPet("Lucky", null);
        // blockingFirst waits for the server's answer, so the entry exists before the screen first
        // loads its list.
        PetApi.addLog("Slept all afternoon", new ArrayList<>(), pet.petId).blockingFirst();
        CommonActivity diary = open(PetDiaryFragment.class, null);

        waitUntil(() -> shows(diary, "Slept all afternoon"));
    }

    @Test
    public void writtenEntryShowsInTheDiary() throws Exception {
        PetScreens.signIn("13900000101");
        PetScreens.addPet("Lucky", null);
        CommonActivity diary = open(PetDiaryFragment.class, null);

        diary.findViewById(R.id.iv_dragFloat).performClick();
        // The click only records the started intent, and openStarted builds the write screen from
        // that intent.
        CommonActivity write = openStarted(diary);
        ((EditText) write.findViewById(R.id.et_push_content)).setText("Walked in the park");
        write.findViewById(R.id.tv_push).performClick();

        // The diary is checked only after the write screen finishes, which marks the submit as
        // handled.
        waitUntil(write::isFinishing);
        waitUntil(() -> shows(diary, "Walked in the park"));
    }
}
