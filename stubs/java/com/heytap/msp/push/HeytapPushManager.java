package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

/**
 * Stand-in for OPPO's (Heytap) push SDK (a vendor SDK no registry here serves): this machine has no OPPO push
 * service, so push is not supported and registering reports an error.
 */
public class HeytapPushManager {
    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        callback.onError(-1, "push not supported");
    }

    public static void unRegister() {
    }
}
