/*
 * Drives Vivo's PushClient. enablePush initializes the client, then turns push on.
 * VivoEnableListener reads the registration ID and calls PushManager.init once the state code is
 * 0. disablePush turns push off with a shared listener that only logs the outcome.
 */
package app.device;

import android.content.Context;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import app.util2.Logger;

public final class VivoPush {
    public static String tag = "VivoPushManager";

    public static final VivoPush INSTANCE = new VivoPush();

    public final String getTag() {
        return tag;
    }

    public final void enablePush(Context context) {
        // initialize runs before turnOnPush, so the client is set up when the turn-on request is
        // sent.
        PushClient.getInstance(context).initialize();
        PushClient.getInstance(context).turnOnPush(new VivoEnableListener(context));
    }

    public final void disablePush(Context context) {
        PushClient.getInstance(context).turnOffPush(VivoDisableListener.INSTANCE);
    }

    public final boolean isSupported(Context context) {
        PushClient client = PushClient.getInstance(context);
        return client.isSupport();
    }

    /**
     * Keeps the context so the callback can get the same PushClient instance and read the
     * registration ID.
     */
    public static final class VivoEnableListener implements IPushActionListener {
        public final Context context;

        @Override
        public final void onStateChanged(int stateCode) {
            // Any non-zero state code is a failure; it is logged and init is not called.
            if (0 != stateCode) {
                Logger.d(VivoPush.INSTANCE.getTag(), "打开vivo push异常[" + stateCode + "]");
                return;
            }

            String regId = PushClient.getInstance(context).getRegId();

            Logger.d(VivoPush.INSTANCE.getTag(), "打开push成功 ID：" + regId);
            PushClient.getInstance(context).getRegId();
            PushManager.INSTANCE.init();
        }

        public VivoEnableListener(Context context) {
            this.context = context;
        }
    }

    public static final class VivoDisableListener implements IPushActionListener {
        @Override
        public final void onStateChanged(int stateCode) {
            if (0 != stateCode) {
                Logger.d(VivoPush.INSTANCE.getTag(), "关闭push异常[" + stateCode + "]");
            } else {
                Logger.d(VivoPush.INSTANCE.getTag(), "关闭push成功");
            }
        }

        /**
         * One stateless listener is shared by every disable call.
         */
        public static final VivoDisableListener INSTANCE = new VivoDisableListener();
    }

}
