/*
 * Handles vivo push callbacks: a tapped notification's skip content is parsed as a URI and opened
 * through an ACTION_VIEW intent, while a new registration id is only logged.
 */
package com.yy.eco.push;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import app.util2.Logger;

public final class VivoPushReceiver extends OpenClientPushMessageReceiver {
  @Override
  public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    String customContent = message.getSkipContent(); // 跳转内容
    String notifyString = "通知点击 msgId " + message.getMsgId() + " ;customContent=" + customContent;
    Logger.d("PushMessageReceiver", notifyString);
    // Without skip content there is nothing to open; the click is still logged above.
    if (customContent == null) {
      return;
    }
    Uri uri = Uri.parse(customContent);
    Intent it = new Intent(Intent.ACTION_VIEW, uri);
    // Only browsable activities match, and with component and selector cleared the system resolves
    // the URI by its data; NEW_TASK is needed to start an activity from a non-activity context.
    it.addCategory(Intent.CATEGORY_BROWSABLE);
    it.setComponent(null);
    it.setSelector(null);
    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      context.startActivity(it);
    } catch (ActivityNotFoundException e) {
      Logger.d("PushMessageReceiver", "no activity for customContent=" + customContent);
    }
  }

  @Override
  public void onReceiveRegId(Context context, String regId) {
    String responseString = "onReceiveRegId regId = " + regId;
    Logger.d("PushMessageReceiver", responseString);
  }
}
