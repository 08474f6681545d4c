/*
 * Abstract base for the login layout binding. Of the seven views its constructor receives, only
 * the login button is kept, as loginButton, for subclasses to use.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LoginBinding extends ViewDataBinding {

    public final Button loginButton;

    public LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnLogin,
            ImageView imageLogo,
            LinearLayout layoutAccount,
            LinearLayout layoutPassword,
            TextView textDesc,
            TextView textExp,
            TextView textRegister) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set once here. LoginFormBinding clears its tag right after this constructor returns.
        this.loginButton = btnLogin;
    }

}
