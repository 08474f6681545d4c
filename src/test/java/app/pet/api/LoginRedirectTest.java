package app.pet.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.uupet.stub.PetBackend;
import com.yy.eco.model.user.UserCenter;
import com.yy.eco.ui.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.base.ui.BaseApplication;
import app.user.session.UserSession;

/**
 * PetApi against the backend stand-in: a call with a login token the backend doesn't know (expired, code 4096)
 * logs the user out and opens the login screen, and the caller gets no answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LoginRedirectTest {
    private static final String PHONE = "13700000001";

    @BeforeClass
    public static void backend() throws Exception {
        PetBackend.shared();
    }

    @Test
    public void unknownTokenLogsOutAndOpensLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PetApi.sendSmsCode("86", PHONE).blockingFirst();
        String token = PetApi.loginByCode("86", PHONE, PetBackend.shared().lastSmsCode(PHONE)).blockingFirst().data.token;
        UserCenter user = UserCenter.getInstance();
        user.token = token;
        UserSession.saveToken(app, token);
        assertEquals(0, PetApi.getPetList().blockingFirst().code);

        // Only the saved session token changes, so the failing call shows that requests carry that
        // stored token.
        UserSession.saveToken(app, "expired");
        // blockingFirst(null) returns the default when the stream ends without an item, so null
        // means the caller got no answer.
        assertNull(PetApi.getPetList().blockingFirst(null));
        assertFalse(user.isLogin());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
