/*
 * Turns a login response into a LoginResult, copying its error code and message and attaching the
 * user only when the response carries data.
 */
package app.account.forgetpassword;

import com.yy.eco.model.http.bean.BaseBean;
import com.yy.eco.model.http.bean.NetworkResponse;

import io.reactivex.functions.Function;

public final class LoginResponseLenientMapper<T, R> implements Function<T, R> {
    public static final LoginResponseLenientMapper INSTANCE = new LoginResponseLenientMapper();

    @Override
    public  R apply(T t) {
        // The cast selects the typed overload below; any item that is not a BaseBean throws
        // ClassCastException, which the stream reports as onError.
        return (R) apply((BaseBean<NetworkResponse.LoginUser>) t);
    }

    public final LoginResult apply(BaseBean<NetworkResponse.LoginUser> user) {
        LoginResult loginResult = new LoginResult();
        loginResult.setCode(user.getErrorCode());
        String message = user.message;
        loginResult.setMessage(message);
        Object obj = user.data;
        // With null data, setUser is skipped and user keeps its default null.
        if (obj != null) {
            loginResult.setUser((NetworkResponse.LoginUser) obj);
        }
        return loginResult;
    }
}
