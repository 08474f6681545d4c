/*
 * Runs LoginActivity's LoginFragment through its view binding against the shared backend, whose
 * accounts are loaded as text lines. Each test starts from a cleared UserCenter with consent
 * stored. It types into fields, taps, and then waits for the asynchronous outcome.
 * UserCenter.isLogin marks success, and the error view or a toast marks refusal. After a
 * successful login, the application's record must show MainActivity started. Real sleeps of
 * CommonUtil.CLICK_INTERVAL plus 100 ms come before taps, because taps closer together than that
 * interval are dropped.
 */
package com.yy.eco.ui.login;

import static app.family.removal.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.uupet.stub.PetBackend;
import com.yy.eco.MainActivity;
import com.yy.eco.model.user.UserCenter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.account.forgetpassword.ForgetPasswordFragment;
import app.account.forgetpassword.LoginFragment;
import app.base.ui.BaseActivity;
import app.base.ui.BaseApplication;
import app.family.removal.Screens;
import app.pet.api.PetApi;
import app.ui.binding2.LoginFragmentBinding;
import app.ui.binding2.PasswordFormBinding;
import app.util2.CommonUtil;
import app.util2.CryptoUtil;
import app.util2.PrefUtils;

/**
 * The login screen as the launcher opens it, against the backend stand-in: an SMS code or a password logs the user
 * in and opens the main screen; a wrong password shows the server's message and stays; a forgotten one is set anew
 * with the SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static PetBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = PetBackend.shared();
        // A line is the word account, a phone and a password. This loads the account the password
        // test logs into; 13900000001, used in the SMS test, is not loaded here.
        backend.load("account 13900000002 pass1234");
    }

    private LoginFragmentBinding open() {
        // Clearing the shared user keeps a login left by an earlier test from passing for this
        // one.
        UserCenter.getInstance().clear();
        // The privacy consent was given on the launch screen.
        PrefUtils.putBoolean(BaseApplication.getAppContext(), "isFirst", true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The fragment is found by the tag "LoginFragment", and its binding field is read
        // directly.
        LoginFragment fragment = (LoginFragment) activity.getSupportFragmentManager().findFragmentByTag("LoginFragment");
        return fragment.binding;
    }

    private static void assertMainOpened() {
        // getNextStartedActivity removes the intent it returns, so each test checks its own start
        // just once.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void smsCodeLogsIn() throws Exception {
        LoginFragmentBinding b = open();
        b.editPhone.setText("13900000001");
        b.textGetCode.performClick();
        // Requesting a code makes the backend record it. The wait also requires the get-code
        // button to be disabled before going on.
        waitUntil(() -> backend.lastSmsCode("13900000001") != null && !b.textGetCode.isEnabled());
        // The code is read back from the backend instead of being known in advance.
        b.editAuthCode.setText(backend.lastSmsCode("13900000001"));
        // The agreement box is ticked last; the assertion shows that phone, code and agreement
        // together enable btnLogin.
        b.checkbox.setChecked(true);
        assertTrue(b.btnLogin.isEnabled());
        // A second tap within CommonUtil's click interval is dropped.
        Thread.sleep(CommonUtil.CLICK_INTERVAL + 100);
        b.btnLogin.performClick();
        waitUntil(() -> UserCenter.getInstance().isLogin());

        assertTrue(UserCenter.getInstance().isLogin());
        assertEquals("13900000001", UserCenter.getInstance().phone);
        assertMainOpened();
    }

    @Test
    public void passwordLogsInAndAWrongOneIsRefused() throws Exception {
        LoginFragmentBinding b = open();
        // Switches to password mode, after which the password layout must be visible.
        b.textPassword.performClick();
        assertEquals(View.VISIBLE, b.layoutPassword.getVisibility());
        b.editPhone.setText("13900000002");
        b.checkbox.setChecked(true);

        // Not the account's password, so the server refuses it: textError must become visible and
        // the user stays logged out.
        b.editPassword.setText("wrong12");
        // Taps within CommonUtil's click interval of the last one (on any view) are dropped.
        Thread.sleep(CommonUtil.CLICK_INTERVAL + 100);
        b.btnLogin.performClick();
        waitUntil(() -> b.textError.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, b.textError.getVisibility());
        assertFalse(UserCenter.getInstance().isLogin());

        // The sleep here comes before the new text; what matters is that the previous tap was at
        // least one interval ago.
        Thread.sleep(CommonUtil.CLICK_INTERVAL + 100);
        b.editPassword.setText("pass1234");
        b.btnLogin.performClick();
        waitUntil(() -> UserCenter.getInstance().isLogin());
        assertEquals("13900000002", UserCenter.getInstance().phone);
        assertMainOpened();
    }

    @Test
    public void forgottenPasswordIsSetWithTheSmsCodeAndLogsIn() throws Exception {
        // A separate account, so changing its password leaves the account used by the other test
        // unchanged.
        backend.load("account 13900000003 old12345");
        // Screens.open hosts ForgetPasswordFragment in a BaseActivity, and its form binding is
        // read through getBinding2.
        BaseActivity activity = Screens.open(ForgetPasswordFragment.class, null);
        PasswordFormBinding form = (PasswordFormBinding) ((ForgetPasswordFragment) Screens.current(activity)).getBinding2();
        form.phoneInput.viewBinding.editTextInput.setText("13900000003");
        // The right-hand part of the code field requests the SMS code.
        form.codeInput.viewBinding.layoutRight.performClick();
        waitUntil(() -> backend.lastSmsCode("13900000003") != null);
        form.passwordInput.viewBinding.editTextInput.setText("new12345");
        form.passwordAgainInput.viewBinding.editTextInput.setText("new12345");
        // A wrong code first: the server must refuse it with the toast text waited for below.
        form.codeInput.viewBinding.editTextInput.setText("wrong");
        form.okButton.performClick();
        waitUntil(() -> "验证码错误或已过期".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        form.codeInput.viewBinding.editTextInput.setText(backend.lastSmsCode("13900000003"));
        form.okButton.performClick();
        // The activity finishing marks success. A direct password login then uses the new
        // password, encrypted through CryptoUtil, and must return code 0.
        waitUntil(activity::isFinishing);
        assertEquals(0, PetApi.loginByPassword("86", "13900000003", CryptoUtil.encrypt("new12345")).blockingFirst().code);
    }
}
