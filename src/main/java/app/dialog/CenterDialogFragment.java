/*
 * Base for dialogs centered in a full-screen, transparent window that draws behind the system
 * bars. onCreateView wraps the subclass layout in a screen-filling FrameLayout, centered at full
 * width minus margins. onStart configures the window stored by the base class and turns taps on
 * the surrounding frame into a dismiss. Showing first removes any fragment under the same tag, and
 * setCanceledOnTouchOutside is redirected to the frame-tap flag.
 */
package app.dialog;

import androidx.core.content.ContextCompat;
import com.gyf.immersionbar.ImmersionBar;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.base.ui.BaseApplication;
import app.util2.CommonUtil;

import com.yy.comm.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * <pre>
 * 描述：弹窗
 * </pre>
 */
public abstract class CenterDialogFragment extends ImmersionDialogFragment {

    public FrameLayout rootLayout;
    public boolean dismissOnClickOutside = true;

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, which assigns the window field used here.
        initCenterWindow();
        rootLayout.setOnClickListener(this::onRootClick);

    }

    private void onRootClick(View v) {
        // The flag is read at tap time, so setCanceledOnTouchOutside takes effect while the dialog
        // is showing.
        if (dismissOnClickOutside) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        rootLayout = new FrameLayout(getContext());
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        int margin = CommonUtil.dp2px(getContext(),30);
        // Side margins of 30 and a bottom margin of 50 go through dp2px; with center gravity,
        // FrameLayout subtracts the bottom margin when centering, so the content sits higher by
        // half of it.
        layoutParams.setMargins(margin, 0,margin, CommonUtil.dp2px(getContext(), 50));
        // Guards against a null view from super.onCreateView; the empty frame is still returned.
        if (view != null) {
            view.setLayoutParams(layoutParams);
            rootLayout.addView(view);
            // Clickable content absorbs its own taps so they do not reach onRootClick.
            view.setClickable(true);
        }
        return rootLayout;
    }

    public final void initCenterWindow() {
        // 设置Dialog位置
        window.setGravity(Gravity.CENTER);
        // 设置Dialog动画
        window.setWindowAnimations(R.style.BottomAnimation);
        // 设置Dialog高度铺满
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.transparent));
        int version = Build.VERSION.SDK_INT;
        // On Lollipop and later the decor draws behind transparent status and navigation bars;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the two bar colors to apply.
        if (version >= Build.VERSION_CODES.LOLLIPOP) {
            WindowManager.LayoutParams params = window.getAttributes();
            // 刘海屏使用
            if (version >= Build.VERSION_CODES.P) {
                // Lets the window extend into a display cutout on the short edges on P and later.
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            window.setAttributes(params);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else {
            // Older versions get translucent bars through window flags instead.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar bar = ImmersionBar.with(this);
        bar.navigationBarColor(R.color.transparent);
        bar.init();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplied so the window keeps filling the screen after a configuration change.
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    // 先移除同 tag 的旧 Fragment 再显示
    @Override
    public void show(FragmentManager manager, String tag) {
        // Removes any fragment under the same tag in its own transaction first. Exceptions from
        // super.show are printed and swallowed.
        Fragment f = manager.findFragmentByTag(tag);
        if (f != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(f);
            transaction.commitAllowingStateLoss();
        }
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        dismissOnClickOutside = cancel;
    }
}
