/*
 * Same handling as OppoPushService on the SDK's compatible callback service: each data message
 * reaches the base implementation, then is logged at debug level with this class's simple name.
 */
package com.yy.eco.push;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

import app.util2.Logger;

public final class OppoPushService2 extends CompatibleDataMessageCallbackService {
     public final static String TAG = OppoPushService2.class.getSimpleName();

     @Override
     public void processMessage(Context context, DataMessage dataMessage) {
          super.processMessage(context, dataMessage);
          Logger.d(TAG, dataMessage.toString());
     }

     public static final class Companion {
     }
}
