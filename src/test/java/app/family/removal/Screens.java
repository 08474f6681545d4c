package app.family.removal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.uupet.stub.PetBackend;
import com.yy.comm.base.CommonActivity;
import com.yy.eco.model.http.bean.BaseBean;
import com.yy.eco.model.http.bean.NetworkResponse;
import com.yy.eco.model.user.UserCenter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.account.forgetpassword.LoginResult;
import app.base.ui.BaseActivity;
import app.pet.api.PetApi;
import app.pet.setup.PetManager;
import io.reactivex.schedulers.Schedulers;

/** Drives the screens as a person would, against the backend stand-in. */
public final class Screens {
    private static final AtomicInteger NEXT = new AtomicInteger();

    public static PetBackend backend() throws Exception {
        return PetBackend.shared();
    }

    /** A new account on the backend, logged in through the app's own login call; returns its phone number. */
    public static String login(String nickname) throws Exception {
        String mobile = "139" + String.format("%08d", System.nanoTime() % 100_000_000L + NEXT.incrementAndGet());
        backend().load("account " + mobile + " pw123456 " + nickname);
        loginAs(mobile);
        return mobile;
    }

    /** Logs the account of this phone number in again. */
    public static void loginAs(String mobile) throws Exception {
        // Polling left running by an earlier test's screens, its session signed out, would be answered 4096 and sign
        // this session out too: the io and computation threads start anew.
        Schedulers.shutdown();
        Schedulers.start();
        LoginResult result = new LoginResult();
        PetApi.sendSmsCode("86", mobile).blockingFirst();
        result.user = PetApi.loginByCode("86", mobile, backend().lastSmsCode(mobile)).blockingFirst().data;
        UserCenter.getInstance().loginSuccess(result);
        PetManager.clearPets();
    }

    /** A pet of the logged-in account, with a new collar bound when imei is given. */
    public static NetworkResponse.Entity.Pet addPet(String nickname, String imei) throws Exception {
        NetworkResponse.AddPetReq req = new NetworkResponse.AddPetReq();
        req.nickname = nickname;
        req.weight = "4";
        req.breed = "柯基";
        req.year = 2;
        if (imei != null) {
            backend().load("collar " + imei);
            req.imei = imei;
            req.deviceId = PetApi.getDeviceByImei(imei).blockingFirst().data.deviceId;
        }
        PetApi.addPet(req).blockingFirst();
        return pet(nickname);
    }

    public static NetworkResponse.Entity.Pet pet(String nickname) {
        for (NetworkResponse.Entity.Pet p : PetApi.getPetList().blockingFirst().data.list) {
            if (nickname.equals(p.nickname)) {
                return p;
            }
        }
        return null;
    }

    /** Opens a screen the way the program does (CommonActivity) and returns its activity. */
    public static BaseActivity open(Class<? extends Fragment> screen, Bundle args) {
        Application app = RuntimeEnvironment.getApplication();
        CommonActivity.startFragmentActivity(app, screen, args);
        // A screen the app opened on its own before it (a notice poll opens a share application) is passed over.
        while (!screen.getName().equals(shadowOf(app).peekNextStartedActivity().getStringExtra("fragmentClass"))) {
            shadowOf(app).getNextStartedActivity();
        }
        return started();
    }

    /** Brings up the activity the program started last. */
    public static BaseActivity started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        BaseActivity activity = (BaseActivity) Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    public static Fragment current(BaseActivity activity) {
        settle();
        return activity.navController.getCurrentFragment();
    }

    /**
     * Runs the main thread, its clock too (so delayed work comes due), until the condition holds, while answers come
     * back from the servers; fails when it doesn't hold within 12 seconds.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 12000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    public static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root showing the text. */
    public static View text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing the text, or the nearest clickable view holding it. */
    public static void tap(View root, String text) {
        View v = text(root, text);
        assertTrue("no view shows " + text, v != null);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    public static <T> T ok(BaseBean<T> bean) {
        assertTrue(bean.message, bean.code == 0);
        return bean.data;
    }

    public static List<NetworkResponse.Entity.User> members(long petId) {
        return ok(PetApi.getPetUsers(petId).blockingFirst());
    }

    private Screens() {
    }
}
