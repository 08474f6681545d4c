/*
 * Wraps the Heytap push SDK as a singleton: PushManager checks isSupported, then calls register,
 * whose RegisterCallback hands a successful registration on to PushManager.init, and unregister
 * turns the channel off again.
 */
package app.device;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;

import app.base.ui.BaseApplication;
import app.util2.Logger;

public final class OppoPush {
    public static final OppoPush INSTANCE = new OppoPush();

    public static final String tag = OppoPush.class.getSimpleName();

    /**
     * Only onRegister acts; every other SDK callback is left empty, so status, unregister and
     * error results are dropped.
     */
    public static final class RegisterCallback implements ICallBackResultService {
        @Override
        public void onRegister(int code, String registerID) {
            // Success needs both result code 0 and a non-empty registration ID, so a zero code
            // with an empty ID still counts as failure.
            if (code == 0 && !TextUtils.isEmpty(registerID)) {
                Logger.d(tag, "Oppo 打开push成功 ID：" + registerID);
                PushManager.INSTANCE.init();
            } else {
                Logger.d(tag, "Oppo 打开push失败");
            }
        }

        @Override
        public void onUnRegister(int responseCode) {
        }

        @Override
        public void onGetPushStatus(int responseCode, int status) {
        }

        @Override
        public void onSetPushTime(int responseCode, String s) {
        }

        @Override
        public void onGetNotificationStatus(int responseCode, int status) {
        }

        @Override
        public void onError(int errorCode, String message) {
        }
    }


    /**
     * Checks support with the application context rather than a passed-in one.
     */
    public final boolean isSupported() {
        return HeytapPushManager.isSupportPush(BaseApplication.getAppContext());
    }

    public final void register(Context context) {
        HeytapPushManager.register(context, "YOUR_OPPO_APP_KEY",
                "YOUR_OPPO_APP_SECRET",
                new RegisterCallback());
    }

    public final void unregister() {

        // Any exception from the SDK is logged and swallowed, so disabling push never throws back
        // to PushManager.
        try {
            HeytapPushManager.unRegister();
        } catch (Exception e) {
            Logger.d(tag, "OppoPushManager error:" + e);
            e.printStackTrace();
        }

    }
}
