/*
 * Click handler that opens LoginActivity using the context of whichever view was clicked.
 */
package com.yy.eco.ui.widget.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yy.eco.ui.login.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    /**
     * The listener holds no state, so one shared instance can serve every view.
     */
    public static final LoginClickListener instance = new LoginClickListener();

    @Override
    public final void onClick(View it) {
        Context context = it.getContext();
        Intent intent = new Intent(context, LoginActivity.class);
        it.getContext().startActivity(intent);
    }
}
