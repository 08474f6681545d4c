/*
 * Exercises MainActivity's reactions to two LiveEventBus channels: "NavigationRefresh" with a
 * TypeEvent carrying a tab index, and NotifyEvent carrying a notification. The first test builds
 * its notification by hand. The second gets a real one from the backend by logging in, adding a
 * pet and writing a log through PetApi. After each post the main looper is idled, so that
 * observers and dialogs run before the checks. Dialogs are found through ShadowDialog's record of
 * those shown.
 */
package com.yy.eco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.uupet.R;
import com.uupet.stub.PetBackend;
import com.yy.eco.model.http.bean.NetworkResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.base.ui.BaseActivity;
import app.dialog2.SingleConfirmDialog;
import app.family.removal.Screens;
import app.pet.api.PetApi;
import app.pet.event.NotifyEvent;
import app.pet.event.TypeEvent;

/**
 * The main screen's tabs follow "NavigationRefresh", and a pet's zone alert from the notification poll shows a
 * dialog whose button leads to the first tab; a medal notice's dialog opens the medal it names.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The tabs load their data from the backend stand-in. */
    @BeforeClass
    public static void startBackend() throws Exception {
        // Called only for its effect, so the shared backend is up before any MainActivity is
        // built.
        PetBackend.shared();
    }

    @Test
    public void zoneAlertAndNavigationEventsSelectTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 3 is selected first, so that the later zone-alert step's move to tab 0 can be
        // observed.
        LiveEventBus.get("NavigationRefresh", TypeEvent.class).post(TypeEvent.create(3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.binding.tabLayout.getSelectedTabPosition());

        NetworkResponse.Entity.Notify notify = new NetworkResponse.Entity.Notify();
        // Type 31 with JSON content carrying the pet's name, the Wi-Fi name and a distance; the
        // dialog text is checked only for the name.
        notify.notifyType = 31;
        notify.content = "{\"petName\":\"Mimi\",\"wifiName\":\"Home\",\"distance\":120}";
        LiveEventBus.get(NotifyEvent.class).post(NotifyEvent.create(notify, null));
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = null;
        // Keeps the last SingleConfirmDialog that is still showing, since getShownDialogs also
        // lists earlier dialogs.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof SingleConfirmDialog && shown.isShowing()) {
                dialog = shown;
            }
        }
        assertNotNull(dialog);
        assertTrue(((TextView) dialog.findViewById(R.id.tvTips)).getText().toString().contains("Mimi"));
        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.binding.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void medalNoticeOpensTheMedalItNames() throws Exception {
        Screens.login("Mel");
        long petId = Screens.addPet("Lulu", null).petId;
        PetApi.addLog("First day home", new ArrayList<>(), petId).blockingFirst();
        NetworkResponse.Entity.Notify medal = null;
        for (NetworkResponse.Entity.Notify n : Screens.ok(PetApi.getNotifies(0, 20).blockingFirst())) {
            // Keeps the last notification of type 71 in the first page of 20; it stays null if
            // there is none.
            medal = n.notifyType == 71 ? n : medal;
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        LiveEventBus.get(NotifyEvent.class).post(NotifyEvent.create(medal, null));
        Screens.settle();

        // The cancel button of the medal dialog is the one that leads on: the dialog must close
        // and a BaseActivity must be started.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        BaseActivity details = Screens.started();
        // The details screen loads asynchronously, so the test waits for the text that counts the
        // single diary entry written above.
        Screens.waitUntil(() -> Screens.text(details.getWindow().getDecorView(), "累计写下1篇日记") != null);
    }
}
