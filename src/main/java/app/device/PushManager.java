/*
 * Picks one vendor push channel per device, testing Vivo first, then Xiaomi, then Oppo, and acts
 * only on the first match. Devices matching none of them get no push channel.
 */
package app.device;

import android.content.Context;

public final class PushManager {
    public static final PushManager INSTANCE = new PushManager();

    public final void enablePush(Context context) {
        if (VivoPush.INSTANCE.isSupported(context)) {
            VivoPush.INSTANCE.enablePush(context);
        } else if (DeviceUtil.INSTANCE.isXiaomi()) {
            DeviceUtil.INSTANCE.registerMiPush(context);
        } else if (OppoPush.INSTANCE.isSupported()) {
            OppoPush.INSTANCE.register(context);
        }
    }

    /**
     * Uses the same branch order as enablePush, so the channel handled here is the one chosen when
     * push was enabled.
     */
    public final void disablePush(Context context) {
        if (VivoPush.INSTANCE.isSupported(context)) {
            VivoPush.INSTANCE.disablePush(context);
        } else if (DeviceUtil.INSTANCE.isXiaomi()) {
            DeviceUtil.INSTANCE.initPush(context);
        } else if (OppoPush.INSTANCE.isSupported()) {
            OppoPush.INSTANCE.unregister();
        }
    }

    public final void init() {
        // Called after a push channel has been turned on; currently does nothing.
    }
}
