/*
 * Centered consent dialog that shows the privacy text with the user-agreement and privacy-policy
 * titles in the theme color. Tapping the text opens a web page. The user's answer goes to
 * listener: 1 for the submit button and 0 for cancel, and the dialog is dismissed after either.
 * Click handlers are small local Lambda classes registered with
 * FragmentExtKt.setDebouncedClickListener. Views come from findViewCached, whose viewCache is
 * cleared in onDestroyView. setListener must be called before either button is pressed.
 */
package app.dialog.extra;

import com.gyf.immersionbar.ImmersionBar;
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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class PrivacyDialog extends CenterDialogFragment {


    @NonNull
    public Function1<? super Integer, Unit> listener;
    public HashMap viewCache;


    @NonNull
    public final Function1<Integer, Unit> getListener() {
        Function1<? super Integer, Unit> current = this.listener;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
        }

        return (Function1<Integer, Unit>) current;
    }

    public final void setListener(@NonNull Function1<? super Integer, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy;
    }


    @Override
    public void setupViews() {
        super.setupViews();
        TextView contentView = (TextView) this.findViewCached(R.id.tv_content);
        Intrinsics.checkNotNullExpressionValue(contentView, "tv_content");
        String str = this.getString(R.string.privacy);
        // The pattern string lists both bracketed titles separated by "|". The last argument is
        // passed as null.
        contentView.setText(TextHighlighter.highlight(str, "《用户协议》|《隐私政策》", CommonUtil.getColor(R.color.theme_color), null));
        // This is the same id as contentView, so the cache returns that same TextView. The
        // listener is on the whole view, so tapping either title, or any other part of the text,
        // opens AppLinks.protocolUrl.
        TextView contentLink = (TextView) this.findViewCached(R.id.tv_content);
        Intrinsics.checkNotNullExpressionValue(contentLink, "tv_content");
        final class ContentClick extends Lambda implements Function1 {
            @Override
            public Object invoke(Object view) {
                this.handleClick((View) view);
                return Unit.INSTANCE;
            }

            public final void handleClick(@NonNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                WebViewActivity.start(PrivacyDialog.this.getActivity(), AppLinks.protocolUrl);
            }

            public ContentClick() {
                // Arity 1 tells the Kotlin Lambda base class that invoke takes one argument, the
                // clicked view.
                super(1);
            }
        }
        FragmentExtKt.setDebouncedClickListener((View) contentLink, (Function1) new ContentClick());
        TextView button = (TextView) this.findViewCached(R.id.tv_submit);
        Intrinsics.checkNotNullExpressionValue(button, "tv_submit");
        final class SubmitClick extends Lambda implements Function1 {
            @Override
            public Object invoke(Object view) {
                this.handleClick((View) view);
                return Unit.INSTANCE;
            }

            public final void handleClick(@NonNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Submit reports 1 and cancel reports 0. In both cases the listener is called
                // before dismissSelf.
                PrivacyDialog.this.getListener().invoke(1);
                dismissSelf();
            }

            public SubmitClick() {
                super(1);
            }
        }
        FragmentExtKt.setDebouncedClickListener((View) button, (Function1) new SubmitClick());
        button = (TextView) this.findViewCached(R.id.tv_cancel);
        Intrinsics.checkNotNullExpressionValue(button, "tv_cancel");
        final class CancelClick extends Lambda implements Function1 {
            @Override
            public Object invoke(Object view) {
                this.handleClick((View) view);
                return Unit.INSTANCE;
            }

            public final void handleClick(@NonNull View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                PrivacyDialog.this.getListener().invoke(0);
                dismissSelf();
            }

            public CancelClick() {
                super(1);
            }
        }
        FragmentExtKt.setDebouncedClickListener((View) button, (Function1) new CancelClick());
    }


    @Override
    public void setupWindow() {
        // Makes the status and navigation bars transparent with non-dark font and icons.
        // super.setupWindow is not called, so this replaces the base class's window setup.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.statusBarDarkFont(false);
        immersionBar.navigationBarDarkIcon(false);
        immersionBar.init();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A cached miss, including a stored null, triggers a fresh findViewById. With no fragment
        // view yet, null is returned and nothing is stored.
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
        // Dropping cached views here stops a recreated view hierarchy from being handed views of
        // the destroyed one.
        this.clearViewCache();
    }
}
