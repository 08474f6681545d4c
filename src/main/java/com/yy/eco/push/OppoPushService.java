/*
 * Receives OPPO push data messages; each goes to the SDK base handling first, then its string form
 * is logged at debug level under the class's simple name.
 */
package com.yy.eco.push;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

import app.util2.Logger;

public final class OppoPushService extends DataMessageCallbackService {
     public final static String TAG = OppoPushService.class.getSimpleName();

     @Override
     public void processMessage(Context context, DataMessage dataMessage) {
          super.processMessage(context, dataMessage);
          Logger.d(TAG, dataMessage.toString());
     }

     public static final class Companion {
     }
}
