/*
 * Data-binding form holding a phone number and a password, both starting empty.
 */
package app.account.forgetpassword;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;

public final class LoginFormState extends BaseObservable {
    public String phone = "";
    public String password = "";

    public final String getPhone() {
        return phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getPassword() {
        return password;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    /**
     * True only when both fields are non-empty; TextUtils.isEmpty counts null as empty, so a null
     * passed to a setter also makes this false.
     */
    public final boolean isValid() {
        return !TextUtils.isEmpty(this.phone) && !TextUtils.isEmpty(this.password);
    }

    public final void onViewClick(View view) {
    }
}
