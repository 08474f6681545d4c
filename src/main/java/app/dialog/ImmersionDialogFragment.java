/*
 * Base DialogFragment that sets a theme, lets ImmersionBar style the system bars, and applies
 * cancel settings and a dismiss listener each time the dialog starts. Subclasses supply a layout
 * id; onViewCreated then runs the immersion setup, initData, initView and initListener in that
 * order. onStart stores the dialog's window in a shared field that subclasses read afterwards.
 * showAllowingStateLoss adds the fragment without going through DialogFragment.show, and
 * isShowing2 counts a show still waiting to attach as showing.
 */
package app.dialog;

import androidx.fragment.app.DialogFragment;
import com.gyf.immersionbar.ImmersionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.yy.comm.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;

public abstract class ImmersionDialogFragment extends DialogFragment {

    public Activity activity;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public DialogInterface.OnDismissListener dismissListener;
    public View contentView;
    /** The same view as contentView, under the name some dialogs use. */
    public View rootView;
    public Window window;
    /** From a show until the fragment attaches, so a second show meanwhile doesn't add it again. */
    public boolean addPending;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        addPending = false;
        // The host context must be an Activity, or this cast throws; the stored activity is used
        // to hide the keyboard when the view is destroyed.
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置style沉浸式
        int style = 0;
        int theme = R.style.ImmersionDialog;
        setStyle(style, theme);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Values given through the setters before the dialog starts are applied here, on each
        // start.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        window = dialog.getWindow();
        // The returned width and height are not kept.
        getScreenSize(window);

        dialog.setCancelable(cancelable);
        if (this.dismissListener != null) {
            // Set only when a listener was given before this start; a later setOnDismissListener
            // waits for the next onStart.
            dialog.setOnDismissListener(dismissListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        // Both fields point to the same inflated view; subclasses may wrap it and return a
        // different root.
        rootView = contentView;
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Immersion runs before initData and initView, so an initImmersionBar override cannot rely
        // on views set up in initView.
        if (isImmersionEnabled()) {
            initImmersionBar();
        }
        initData();
        initView();
        initListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard of the activity's focused view, if there is one.
        hideKeyboard(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getScreenSize(window);
    }

    public abstract int getLayoutId();

    /**
     * fragment是否支持沉浸式
     */
    public boolean isImmersionEnabled() {
        return true;
    }

    /**
     * 初始化沉浸式，子类可以覆写进行个性化处理
     */
    public void initImmersionBar() {
        setupWindow();
    }

    /**
     * The dialog's immersion bar (initImmersionBar runs it).
     */
    public void setupWindow() {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.navigationBarColor(R.color.transparent);
        bar.statusBarDarkFont(true);
        bar.navigationBarDarkIcon(true);
        bar.init();
    }

    /**
     * 初始化数据
     */
    public void initData() {
    }

    /**
     * 初始化View
     */
    public void initView() {
        setupViews();
    }

    /**
     * Views ready (initView runs it).
     */
    public void setupViews() {
    }

    /**
     * 绑定监听器
     */
    public void initListener() {
    }

    /**
     * 获取屏幕尺寸
     *
     * @return Integer[] 返回屏幕宽高数据, 0为宽,1为高
     */
    public static Integer[] getScreenSize(Window window) {
        // Returns null instead of throwing when the window has not been assigned yet.
        if (window == null) {
            return null;
        }
        Integer[] integers = new Integer[2];
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = window.getWindowManager();
        // Real metrics give the full display size, without subtracting system decorations.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        integers[0] = metrics.widthPixels;
        integers[1] = metrics.heightPixels;
        return integers;
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(Activity mActivity) {
        View view = mActivity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 通过反射修改显示状态后添加并提交事务
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // Sets the superclass's private fields mDismissed to false and mShownByMe to true by reflection. If either
        // field is absent or inaccessible, the error is printed and the transaction below still
        // runs.
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // commitAllowingStateLoss does not throw after the host has saved its state, as a plain
        // commit would.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
        // Cleared again in onAttach once the transaction has attached the fragment.
        addPending = true;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        // Kept in the field as well so onStart can reapply it to the dialog.
        super.setCancelable(cancelable);
    }

    public void dismissSelf() {
        dismiss();
    }

    public void dismissDialog() {
        dismiss();
    }

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        // Only stored; the dialog receives it in the next onStart.
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public boolean isShowing2() {
        //getDialog().isShowing() null 兼容
        if (getDialog() != null) {
            // getDialog() is null until the fragment attaches; a show on its way counts as showing.
            return getDialog().isShowing();
        }
        return addPending;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }
}
