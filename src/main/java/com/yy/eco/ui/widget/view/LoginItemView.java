package com.yy.eco.ui.widget.view;

import android.content.Context;
import android.widget.TextView;

import com.uupet.R;
import com.yy.comm.tangram.widgets.TBaseItemViewKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 点击登录按钮进入登录页
 */
public final class LoginItemView extends TBaseItemViewKt {
    public static final Companion Companion = new Companion(null);
    private static String TYPE = "HomeLoginView";

    public LoginItemView(Context context) {
        super(context, R.layout.layout_login_item);
    }

    /**
     * The shared singleton listener is attached on every bind, so rebinding creates no new
     * listener.
     */
    @Override
    public void postBindView(f.t.b.a.l.a<?> cell) {
        ((TextView) this.findViewById(com.yy.eco.R.id.text_login)).setOnClickListener(LoginClickListener.instance);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
