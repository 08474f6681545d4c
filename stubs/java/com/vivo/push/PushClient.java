package com.vivo.push;

import android.content.Context;

/**
 * Stand-in for vivo's push SDK client (a vendor SDK no registry here serves): this machine has no vivo push service,
 * so it is not supported and turning push on or off fails with state 101 (not supported).
 */
public class PushClient {
    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize() {
    }

    public boolean isSupport() {
        return false;
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(101);
    }

    public void turnOffPush(IPushActionListener listener) {
        listener.onStateChanged(101);
    }

    public String getRegId() {
        return null;
    }
}
