/*
 * Robolectric tests for the account tab and the screens it leads to, run against PetBackend
 * through the Screens helpers. Each test logs in a new account with Screens.login, adds pets
 * through PetApi, opens a screen with Screens.open and drives it with tap and the text setters. It
 * then polls the backend or the views with waitUntil until the change lands. The tall
 * "w400dp-h2000dp" screen matters because a RecyclerView's child count only covers rows that were
 * laid out, and several tests wait on that count.
 */
package app.family.removal;

import static app.family.removal.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.uupet.stub.PetBackend;
import com.uupet.R;
import com.yy.eco.LaunchActivity;
import com.yy.comm.widget.TextCheckCell;
import com.yy.eco.model.http.bean.NetworkResponse;
import com.yy.eco.model.user.UserCenter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.base.ui.BaseActivity;
import app.base.ui.BaseApplication;
import app.pet.api.PetApi;
import app.ui.binding2.FragmentChangePhoneBinding;
import app.util2.CryptoUtil;
import app.pet.map.AudioRecordFragment;

/** Tab 3 and what it opens: the pet list, pet settings, the profile, the phone change, sharing, logout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w400dp-h2000dp")
public class MineScreensTest {

    @BeforeClass
    public static void backendFirst() throws Exception {
        // The backend is obtained once, before any test in the class runs.
        backend();
    }

    private static Bundle petArgs(NetworkResponse.Entity.Pet pet) {
        Bundle args = new Bundle();
        // The pet is passed to the screens as a fastjson string under the "pet" key.
        args.putString("pet", JSON.toJSONString(pet));
        return args;
    }

    @Test
    public void mineTabListsTheAccountsPetsAndARowOpensItsSettings() throws Exception {
        login("Ann");
        addPet("Bobo", null);
        addPet("Coco", null);
        BaseActivity activity = open(MineFragment.class, null);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Two laid-out rows, one for each pet added above.
        waitUntil(() -> list.getChildCount() == 2);
        // The greeting joins "Hi" and the nickname with a full-width comma, so a plain comma would
        // not match.
        assertEquals("Hi，Ann", ((TextView) activity.findViewById(R.id.text_name)).getText().toString());
        assertNotNull(text(list, "Bobo"));
        assertNotNull(text(list, "Coco"));

        // The row's layout fills the cell and takes the tap.
        ((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
        // started() builds the activity the row tap queued; current() then reads its
        // navController's fragment.
        BaseActivity info = started();
        assertTrue(current(info) instanceof PetInfoFragment);
    }

    @Test
    public void petWeightEditedInPetSettingsIsSavedOnTheServer() throws Exception {
        login("Ben");
        BaseActivity activity = open(PetInfoFragment.class, petArgs(addPet("Dodo", null)));
        tap(activity.getWindow().getDecorView(), "体重");
        // Tapping the "体重" row replaces the current fragment in the same activity with a
        // ChangeTextFragment.
        ChangeTextFragment editor = (ChangeTextFragment) current(activity);
        ((EditText) editor.requireView().findViewById(R.id.edit_txt)).setText("5.5");
        tap(activity.getWindow().getDecorView(), activity.getString(R.string.Save));
        // pet() calls getPetList on every poll, so this reads the server's stored weight, a
        // string, and not the screen.
        waitUntil(() -> "5.5".equals(pet("Dodo").weight));
        // After the save is answered, the editor must give way to PetInfoFragment again.
        waitUntil(() -> current(activity) instanceof PetInfoFragment);
    }

    @Test
    public void powerSaveSwitchInAdvancedSettingsReachesTheServer() throws Exception {
        login("Cat");
        // The collar must be online: it reported a minute ago.
        NetworkResponse.Entity.Pet eve = addPet("Eve", "860000000000071");
        backend().load("report 860000000000071 -1m battery=70");
        BaseActivity activity = open(PetInfoFragment.class, petArgs(eve));
        tap(activity.getWindow().getDecorView(), "高级设置");
        assertTrue(current(activity) instanceof PetAdvanceSettingFragment);
        TextCheckCell mode = activity.findViewById(R.id.tiv_mode);
        mode.performClick();
        // Both the server's status and the cell's checked state are awaited, each for up to 12
        // seconds.
        waitUntil(() -> pet("Eve").powerSaveStatus == 1);
        waitUntil(mode::isChecked);
    }

    @Test
    public void renamedPetStaysListedOnTheMineTab() throws Exception {
        login("Fay");
        NetworkResponse.Entity.Pet pet = addPet("Gogo", null);
        BaseActivity mine = open(MineFragment.class, null);
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getChildCount() == 1);
        // The settings open in a second activity while the account tab's list stays in the first.
        BaseActivity info = open(PetInfoFragment.class, petArgs(pet));
        tap(info.getWindow().getDecorView(), "名字");
        ((EditText) current(info).requireView().findViewById(R.id.edit_txt)).setText("Momo");
        tap(info.getWindow().getDecorView(), info.getString(R.string.Save));
        // The list in the other activity must pick up the new name without being reopened.
        waitUntil(() -> text(list, "Momo") != null);
        tap(info.getWindow().getDecorView(), "删除宠物");
        // The delete confirmation quotes the new name, so it reads the renamed pet and not the one
        // passed in the arguments.
        assertEquals("确定要删除宠物Momo吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void voiceMayKeepItsNameButNotTakeAnothers() throws Exception {
        login("Gil");
        NetworkResponse.Entity.Pet pet = addPet("Hoho", "860000000000073");
        PetApi.addVoice(pet.petId, "sit.amr", "Sit", 1000).blockingFirst();
        // blockingFirst waits for each upload, so both voices exist before the screen lists them.
        PetApi.addVoice(pet.petId, "stay.amr", "Stay", 1000).blockingFirst();
        BaseActivity info = open(PetInfoFragment.class, petArgs(pet));
        tap(info.getWindow().getDecorView(), "高级设置");
        tap(info.getWindow().getDecorView(), "语音训宠");
        RecyclerView voices = current(info).requireView().findViewById(R.id.recycler_view);
        waitUntil(() -> voices.getChildCount() == 2);
        tap(voices, "Stay");
        AudioRecordFragment recorder = (AudioRecordFragment) current(started());
        // Editing "Stay" must report a clash with the other voice, "Sit", but not with its own
        // name.
        assertTrue(recorder.hasVoiceNamed("Sit"));
        assertFalse(recorder.hasVoiceNamed("Stay"));
        // The stored length 1000 shows as "1.00".
        assertEquals("1.00", ((TextView) recorder.requireView().findViewById(R.id.text_time)).getText().toString());
    }

    @Test
    public void nicknameSavedOnTheProfileRenamesTheAccount() throws Exception {
        login("Dan");
        BaseActivity activity = open(NicknameFragment.class, null);
        ((EditText) activity.findViewById(R.id.edit_name)).setText("Daniel");
        tap(activity.getWindow().getDecorView(), activity.getString(R.string.Save));
        waitUntil(() -> "Daniel".equals(UserCenter.getInstance().nickName));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void phoneChangedWithBothSmsCodesMovesTheAccount() throws Exception {
        String old = login("Fay");
        // Screens.login numbers are "139" plus eight digits, so the new number keeps those digits
        // under "137": 13912345678 becomes 13712345678.
        String phone = "137" + old.substring(3);
        PetBackend backend = backend();
        BaseActivity activity = open(ChangePhoneFragment.class, null);
        FragmentChangePhoneBinding form = (FragmentChangePhoneBinding) ((ChangePhoneFragment) current(activity)).getBinding2();
        // The first item's right-hand button asks for a code to the old phone; the second one,
        // after the new number is typed, asks for a code to the new phone.
        form.firstItem.viewBinding.layoutRight.performClick();
        form.newPhoneInput.setText(phone);
        form.secondItem.viewBinding.layoutRight.performClick();
        waitUntil(() -> backend.lastSmsCode(old) != null && backend.lastSmsCode(phone) != null);
        form.firstItem.viewBinding.editTextInput.setText(backend.lastSmsCode(old));
        form.secondItem.viewBinding.editTextInput.setText(backend.lastSmsCode(phone));
        form.submitButton.performClick();
        waitUntil(activity::isFinishing);
        assertEquals(phone, UserCenter.getInstance().phone);
        // The password "pw123456" comes from the account line that login loaded; a login code of 0
        // shows the account now answers to the new number.
        assertEquals(0, PetApi.loginByPassword("86", phone, CryptoUtil.encrypt("pw123456")).blockingFirst().code);
    }

    @Test
    public void logoutInSettingsEndsTheSessionAndStartsOver() throws Exception {
        login("Eva");
        BaseActivity activity = open(SettingFragment.class, null);
        tap(activity.getWindow().getDecorView(), "退出登录");
        // The logout only takes effect after the dialog's confirm button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitUntil(() -> !UserCenter.getInstance().isLogin());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Logging out must send the app back to LaunchActivity.
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void acceptedShareApplicationAddsAMemberWhomTheOwnerCanRemove() throws Exception {
        // The owner's phone is kept so the session can switch back to the owner after the second
        // account applies.
        String owner = login("Wendy");
        NetworkResponse.Entity.Pet pet = addPet("Fifi", null);
        login("Kid");
        // ok() fails the test unless the answer's code is 0, and its message becomes the failure
        // text.
        ok(PetApi.scanQrCode(pet.qrString).blockingFirst());
        loginAs(owner);
        String apply = null;
        // Keeps the content of the last notice with notifyType 11; it is then handed to the screen
        // under the "data" key.
        for (NetworkResponse.Entity.Notify n : ok(PetApi.getNotifies(0, 20).blockingFirst())) {
            if (n.notifyType == 11) {
                apply = n.content;
            }
        }
        Bundle args = new Bundle();
        args.putString("data", apply);
        BaseActivity activity = open(PetApplyShareFragment.class, args);
        tap(activity.getWindow().getDecorView(), "接受");
        // Accepting must leave exactly one shared member on the server.
        waitUntil(() -> members(pet.petId).size() == 1);

        BaseActivity users = open(PetShareUsersFragment.class, petArgs(pet));
        RecyclerView list = users.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getChildCount() == 1);
        // Tapping "解绑" switches the list into a mode where each row shows its delete icon.
        tap(users.getWindow().getDecorView(), "解绑");
        View remove = list.getChildAt(0).findViewById(R.id.image_del);
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm).performClick();
        waitUntil(() -> members(pet.petId).isEmpty());
        // Fails only if the activity is finishing while its list still shows rows.
        assertFalse(users.isFinishing() && list.getChildCount() > 0);
    }
}
