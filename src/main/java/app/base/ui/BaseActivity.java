/*
 * Sets up every screen that extends it: on creation it styles the status and navigation bars with
 * ImmersionBar, locks portrait, applies the text size and builds a navigation controller bound to
 * this activity's lifecycle. It keeps at most one confirm dialog, one single-button dialog and one
 * loading dialog in fields, and each show method dismisses the previous instance of its kind
 * before building a new one. Every loading call ends in showLoadingDialogAsync, which moves to the
 * main thread through EventDispatcher when needed, creates the dialog lazily and shows it only
 * once. dismissLoading clears that field so the next show builds a fresh dialog. A back key goes
 * first to the navigation controller's current fragment, then to interceptBack, then to the
 * default handling.
 */
package app.base.ui;

import android.content.pm.ActivityInfo;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.yy.comm.R;
import com.yy.comm.base.nav.NavActController;

import app.dialog2.BaseLoadingDialog;
import app.dialog2.ConfirmDialog;
import app.dialog2.LoadingDialog;
import app.dialog2.SingleConfirmDialog;
import app.nav.NavActHelper;
import app.util2.EventDispatcher;
import app.util2.LocaleManager;
import app.util2.Logger;
import app.util2.TextSizeHelper;

public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * The single-button dialog last built by showCommonDialogFull; each new one first dismisses
     * it, and onDestroy closes it if it is still showing.
     */
    public SingleConfirmDialog commonDialog;
    /**
     * Null when no loading dialog exists. It is set only by showLoadingDialogNow and cleared by
     * dismissLoadingNow, so one instance is reused across show calls until a dismissal.
     */
    public BaseLoadingDialog loadingDialog;
    /**
     * Shared by every ConfirmDialog helper below, so showing one message dialog first dismisses
     * the one before it.
     */
    public ConfirmDialog messageDialog;
    /**
     * Null until initNavController runs from onCreate; onKeyUp reads it without a null check.
     */
    public NavActController navController;
    /** The same controller, under the name some screens use. */
    public NavActController fragmentHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, then bar style, orientation, text size and the navigation
        // controller, so a subclass can use navController right after its own call to
        // super.onCreate.
        super.onCreate(savedInstanceState);
        this.initStatusBar();
        this.lockPortrait();
        TextSizeHelper.applyTextSize(this);
        this.initNavController();
    }

    /**
     * Both fields end up pointing at one controller bound to this activity's lifecycle; calling
     * this again replaces that controller in both.
     */
    public final void initNavController() {
        this.navController = NavActHelper.createController(this);
        this.fragmentHelper = this.navController;
        this.navController.bindLifecycle(this);
    }

    public NavActController getNavController() {
        return this.navController;
    }

    /**
     * Returns the same controller as getNavController.
     */
    public NavActController getFragmentNavigator() {
        return this.navController;
    }

    /** Starts an activity for a fragment's result (delivered to the fragment's onActivityResult). */
    public void startFragmentResult(Fragment fragment, Intent intent, int requestCode) {
        this.startActivityFromFragment(fragment, intent, requestCode);
    }

    public void initStatusBar() {
        // Light status-bar text on color_f9 with dark navigation icons; fitsSystemWindows keeps
        // content clear of the status bar, and onDestroy releases this ImmersionBar state.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.color_f9);
        immersionBar.fitsSystemWindows(true);
        immersionBar.navigationBarColor(R.color.theme_background);
        immersionBar.statusBarDarkFont(false);
        immersionBar.navigationBarDarkIcon(true);
        immersionBar.init();
    }

    public void lockPortrait() {
        // Called from onCreate, so a subclass that overrides it can allow other orientations.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // The saved locale is applied to the incoming context only on API 24 and above, after
        // super has attached it; on older releases nothing changes here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleManager.getInstance().applySavedLocale(newBase);
        }

    }

    /**
     * Does nothing when the layout lacks header_bar; when it has one it must also hold
     * tv_header_title and bottom_line, which are looked up without null checks. The back icon only
     * sets the look: its clicks arrive as android.R.id.home in onOptionsItemSelected.
     */
    public void initToolbar(String title, boolean showBack) {
        Toolbar mToolbar = (Toolbar)this.findViewById(R.id.header_bar);
        if (mToolbar != null) {
            TextView mTitle = (TextView)this.findViewById(R.id.tv_header_title);
            mTitle.setText(title);
            if (showBack) {
                mToolbar.setNavigationIcon(R.drawable.ic_back_black);
            }

            // 0 is View.VISIBLE, so the line under the toolbar is shown.
            this.setBottomLineVisible(0);
            this.setSupportActionBar(mToolbar);
            // Hides the action bar's own title so only tv_header_title shows the text.
            this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) and throws if the layout has
     * no bottom_line.
     */
    public void setBottomLineVisible(int visible) {
        View bottomLine = this.findViewById(R.id.bottom_line);
        bottomLine.setVisibility(visible);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back icon triggers onBackPressed; the item still goes on to super, whose
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    public void showConfirmDialog(String title, String message, String okBtnText, String cancelBtnText, ConfirmDialog.CancelListener cancelClick, ConfirmDialog.ConfirmListener confirmClick) {
        // Passes an empty second message to the seven-argument form.
        this.showMessageDialog(title, message, "", okBtnText, cancelBtnText, cancelClick, confirmClick);
    }

    public void showMessageDialog(String title, String message, String message2, String okBtnText, String cancelBtnText, ConfirmDialog.CancelListener cancelClick, ConfirmDialog.ConfirmListener confirmClick) {
        // The old dialog is dismissed before it is replaced, so it is not left on screen with no
        // field pointing at it.
        this.dismissMessageDialog();
        this.messageDialog = new ConfirmDialog(this, title, message, message2, okBtnText, cancelBtnText, cancelClick, confirmClick);
        this.messageDialog.show();
    }

    public void showMessageDialogWithTouch(String title, String message, String okBtnText, String cancelBtnText, ConfirmDialog.CancelListener cancelClick, ConfirmDialog.ConfirmListener confirmClick, boolean canceledOnTouchOutside, boolean cancelable) {
        this.dismissMessageDialog();
        // Uses the constructor without a second message, then applies the two cancel flags before
        // showing.
        this.messageDialog = new ConfirmDialog(this, title, message, okBtnText, cancelBtnText, cancelClick, confirmClick);
        this.messageDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        this.messageDialog.setCancelable(cancelable);
        this.messageDialog.show();
    }

    public void showOkDialog(String title, String message, String okBtnText, ConfirmDialog.ConfirmListener confirmClick) {
        // showOkDialog sets both cancel flags to true, showOkDialogWithTouch adds a null cancel
        // listener, and showOkDialogWithCancel builds the dialog.
        this.showOkDialogWithTouch(title, message, okBtnText, confirmClick, true, true);
    }

    public void showOkDialogWithTouch(String title, String message, String okBtnText, ConfirmDialog.ConfirmListener confirmClick, boolean canceledOnTouchOutside, boolean cancelable) {
        this.showOkDialogWithCancel(title, message, okBtnText, null, confirmClick, canceledOnTouchOutside, cancelable);
    }

    public void showOkDialogWithCancel(String title, String message, String okBtnText, ConfirmDialog.CancelListener cancelClick, ConfirmDialog.ConfirmListener confirmClick, boolean canceledOnTouchOutside, boolean cancelable) {
        this.dismissMessageDialog();
        // A null cancel text plus showHidingCancel gives a dialog with only the OK button; any
        // cancel listener is still handed to the dialog.
        this.messageDialog = new ConfirmDialog(this, title, message, okBtnText, (String)null, cancelClick, confirmClick);
        this.messageDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        this.messageDialog.setCancelable(cancelable);
        this.messageDialog.showHidingCancel();
    }

    public void dismissMessageDialog() {
        // Dismisses only a dialog that is showing; the field keeps the instance.
        Dialog dialog = this.messageDialog;
        if (dialog != null && dialog.isShowing()) {
            this.messageDialog.dismiss();
        }

    }

    public void showCommonDialog(String title, String message, String okBtnText, SingleConfirmDialog.ConfirmListener confirmClick) {
        // Same chain as the OK dialog but on the separate commonDialog field, so a common dialog
        // and a message dialog can be open together.
        this.showCommonDialogWithTouch(title, message, okBtnText, confirmClick, true, true);
    }

    public void showCommonDialogWithTouch(String title, String message, String okBtnText, SingleConfirmDialog.ConfirmListener confirmClick, boolean canceledOnTouchOutside, boolean cancelable) {
        this.showCommonDialogFull(title, message, okBtnText, null, confirmClick, canceledOnTouchOutside, cancelable);
    }

    public void showCommonDialogFull(String title, String message, String okBtnText, SingleConfirmDialog.CancelListener cancelClick, SingleConfirmDialog.ConfirmListener confirmClick, boolean canceledOnTouchOutside, boolean cancelable) {
        this.dismissCommonDialog();
        this.commonDialog = new SingleConfirmDialog(this, title, message, okBtnText, (String)null, cancelClick, confirmClick);
        this.commonDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        this.commonDialog.setCancelable(cancelable);
        this.commonDialog.showHidingCancel();
    }

    public void dismissCommonDialog() {
        Dialog dialog = this.commonDialog;
        if (dialog != null && dialog.isShowing()) {
            this.commonDialog.dismiss();
        }

    }

    public final void showLoadingDialogNow(boolean cancelableOutside, boolean cancelable, String messageStr, DialogInterface.OnDismissListener dismissListener) {
        // Creates or updates the dialog without showing it. A new one is made only when none
        // exists and the activity is not finishing. Its class is chosen once, at creation: a
        // 14-character text picks LoadingDialog, and later short texts keep that instance. A null
        // dismissListener leaves any listener set earlier in place.
        if (this.loadingDialog == null) {
            if (this.isFinishing()) {
                return;
            }

            // messages longer than 10 characters use LoadingDialog
            this.loadingDialog = (BaseLoadingDialog)(!TextUtils.isEmpty(messageStr) && messageStr.length() > 10 ? new LoadingDialog() : new BaseLoadingDialog());
        }

        this.loadingDialog.setPendingMessage(messageStr);
        this.loadingDialog.setCanceledOnTouchOutside(cancelableOutside);
        this.loadingDialog.setCancelable(cancelable);
        if (dismissListener != null) {
            this.loadingDialog.setOnDismissListener(dismissListener);
        }

    }

    public void showLoading(boolean cancelableOutside, boolean cancelable, String message) {
        this.showLoadingWithOptions(cancelableOutside, cancelable, message);
    }

    public void showLoadingMessage(String... messageStrs) {
        this.showLoadingWithOptions(true, true, messageStrs);
    }

    public void showLoadingWithOptions(boolean cancelableOutside, boolean cancelable, String... messageStrs) {
        // Uses the text only when exactly one non-empty string is given. No strings, an empty one,
        // or two strings such as showLoadingMessage("a", "b") fall back to R.string.loading.
        String message = messageStrs != null && messageStrs.length == 1 && !TextUtils.isEmpty(messageStrs[0]) ? messageStrs[0] : this.getString(R.string.loading);
        this.showLoadingWithText(cancelableOutside, cancelable, message, null);
    }

    public void showLoadingWithText(boolean cancelableOutside, boolean cancelable, String message, DialogInterface.OnDismissListener dismissListener) {
        // Second fallback for callers that come straight here with a null or empty message.
        String content = !TextUtils.isEmpty(message) ? message : this.getString(R.string.loading);
        this.showLoadingDialogAsync(cancelableOutside, cancelable, content, dismissListener);
    }

    public final void showLoadingDialogAsync(boolean cancelableOutside, boolean cancelable, String messageStr, DialogInterface.OnDismissListener dismissListener) {
        // Compares this thread with the main looper's thread; off the main thread the same steps
        // are posted there, so the dialog and fragment manager are only touched on the main
        // thread.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            EventDispatcher.getInstance().postToMain(new Runnable() {
                @Override
                public void run() {
                    BaseActivity.this.showLoadingDialogNow(cancelableOutside, cancelable, messageStr, dismissListener);
                    // loadingDialog is read after the call, so when the activity was finishing and
                    // no dialog was made, nothing is shown.
                    if (loadingDialog == null) {
                        return;
                    }
                    // Same show-or-update rule as the main-thread branch below.
                    if (!loadingDialog.isAdded() && !loadingDialog.addPending) {
                        loadingDialog.setMessage(messageStr);
                        loadingDialog.showAllowingStateLoss(getSupportFragmentManager(), "mProgressDialog");
                    } else {
                        loadingDialog.setMessage(messageStr);
                    }

                }
            });
        } else {
            this.showLoadingDialogNow(cancelableOutside, cancelable, messageStr, dismissListener);
            // A finishing activity gets no dialog (showLoadingDialogNow made none).
            if (this.loadingDialog == null) {
                return;
            }
            // Shows the dialog only when it is not already added or on its way (shown or not yet,
            // as in a screen in the background); otherwise it just gets the new text, so repeated
            // calls never stack dialogs.
            if (!this.loadingDialog.isAdded() && !this.loadingDialog.addPending) {
                this.loadingDialog.setMessage(messageStr);
                this.loadingDialog.showAllowingStateLoss(this.getSupportFragmentManager(), "mProgressDialog");
            } else {
                this.loadingDialog.setMessage(messageStr);
            }
        }

    }

    public void dismissLoading() {
        // Off the main thread the dismissal is posted there, matching how showLoadingDialogAsync
        // posts its work.
        if (Looper.getMainLooper().getThread().getId() != Thread.currentThread().getId()) {
            EventDispatcher.getInstance().postToMain(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingNow();
                }
            });
        } else {
            this.dismissLoadingNow();
        }

    }

    /**
     * Dismisses the dialog added or on its way, shown or not yet (a screen in the background), so
     * it can't show later; the next loading makes a new one. Failures are logged and not rethrown.
     */
    public final void dismissLoadingNow() {
        BaseLoadingDialog dialog = this.loadingDialog;
        // The field is cleared before dismissing, so even if the dismissal throws, the next show
        // call builds a new dialog; a dialog that is neither added nor pending is simply dropped.
        this.loadingDialog = null;
        if (dialog != null && (dialog.isAdded() || dialog.addPending)) {
            try {
                dialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                Logger.e("BaseActivity", e);
            }
        }
    }

    public boolean interceptBack() {
        // Hook for subclasses: return true to consume a back key that no header or layout fragment
        // took; the default lets the activity handle it.
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Acts only when a tracked back press is released and not canceled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled()) {
            // let the current fragment handle back first
            if (this.navController.getCurrentFragment() != null) {
                Fragment fragment = this.navController.getCurrentFragment();
                // A current HeaderFragment or BaseLayoutFragment always consumes the key, whatever
                // its handleBack returns; any other fragment falls through to interceptBack.
                if (fragment instanceof HeaderFragment) {
                    ((HeaderFragment)fragment).handleBack();
                    return true;
                }

                if (fragment instanceof BaseLayoutFragment) {
                    ((BaseLayoutFragment)fragment).handleBack();
                    return true;
                }
            }

            if (this.interceptBack()) {
                return true;
            }
        }

        // Default key handling, which runs the normal back behavior when nothing above consumed
        // the key.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in initStatusBar, then closes whichever of the
        // two message dialogs is still showing.
        ImmersionBar.destroy(this, null);
        Dialog dialog = this.messageDialog;
        if (dialog != null && dialog.isShowing()) {
            this.messageDialog.dismiss();
        }

        dialog = this.commonDialog;
        if (dialog != null && dialog.isShowing()) {
            this.commonDialog.dismiss();
        }

    }
}
