/*
 * Checks the plan screen under Robolectric, each test with its own account and pet. One test adds
 * a plan through PetApi, ticks its checkbox in the in-progress list, and polls until the plan
 * shows in the finished list and no longer in progress. The other goes through the add-plan
 * screen: content, the first chip in the flex box, a finish date and time picked in the platform
 * dialogs, then save. It then waits for the plan in the in-progress list.
 */
package app.pet.setup;

import static app.family.removal.Screens.waitUntil;
import static app.pet.setup.PetScreens.open;
import static app.pet.setup.PetScreens.openStarted;
import static app.pet.setup.PetScreens.shows;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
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
import org.robolectric.shadows.ShadowDialog;

import app.pet.api.PetApi;
import app.ui.binding2.PetDetailBindingBase;

/** The plan tab: a plan in progress, ticked off, moves to the finished plans. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PlanTest {

    /** Before the application starts, so the app's backend setting names the stand-in. */
    @BeforeClass
    public static void startBackend() throws Exception {
        PetScreens.backend = PetBackend.shared();
    }

    @Test
    public void tickedPlanMovesToTheFinishedOnes() throws Exception {
        PetScreens.signIn("13900000400");
        NetworkResponse.Entity.Pet pet = PetScreens.addPet("Lucky", null);
        // The plan is created on the server before the screen opens, so the screen's first load
        // includes it.
        PetApi.addPlan("Bath", "洗护", "2099-01-01 10:00", 0, 0, pet.petId, "").blockingFirst();
        CommonActivity plans = open(PlanFragment.class, null);
        View page = plans.getWindow().getDecorView();
        RecyclerView progress = page.findViewById(R.id.progress_list);
        RecyclerView finished = page.findViewById(R.id.finish_list);
        // Polling waits for the list's first load. The click below takes row 0, which is this
        // account's only plan.
        waitUntil(() -> shows(progress, "Bath"));

        progress.getChildAt(0).findViewById(R.id.checkbox).performClick();

        // Both conditions are polled together, because the plan leaves one list and enters the
        // other on separate updates.
        waitUntil(() -> shows(finished, "Bath") && !shows(progress, "Bath"));
    }

    @Test
    public void addedPlanShowsInProgress() throws Exception {
        PetScreens.signIn("13900000401");
        // Unlike the first test, the pet gets a collar imei, which addPet loads into the backend
        // before adding the pet.
        PetScreens.addPet("Lucky", "860000000000401");
        CommonActivity plans = open(PlanFragment.class, null);
        View page = plans.getWindow().getDecorView();
        page.findViewById(R.id.ivAddPlan).performClick();
        CommonActivity add = openStarted(plans);
        // The form fields are reached through the fragment's data binding rather than by looking
        // up ids on the screen.
        PetDetailBindingBase form = (PetDetailBindingBase) PetScreens.screen(add, AddScheduleFragment.class).getBinding();
        form.etContent.setText("Walk by the river");
        ((FlexboxLayout) add.findViewById(R.id.flex_box)).getChildAt(0).performClick();
        form.tvFinishTime.performClick();
        // The date dialog is the latest one shown after the click. updateDate(2099, 0, 1) sets 1
        // January 2099, since the month is zero-based.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2099, 0, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time dialog opens only once the date is confirmed, so the test polls for it rather
        // than reading it at once.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Save is pressed only after the chosen date shows in the finish-time field.
        waitUntil(() -> shows(form.tvFinishTime, "2099-01-01"));
        form.btnSave.performClick();

        waitUntil(add::isFinishing);
        // The list is looked up again from the page, and the plan is expected there once the add
        // screen has finished.
        waitUntil(() -> shows((RecyclerView) page.findViewById(R.id.progress_list), "Walk by the river"));
    }
}
