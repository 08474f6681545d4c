/*
 * Tangram item view that inflates layout_login_item; tapping its text_login label opens the login
 * screen.
 */
package com.yy.eco.ui.widget.view;

import android.content.Context;
import android.widget.TextView;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.uupet.R;
import com.yy.comm.tangram.widgets.TBaseItemViewKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 点击登录按钮进入登录页
 */
public final class LoginItemView extends TBaseItemViewKt<Object> {
    public static final Companion Companion = new Companion(null);
    private static String TYPE = "HomeLoginView";

    public LoginItemView(Context context) {
        super(context, R.layout.layout_login_item);
    }

    /**
     * Runs on every bind and reattaches the shared LoginClickListener to text_login. Setting the
     * listener again only replaces the same instance, so repeated binds do not stack handlers.
     */
    @Override
    public void postBindView(BaseCell<?> cell) {
        ((TextView) this.findViewById(R.id.text_login)).setOnClickListener(LoginClickListener.instance);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
