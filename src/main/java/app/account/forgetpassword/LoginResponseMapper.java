/*
 * Turns a password-login response into a LoginResult holding its error code, its message and its
 * user.
 */
package app.account.forgetpassword;

import com.yy.eco.model.http.bean.BaseBean;
import com.yy.eco.model.http.bean.NetworkResponse;

import io.reactivex.functions.Function;

public final class LoginResponseMapper<T, R> implements Function<T, R> {
    public static final LoginResponseMapper INSTANCE = new LoginResponseMapper();

    @Override
    public  R apply(T t) {
        return (R) apply((BaseBean<NetworkResponse.LoginUser>) t);
    }

    public final LoginResult apply(BaseBean<NetworkResponse.LoginUser> user) {
        LoginResult loginResult = new LoginResult();
        loginResult.setCode(user.getErrorCode());
        String message = user.message;
        loginResult.setMessage(message);
        Object obj = user.data;
        // data is cast and stored without a check; null stays null, while any other type throws
        // ClassCastException, which the stream reports as an error.
        loginResult.setUser((NetworkResponse.LoginUser) obj);
        return loginResult;
    }
}
