/*
 * Result of one login request as built by the two response mappers: the server's error code, its
 * message and the logged-in user, which may be null. LoginFragment treats code 0 as success and
 * shows the message for any other code.
 */
package app.account.forgetpassword;

import com.yy.eco.model.http.bean.NetworkResponse;

public final class LoginResult {
    public int code;
    public String message = "";
    public NetworkResponse.LoginUser user;

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final NetworkResponse.LoginUser getUser() {
        return this.user;
    }

    public final void setUser(NetworkResponse.LoginUser loginUser) {
        this.user = loginUser;
    }
}
