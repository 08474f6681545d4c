/*
 * Wraps a receiver and a context in a Runnable so the call can be queued and run later; run passes
 * both to the receiver's static b method.
 */
package app.network;

import android.content.Context;

import com.xiaomi.push.service.receivers.NetworkStatusReceiver;

/**
 * @classname NetworkChangeTask
 */
public class NetworkChangeTask implements Runnable {
    public final NetworkStatusReceiver receiver;
    public final Context context;

    public NetworkChangeTask(NetworkStatusReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        NetworkStatusReceiver.b(receiver, context);
    }
}
