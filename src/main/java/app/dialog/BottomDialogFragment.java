/*
 * Base for dialogs that slide up from the bottom of a full-screen, transparent window.
 * onCreateView wraps the subclass layout in a screen-filling FrameLayout and pins it to the bottom
 * at full width and wrapped height. onStart then configures the window the base class stored, and
 * makes taps on the surrounding frame dismiss the dialog.
 */
package app.dialog;

import androidx.core.content.ContextCompat;
import com.gyf.immersionbar.ImmersionBar;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.base.ui.BaseApplication;

import com.yy.comm.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * <pre>
 *     desc   : 底部弹窗
 * </pre>
 */
public abstract class BottomDialogFragment extends ImmersionDialogFragment {

    /**
     * Full-screen wrapper returned as the fragment's view; taps that reach it count as outside the
     * content.
     */
    public FrameLayout rootLayout;
    /**
     * Read on each tap of rootLayout, so it can change while the dialog shows; the base
     * setCanceledOnTouchOutside does not change it in this class.
     */
    public boolean dismissOnClickOutside = true;

    @Override
    public void onStart() {
        super.onStart();
        // Must follow super.onStart, which assigns the window field that initBottomWindow uses.
        initBottomWindow();
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnClickOutside) {
                    dismiss();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        rootLayout = new FrameLayout(getContext());
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        view.setLayoutParams(layoutParams);
        rootLayout.addView(view);
        // Clickable content consumes its own taps, so only taps on the empty frame reach
        // rootLayout's dismiss listener.
        view.setClickable(true);
        return rootLayout;
    }

    public final void initBottomWindow() {
        // 设置Dialog位置
        window.setGravity(Gravity.BOTTOM);
        // 设置Dialog动画
        window.setWindowAnimations(R.style.BottomAnimation);
        // 设置Dialog高度铺满
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.transparent));
    }

    @Override
    public void initImmersionBar() {
        // The base setup runs first, so this navigation bar color is applied after its transparent
        // one.
        super.initImmersionBar();
        ImmersionBar bar = ImmersionBar.with(this);
        bar.navigationBarColor(R.color.theme_background);
        bar.init();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplied after the base handler so the window, and with it the outside-tap frame, keeps
        // filling the screen after a configuration change.
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * 先移除同 tag 的旧 Fragment 再显示
     * @param manager
     * @param tag
     */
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
            // DialogFragment.show commits a separate add transaction, which throws an
            // IllegalStateException once the host has saved its state; that case lands in the
            // catch below.
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
