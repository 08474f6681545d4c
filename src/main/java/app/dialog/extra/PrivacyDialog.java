package app.dialog.extra;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.uupet.R;
import com.yy.comm.ui.WebViewActivity;

import app.base.ui.FragmentExtKt;
import app.dialog.CenterDialogFragment;
import app.dialog.picker.AppLinks;
import app.util2.CommonUtil;
import app.util2.TextHighlighter;

import h.p;
import h.v.a.l_2;
import h.v.b.g_2;
import h.v.b.h_2;

import java.util.HashMap;

public final class PrivacyDialog extends CenterDialogFragment {


    /**
     * There is no default, so setListener must be called before any button is clicked. It receives
     * 1 for submit and 0 for cancel.
     */
    @NonNull
    public l_2<? super Integer, p> listener;
    public HashMap viewCache;


    @NonNull
    public final l_2<Integer, p> getListener() {
        l_2<? super Integer, p> current = this.listener;
        if (current == null) {
            g_2.t("listener");
        }

        return (l_2<Integer, p>) current;
    }

    public final void setListener(@NonNull l_2<? super Integer, p> listener) {
        g_2.f(listener, "listener");
        this.listener = listener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy;
    }


    @Override
    public void setupViews() {
        super.setupViews();
        TextView contentView = (TextView) this.findViewCached(com.yy.eco.R.id.tv_content);
        g_2.b(contentView, "tv_content");
        String str = this.getString(R.string.privacy);
        // Both bracketed titles are drawn in the theme color. The pattern string lists them
        // separated by |.
        contentView.setText(TextHighlighter.highlight(str, "《用户协议》|《隐私政策》", CommonUtil.getColor(R.color.theme_color), null));
        // The whole content view is one click target. Any tap opens protocolUrl, whichever
        // highlighted title was tapped.
        TextView contentLink = (TextView) this.findViewCached(com.yy.eco.R.id.tv_content);
        g_2.b(contentLink, "tv_content");
        final class ContentClick extends h_2 implements l_2 {
            @Override
            public Object invoke(Object view) {
                this.handleClick((View) view);
                return p.a;
            }

            public final void handleClick(@NonNull View it) {
                g_2.f(it, "it");
                WebViewActivity.start(PrivacyDialog.this.getActivity(), AppLinks.protocolUrl);
            }

            public ContentClick() {
                super(1);
            }
        }
        FragmentExtKt.setDebouncedClickListener((View) contentLink, (l_2) new ContentClick());
        TextView button = (TextView) this.findViewCached(com.yy.eco.R.id.tv_submit);
        g_2.b(button, "tv_submit");
        final class SubmitClick extends h_2 implements l_2 {
            @Override
            public Object invoke(Object view) {
                this.handleClick((View) view);
                return p.a;
            }

            public final void handleClick(@NonNull View it) {
                g_2.f(it, "it");
                // The listener runs before dismissSelf, so a listener that throws leaves the
                // dialog open.
                PrivacyDialog.this.getListener().invoke(1);
                dismissSelf();
            }

            public SubmitClick() {
                super(1);
            }
        }
        FragmentExtKt.setDebouncedClickListener((View) button, (l_2) new SubmitClick());
        button = (TextView) this.findViewCached(com.yy.eco.R.id.tv_cancel);
        g_2.b(button, "tv_cancel");
        final class CancelClick extends h_2 implements l_2 {
            @Override
            public Object invoke(Object view) {
                this.handleClick((View) view);
                return p.a;
            }

            public final void handleClick(@NonNull View it) {
                g_2.f(it, "it");
                // Cancel reports 0 through the same listener before closing.
                PrivacyDialog.this.getListener().invoke(0);
                dismissSelf();
            }

            public CancelClick() {
                super(1);
            }
        }
        FragmentExtKt.setDebouncedClickListener((View) button, (l_2) new CancelClick());
    }


    @Override
    public void setupWindow() {
        f.i.a.g_2 immersionBar = f.i.a.g_2.p0(this);
        immersionBar.l0();
        immersionBar.i0(false);
        immersionBar.N(false);
        immersionBar.C();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Returns null while getView() is null. Otherwise each lookup is cached by id until
     * onDestroyView.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        Object my_view = (View) this.viewCache.get(id);
        if (my_view == null) {
            View view = this.getView();
            if (view == null) {
                return null;
            }

            my_view = view.findViewById(id);
            this.viewCache.put(id, my_view);
        }

        return (View) my_view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so a recreated layout is looked up afresh.
        this.clearViewCache();
    }
}
