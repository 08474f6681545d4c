/*
 * Runs the launch screen: a repeated launcher start while the app's task already has activities
 * just finishes this screen. Otherwise the stored "isFirst" flag, which is true once privacy terms
 * were accepted, decides the path. If accepted, the map and location SDKs are told so and after
 * 500 ms the main or login screen opens depending on login state. If not, a privacy dialog is
 * shown; declining it shows a hint dialog, and declining that shows the privacy dialog again, so
 * the flow loops until the user accepts. Both dialog callbacks receive an integer result in which
 * 1 means accept.
 */
package com.yy.eco;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.gyf.immersionbar.ImmersionBar;
import com.yy.eco.model.user.UserCenter;
import com.yy.eco.ui.login.LoginActivity;

import app.dialog.extra.PrivacyDialog;
import app.dialog.extra.PromptDialog;
import app.base.ui.BaseActivity;
import app.base.ui.BaseApplication;
import app.util2.CommonUtil;
import app.util2.LambdaSubscriber;
import app.util2.PrefUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.TimeUnit;

public final class LaunchActivity
extends BaseActivity {
   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Not being task root while started with the LAUNCHER category and MAIN action means the
      // launcher icon was tapped with the app already running, so this screen closes instead of
      // starting the launch flow again.
      if(!this.isTaskRoot()) {
         Intent intent = this.getIntent();
         if(intent != null) {
            String action = intent.getAction();
            if(intent.hasCategory("android.intent.category.LAUNCHER") && Intrinsics.areEqual("android.intent.action.MAIN", action)) {
               this.finish();
               return;
            }
         }
      }
      CommonUtil.setStatusBarColor(this, com.uupet.R.color.transparent);
      this.checkFirstLaunch();
   }

   public final void checkFirstLaunch() {
      // Defaults to false on a fresh install; it is set to true only when either dialog callback
      // receives an accept.
      boolean isFirst = PrefUtils.getBoolean(BaseApplication.getAppContext(),"isFirst",false);
      if(isFirst) {
         this.agreePrivacy();
         this.scheduleLoginCheck();
      } else {
         this.showPrivacyDialog();
      }
   }

   @Override
   public void initStatusBar() {
      super.initStatusBar();
      ImmersionBar statusBar = ImmersionBar.with(this);
      statusBar.transparentStatusBar();
      statusBar.fitsSystemWindows(false);
      statusBar.init();
   }

   public final void scheduleLoginCheck() {
      // waits briefly, then opens the main or login screen on the main thread
      Flowable.just("").delay(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new LambdaSubscriber<>(new Consumer<Object>() {
         @Override
         public void accept(Object value) {
            // Login state is read when the 500 ms delay fires, not when the check is scheduled.
            checkLogin();
         }

         public final void checkLogin() {
            UserCenter userCenter = UserCenter.getInstance();
            if(userCenter.isLogin()) {
               LaunchActivity.this.openMainActivity();
            } else {
               LaunchActivity.this.openLoginActivity();
            }
         }
      }));
   }

   public final void openMainActivity() {
      android.content.Intent intent = new android.content.Intent(this, MainActivity.class);
      // Only the main screen is started with NEW_TASK; both targets get CLEAR_TOP, and this screen
      // finishes before the fade transition is applied.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      this.startActivity(intent);
      this.finish();
      this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
   }

   public final void openLoginActivity() {
      android.content.Intent intent = new android.content.Intent(this, LoginActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      this.startActivity(intent);
      this.finish();
      this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
   }

   public final void agreePrivacy() {
      // Reached only after the user has accepted, now or on an earlier launch.
      SDKInitializer.setAgreePrivacy(BaseApplication.getAppContext(), true);
      LocationClient.setAgreePrivacy(true);
   }

   public final void showPrivacyDialog() {
      PrivacyDialog dialog = new PrivacyDialog();
      // Neither back nor an outside touch dismisses it, so the user must give an answer.
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(false);
      dialog.setListener(new FirstRunDialogCallback());
      dialog.show(this.getSupportFragmentManager(), "dialog");
   }

   public final void showHintDialog() {
      PromptDialog hintDialog = new PromptDialog();
      hintDialog.setCancelable(false);
      hintDialog.setCanceledOnTouchOutside(false);
      hintDialog.setListener(new HintDialogCallback());
      hintDialog.show(this.getSupportFragmentManager(), "HintDialog");
   }

   /**
    * Kotlin Function1 callback, so the result arrives boxed as a Number and is unboxed to an int.
    */
   final class HintDialogCallback
   extends Lambda implements Function1 {
      HintDialogCallback() {
         super(1);
      }

      @Override
      public Object invoke(Object result) {
         int value = ((Number)result).intValue();
         this.handleResult(value);
         return Unit.INSTANCE;
      }

      public final void handleResult(int result) {
         // Accepting here records the same flag and agreement as the privacy dialog; anything else
         // returns to the privacy dialog.
         if(result == 1) {
            LaunchActivity.this.agreePrivacy();
            PrefUtils.putBoolean(BaseApplication.getAppContext(),"isFirst",true);
            LaunchActivity.this.scheduleLoginCheck();
         } else {
            LaunchActivity.this.showPrivacyDialog();
         }
      }
   }

   final class FirstRunDialogCallback
   extends Lambda
   implements Function1 {
      FirstRunDialogCallback() {
         super(1);
      }

      @Override
      public Object invoke(Object result) {
         int value = ((Number)result).intValue();
         this.handleResult(value);
         return Unit.INSTANCE;
      }

      public final void handleResult(int result) {
         // Any result other than 1 shows the hint dialog rather than closing the app.
         if(result == 1) {
            PrefUtils.putBoolean(BaseApplication.getAppContext(),"isFirst",true);
            LaunchActivity.this.agreePrivacy();
            LaunchActivity.this.scheduleLoginCheck();
         } else {
            LaunchActivity.this.showHintDialog();
         }
      }
   }
}
