/*
 * Hosts a LoginFragment inside layout_content of the shared activity_common layout, tagged with
 * the fragment's simple class name.
 */
package com.yy.eco.ui.login;

import android.os.Bundle;

import com.uupet.R;

import app.base.ui.BaseActivity;
import app.account.forgetpassword.LoginFragment;

public class LoginActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_common);
        fragmentHelper.replaceFragment(R.id.layout_content, new LoginFragment(), LoginFragment.class.getSimpleName());
    }
}
