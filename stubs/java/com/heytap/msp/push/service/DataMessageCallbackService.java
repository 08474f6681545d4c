package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

/**
 * Stand-in for OPPO's (Heytap) push data message service (a vendor SDK no registry here serves): this machine has no
 * OPPO push service, so no message ever arrives; processMessage is the SDK's hook.
 */
public class DataMessageCallbackService extends Service {
    public void processMessage(Context context, DataMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
