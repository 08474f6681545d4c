/*
 * Receives Xiaomi push callbacks. Pass-through messages, notification arrival and clicks, and
 * register results each go to the SDK base class first and are then logged with their content.
 * Only the command result does more: for a register command it calls PushManager.init whatever the
 * outcome, logging the registration id on success.
 */
package com.yy.eco.push;

import android.content.Context;

import app.util2.Logger;
import app.device.PushManager;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public final class XiaomiPushReceiver extends PushMessageReceiver {
   public static final XiaomiPushReceiver.Companion Companion = new XiaomiPushReceiver.Companion();
   private static final String TAG = XiaomiPushReceiver.class.getSimpleName();

   @Override
   public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
      super.onReceivePassThroughMessage(context, miPushMessage);
      
      String message= miPushMessage.getContent();
      Logger.d(TAG, "[onReceivePassThroughMessage] message=" + message);
   }

   @Override
   public void onNotificationMessageClicked( Context context,  MiPushMessage miPushMessage) {
      super.onNotificationMessageClicked(context, miPushMessage);
      Logger.d(TAG, "[onNotificationMessageClicked] message=" + miPushMessage.getContent());
   }

   @Override
   public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
      super.onNotificationMessageArrived(context, miPushMessage);
      Logger.d(TAG, "[onNotificationMessageArrived] message=" + miPushMessage.getContent());
   }

   @Override
   public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
      super.onReceiveRegisterResult(context, miPushCommandMessage);
      Logger.d(TAG, "[onReceiveRegisterResult]");
   }

   @Override
   public void onCommandResult(Context context, MiPushCommandMessage message) {
      super.onCommandResult(context, message);
      Logger.d(TAG, "[onCommandResult]");
      String command = message.getCommand();
      
      List commandArguments = message.getCommandArguments();
      // Arguments are read by position with size checks, so a list of zero or one entries gives
      // null for each missing argument; for register the first one is the id logged on success.
      String cmdArg1 = commandArguments.size() > 0 ? (String)commandArguments.get(0) : null;
      String cmdArg2 = commandArguments.size() > 1 ? (String)commandArguments.get(1) : null;
      if ("register".equals(command)) {
         // Result code 0 marks success; any other code takes the fail branch, which runs the same
         // PushManager.init call, so only the log line differs between outcomes.
         if (message.getResultCode() == 0L) {
            PushManager.INSTANCE.init();
            Logger.d(TAG, "[onCommandResult#COMMAND_REGISTER] success regId=" + cmdArg1);
         } else {
            PushManager.INSTANCE.init();
            Logger.d(TAG, "[onCommandResult#COMMAND_REGISTER] fail");
         }
      }

   }

   public static final class Companion {
      public Companion() {
      }
   }
}
