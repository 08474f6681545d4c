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

public final class PromptDialog extends CenterDialogFragment {


    /**
     * There is no default; setListener must run before the buttons are used. The value passed is 1
     * for submit and 0 for cancel.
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
        return R.layout.dialog_prompt;
    }


    @Override
    public void setupViews() {
        super.setupViews();
        TextView contentView = (TextView) this.findViewCached(com.yy.eco.R.id.tv_content);
        g_2.b(contentView, "tv_content");
        String str = this.getString(R.string.app_prompt);
        // Same two titles highlighted as in the privacy dialog, here over the app_prompt text.
        contentView.setText(TextHighlighter.highlight(str, "《用户协议》|《隐私政策》", CommonUtil.getColor(R.color.theme_color), null));
        // The content view is a single click target that always opens protocolUrl, whichever title
        // is tapped.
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
                WebViewActivity.start(PromptDialog.this.getActivity(), AppLinks.protocolUrl);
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
                // Called before dismissSelf; if the listener throws, the dialog is not dismissed.
                PromptDialog.this.getListener().invoke(1);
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
                // Cancel passes 0 through the same listener, then closes.
                PromptDialog.this.getListener().invoke(0);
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
     * Yields null until the fragment has a view. Found views are cached by id until onDestroyView.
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
        // Clearing here keeps views from a destroyed layout from being returned later.
        this.clearViewCache();
    }
}
