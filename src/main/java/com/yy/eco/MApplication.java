/*
 * Sets up the process at start: it builds and destroys a throwaway WebView, installs the log
 * printer, initializes the user center, queues locale loading and a delayed-init hook on a worker,
 * registers foreground/background handling, passes the user id to the notification message store
 * and initializes the map SDK with BD09LL coordinates. Going to the foreground clears all
 * notifications, reports to the session manager and starts polling if logged in; going to the
 * background releases contact data and stops polling.
 */
package com.yy.eco;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.res.Configuration;
import android.webkit.WebView;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.yy.eco.model.user.UserCenter;

import app.foreground.ForegroundDetector;
import app.db.message.NotifyMessageCenter;
import app.message.detail.NotifyHelper;
import contact.model.ContactManager;
import app.controller.SessionManager;
import app.base.ui.BaseApplication;
import app.util2.EventDispatcher;
import app.util2.LocaleManager;
import app.log.LogMonitor;

public class MApplication extends BaseApplication {

  @Override
  public void onCreate() {
    super.onCreate();

    // Any exception is caught and printed so a WebView failure does not abort application start.
    try {
      WebView webView = new WebView(this);
      webView.destroy();
    } catch (Exception e) {
      e.printStackTrace();
    }

    LogMonitor.installPrinter();
    UserCenter.getInstance().init();
    this.initBackgroundTasks();
    EventDispatcher.getInstance().postToWorker((Runnable) (new Runnable() {
      public final void run() {
        // Empty here and called on the worker thread, after onCreate has queued it.
        MApplication.this.onDelayedInit();
      }
    }));
    this.registerActivityCallbacks();
    // Must follow UserCenter.init above so the stored user id is available.
    NotifyMessageCenter.getInstance().setUserId(UserCenter.getInstance().getUserId());

    try {
      SDKInitializer.initialize(this.getApplicationContext());
      // Sets BD09LL as the coordinate type the map SDK uses.
      SDKInitializer.setCoordType(CoordType.BD09LL);
    } catch (BaiduMapSDKException e) {
      e.printStackTrace();
    }
  }

  public void onDelayedInit() {
  }

  @Override
  public void onConfigurationChanged(final Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Locale loading is queued again on every configuration change.
    this.initBackgroundTasks();
  }

  public void initBackgroundTasks() {
    EventDispatcher.getInstance().postToWorker((Runnable) (new Runnable() {
      public final void run() {
        // Only obtains the singleton, so any work is whatever its first access does.
        LocaleManager.getInstance();
      }
    }));
  }

  public final void registerActivityCallbacks() {
    ForegroundDetector detector = ForegroundDetector.INSTANCE;
    ForegroundDetector.ForegroundListener listener = new ForegroundDetector.ForegroundListener() {
      @Override
      public void onForeground(Activity activity) {
        NotificationManager notificationManager = (NotificationManager) MApplication.this.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        SessionManager.getInstance().reportForeground();
        if ((UserCenter.getInstance()).isLogin()) {
          NotifyHelper.INSTANCE.startPolling();
        }
      }

      @Override
      public void onBackground(Activity activity) {
        ContactManager.getInstance().release();
        NotifyHelper.INSTANCE.stopPolling();
      }
    };
    detector.addListener(listener);
  }
}
