/*
 * Thin wrapper over PetApi's SMS and login endpoints. Each method takes the phone first and the
 * language code second, and passes them to PetApi in the opposite order. The two login calls turn
 * the response into a LoginResult that the presenters return to the login screen.
 */
package app.account.forgetpassword;

import com.yy.eco.model.http.bean.BaseBean;
import com.yy.eco.model.http.bean.SmsObj;

import app.pet.api.PetApi;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public final class LoginApi {
    public static final LoginApi INSTANCE = new LoginApi();

    /**
     * Returns the raw response; SmsLoginPresenter reads its code, message and data.timeout.
     */
    public final Observable<BaseBean<SmsObj>> sendSms(String phone, String langcode) {
        Observable<BaseBean<SmsObj>> sendSMS = PetApi.sendSmsCode(langcode, phone);
        return sendSMS;
    }

    public final Observable<LoginResult> loginBySms(String phone, String langCode, String passcode) {
        // SMS login maps with the lenient mapper and password login with the strict one. Both run
        // on Schedulers.io().
        Observable<LoginResult> map = PetApi.loginByCode(langCode, phone, passcode).subscribeOn(Schedulers.io()).map(LoginResponseLenientMapper.INSTANCE);
        return map;
    }


    public final Observable<LoginResult> loginByPassword(String phone, String langCode, String password) {
        Observable<LoginResult> map = PetApi.loginByPassword(langCode, phone, password).subscribeOn(Schedulers.io()).map(LoginResponseMapper.INSTANCE);
        return map;
    }
}
