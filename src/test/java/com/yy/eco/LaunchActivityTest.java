/*
 * Checks where the launch screen leads in two scenarios. The first starts with a cleared user and
 * relies on the "isFirst" flag not being set yet. The second stores the flag and a saved token
 * beforehand. The screen decides on a worker thread, so each started activity is read from the
 * application's shadow by polling in nextStarted.
 */
package com.yy.eco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.yy.eco.model.user.UserCenter;
import com.yy.eco.ui.login.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base.ui.BaseApplication;
import app.user.session.UserSession;
import app.util2.PrefUtils;

/**
 * The launch screen's route: the privacy terms on the first start (once), then the login screen; once consent is
 * stored and a user is logged in, straight to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /** The next screen started within a second (the launch screen waits half a second on a worker). */
    private static Intent nextStarted() throws InterruptedException {
        // Runs up to 20 rounds: 50 ms of real sleep lets the worker finish, and 50 ms of
        // main-looper time runs whatever it posted back. It returns null when nothing starts
        // within about a second, which the tests use to show that nothing did.
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void firstStartAsksForConsentOnceThenOpensLogin() throws Exception {
        UserCenter.getInstance().clear();
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The privacy dialog is looked up by the tag "dialog". The count that follows confirms
        // that only one DialogFragment was added.
        DialogFragment privacy = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull(privacy);
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DialogFragment).count());
        // Nothing may start while consent is pending; this check spends the full second of
        // polling.
        assertNull(nextStarted());

        // Invokes the dialog's callback directly with 1, the value this test passes as consent. It
        // must store "isFirst" as true and move on to the login screen.
        activity.new FirstRunDialogCallback().invoke(1);
        assertTrue(PrefUtils.getBoolean(BaseApplication.getAppContext(), "isFirst", false));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedInUserGoesToTheMainScreen() throws Exception {
        // Consent is stored and a user with a token is saved through UserSession, then UserCenter
        // is initialised again before the screen is built.
        PrefUtils.putBoolean(BaseApplication.getAppContext(), "isFirst", true);
        UserCenter user = UserCenter.getInstance();
        user.token = "t";
        UserSession.saveUser(BaseApplication.getAppContext(), user);
        UserCenter.getInstance().init();

        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A second poll returning null shows that the screen starts only one activity.
        assertNull(nextStarted());
    }
}
