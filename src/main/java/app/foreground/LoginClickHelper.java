/*
 * Installs a click listener that drops clicks arriving within 500 ms of the last accepted one. An
 * accepted click opens LoginActivity when no user is logged in, and otherwise passes the view to
 * the callback.
 */
package app.foreground;

import android.content.Intent;
import android.view.View;

import com.yy.eco.model.user.UserCenter;
import com.yy.eco.ui.login.LoginActivity;

import app.util2.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 给 view 添加传统的 Click listener 点击事件监听，此处对短时间内的多次点击进行拦截，
 * 如果用户登录了就回调 listener ，否则就跳转到登录页
 */
public final class LoginClickHelper {
    public static final void click4Login(final View view, final Function1<? super View, Unit> listener) {
        Intrinsics.checkNotNullParameter(view, "$this$click4Login");
        Intrinsics.checkNotNullParameter(listener, "listener");
        final long minTime = 500L;
        // The time of the last accepted click lives in a holder captured by the listener, so each
        // click4Login call gets its own timer. It starts at 0, so the first click always passes.
        final kotlin.jvm.internal.Ref.LongRef lastTime = new kotlin.jvm.internal.Ref.LongRef();
        lastTime.element = 0L;

        view.setOnClickListener((new View.OnClickListener() {
            public final void onClick(View it) {
                long curTime = System.currentTimeMillis();
                // The gap must exceed 500 ms: after a click at 1000, a click at 1500 is dropped
                // and one at 1501 is accepted. Dropped clicks don't move the timer, but accepted
                // ones do, even when they lead to login.
                if (curTime - lastTime.element > minTime) {
                    lastTime.element = curTime;
                    UserCenter userCenter = UserCenter.getInstance();
                    Intrinsics.checkNotNullExpressionValue(userCenter, "UserCenter.getInstance()");
                    if (!userCenter.isLogin()) {
                        Intent intent = new Intent(view.getContext(), LoginActivity.class);
                        view.getContext().startActivity(intent);
                    } else {
                        listener.invoke(view);
                    }
                } else {
                    Logger.log("点击过快，取消触发");
                }
            }
        }));
    }

}
