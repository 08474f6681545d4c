package com.xiaomi.push.service.receivers;

import android.content.Context;

/**
 * Stand-in for Xiaomi's push SDK network status receiver (a vendor SDK no registry here serves): this machine has no
 * Xiaomi push service to tell of a network change, so handling a change does nothing.
 */
public class NetworkStatusReceiver {
    public static void b(NetworkStatusReceiver receiver, Context context) {
    }
}
