package app.dialog;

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

import e.m.a.l_2;
import e.m.a.u;

/**
 * <pre>
 *     desc   : 底部弹窗
 * </pre>
 */
public abstract class BottomDialogFragment extends ImmersionDialogFragment {

    /**
     * Full-screen wrapper that puts the subclass content at the bottom. A tap on the area above
     * the content reaches the root click listener.
     */
    public FrameLayout rootLayout;
    public boolean dismissOnClickOutside = true;

    @Override
    public void onStart() {
        super.onStart();
        // Must run after super.onStart, which assigns window.
        initBottomWindow();
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnClickOutside) {
                    m();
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
        // Making the content clickable consumes taps inside it, so they do not reach the wrapper's
        // listener.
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
        window.setBackgroundDrawable(e.g.b.b.d(BaseApplication.getAppContext(), R.drawable.transparent));
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        f.i.a.g_2 bar = f.i.a.g_2.p0(this);
        // Replaces the color set by the base bar setup with the theme background.
        bar.L(R.color.theme_background);
        bar.C();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can reset the window size, so full-screen layout is applied
        // again.
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * 先移除同 tag 的旧 Fragment 再显示
     * @param manager
     * @param tag
     */
    @Override
    public void w(l_2 manager, String tag) {
        // Removes any fragment under the same tag in its own transaction first. Exceptions from
        // super.w are printed and swallowed.
        Fragment f = manager.Z(tag);
        if (f != null) {
            u transaction = manager.j();
            transaction.r(f);
            transaction.k();
        }
        try {
            super.w(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
