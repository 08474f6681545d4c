/*
 * Gives the pet-screen tests shared setup and lookups. signIn loads an account into the PetBackend
 * and logs in. addPet creates a pet over PetApi and makes it PetManager's current pet. open and
 * openStarted build CommonActivity hosts around a fragment, and shows and find search the visible
 * view tree for text. Tests call signIn before addPet, because addPet uses the backend that signIn
 * assigns and makes its PetApi calls under that login.
 */
package app.pet.setup;

import static app.family.removal.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.uupet.stub.PetBackend;
import com.yy.comm.base.CommonActivity;
import com.yy.eco.model.http.bean.NetworkResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.family.removal.Screens;
import app.pet.api.PetApi;

/**
 * Test helper for the pet screens: a signed-in account on the backend stand-in, a pet made through PetApi, screens
 * opened the way the program opens them (CommonActivity), and waiting for the main looper and the network.
 */
final class PetScreens {
    static PetBackend backend;

    static void signIn(String mobile) throws Exception {
        // Reassigned here, so a test that calls signIn gets the shared backend even when its class
        // never set the field.
        backend = PetBackend.shared();
        backend.load("account " + mobile + " 123456 Mimi");
        Screens.loginAs(mobile);
        // Idling the main looper runs the tasks the login posted before the caller makes any
        // PetApi request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pet with the collar imei (0 for none), loaded into PetManager as the current pet. */
    static NetworkResponse.Entity.Pet addPet(String nickname, String imei) {
        NetworkResponse.AddPetReq req = new NetworkResponse.AddPetReq();
        req.nickname = nickname;
        req.breed = "英国短毛猫";
        req.weight = "4";
        req.year = 2;
        req.goal = 4000;
        req.duration = 30;
        // A null imei adds a pet without a collar. Otherwise the collar is loaded into the backend
        // first, and its deviceId is looked up by imei so the pet can be added with it.
        if (imei != null) {
            backend.load("collar " + imei);
            req.imei = imei;
            req.deviceId = PetApi.getDeviceByImei(imei).blockingFirst().data.deviceId;
        }
        PetApi.addPet(req).blockingFirst();
        // The pet list is read again and mapped into PetManager, and the last entry is taken as
        // the new pet. This relies on the new pet being last in the list.
        PetListMapper.INSTANCE.apply(PetApi.getPetList().blockingFirst());
        NetworkResponse.Entity.Pet pet = PetManager.getPetList().get(PetManager.getPetList().size() - 1);
        PetManager.getCurrentPet().setValue(pet);
        return pet;
    }

    static CommonActivity open(Class<? extends Fragment> screen, Bundle args) {
        // The fragment is named by class name in the extras CommonActivity is opened with; args
        // may be null.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class)
                .putExtra("fragmentClass", screen.getName()).putExtra("args", args);
        // setup() runs create, start, resume and visible, so the fragment is attached by the time
        // this returns.
        return Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
    }

    static <T extends Fragment> T screen(Activity activity, Class<T> cls) {
        // Throws NoSuchElementException if no attached fragment is of that class.
        return cls.cast(((CommonActivity) activity).getSupportFragmentManager().getFragments().stream()
                .filter(cls::isInstance).findFirst().get());
    }

    /** The screen the activity started last, opened as the program would. */
    static CommonActivity openStarted(Activity from) {
        // Each call takes the next intent off the activity's queue of started intents, so a second
        // call sees the intent after it.
        Intent started = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(CommonActivity.class, started).setup().get();
    }

    /** Whether a shown view of the activity has this text. */
    static boolean shows(Activity activity, String text) {
        // Searches the decor view as it is laid out, with no extra measure pass, unlike the View
        // overload below.
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    static boolean shows(View view, String text) {
        // A fixed measure and layout, exactly 1080 wide and at most 1920 tall, gives a list its
        // child rows even if the window has not laid it out yet. isShown then also requires every
        // ancestor to be visible.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view.isShown() && find(view, text) != null;
    }

    static View find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so the search stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches by substring and returns the first match in depth-first order, so "Bath" also
        // matches a longer text that contains it.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private PetScreens() {
    }
}
