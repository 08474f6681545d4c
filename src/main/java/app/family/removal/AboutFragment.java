/*
 * Builds an about page: initViews sets the header and a version label from
 * CommonUtil.getVersionName, then bindItems attaches debounced click handlers to each row of the
 * layout. A row either does nothing, opens a WebViewActivity page, copies the official-account
 * text to the clipboard and shows OfficialAccountDialog, or asks for the CALL_PHONE permission
 * before dialServiceNumber opens the dialer. Every view lookup goes through findViewCached, whose
 * map is cleared when the view hierarchy is destroyed so a recreated view never gets stale
 * references.
 */
package app.family.removal;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.yy.comm.ui.WebViewActivity;
import com.yy.comm.widget.TextItemView;
import com.uupet.R;

import app.base.ui.BaseLayoutFragment;
import app.base.ui.FragmentExtKt;
import app.util2.CommonUtil;
import app.util2.ToastUtil;
import app.dialog.picker.AppLinks;
import app.dialog.extra.OfficialAccountDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.List;

public final class AboutFragment extends BaseLayoutFragment {
    /**
     * Maps a view id to the View found for it; created lazily by findViewCached and emptied in
     * onViewDestroyed.
     */
    public HashMap viewCache;

    public AboutFragment() {
        super(com.uupet.R.layout.fragment_about);
    }

    @Override
    public void initViews() {
        setupHeader(getString(com.uupet.R.string.about), true);
        // The version label is only filled while the fragment is attached to a context.
        if (getContext() != null) {
            String versionCode = CommonUtil.getVersionName();
            TextView textView = (TextView) findViewCached(R.id.tvVersionCode);
            Intrinsics.checkNotNullExpressionValue(textView, "tvVersionCode");
            textView.setText("Version " + versionCode);
        }
        bindItems();
    }

    /**
     * Runs after the header and version label are set, so findViewCached resolves against the
     * inflated root. The version and ranking rows get no-op listeners, which still go through the
     * debounced setter.
     */
    public final void bindItems() {
        TextItemView textItemView = (TextItemView) findViewCached(R.id.tv_version);
        Intrinsics.checkNotNullExpressionValue(textItemView, "tv_version");
        FragmentExtKt.setDebouncedClickListener(textItemView, NoOpClickListener.INSTANCE);
        TextItemView textItemView2 = (TextItemView) findViewCached(R.id.tv_official);
        Intrinsics.checkNotNullExpressionValue(textItemView2, "tv_official");
        FragmentExtKt.setDebouncedClickListener(textItemView2, new Function1() {
            @Override
            public Object invoke(Object o) {
                onViewClicked((View) o);
                return Unit.INSTANCE;
            }

            public final void onViewClicked(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Reads the right-hand text of the official row at click time, so whatever text
                // that view holds then is what gets copied.
                TextView textView = ((TextItemView)findViewCached(R.id.tv_official)).<TextView>findViewById(R.id.text_right);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_official.text_right");
                String name = textView.getText().toString();
                // A blank value, empty or only whitespace, skips both the copy and the dialog.
                if (StringsKt.isBlank(name)) {
                    return;
                }
                // The copy happens before the dialog is shown, so the text is on the clipboard
                // whatever the user then does in the dialog.
                AppLinks.copyToClipboard(AboutFragment.this.getActivity(), name);
                OfficialAccountDialog officialDialog = new OfficialAccountDialog();
                officialDialog.showDialog(AboutFragment.this.getChildFragmentManager(), "OfficialAccountsDialog");
            }
        });
        TextItemView textItemView3 = (TextItemView) findViewCached(R.id.tv_sites);
        Intrinsics.checkNotNullExpressionValue(textItemView3, "tv_sites");
        FragmentExtKt.setDebouncedClickListener(textItemView3, new Function1() {
            @Override
            public Object invoke(Object o) {
                onViewClicked((View) o);
                return Unit.INSTANCE;
            }

            public final void onViewClicked(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Opens the site in WebViewActivity with a fixed page title.
                WebViewActivity.startWithTitle(AboutFragment.this.getContext(), "https://www.official-site.example/#/", "官方网站");
            }
        });

        TextItemView textItemView4 = (TextItemView) findViewCached(R.id.tv_brand);
        Intrinsics.checkNotNullExpressionValue(textItemView4, "tv_brand");
        FragmentExtKt.setDebouncedClickListener(textItemView4, new Function1() {
            @Override
            public Object invoke(Object o) {
                onViewClicked((View) o);
                return Unit.INSTANCE;
            }

            public final void onViewClicked(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Unlike the sites and privacy rows, this opens the brand page without a title
                // argument.
                WebViewActivity.start(AboutFragment.this.getContext(), AppLinks.brandUrl);
            }
        });
        TextItemView textItemView5 = (TextItemView) findViewCached(R.id.tv_ranking);
        Intrinsics.checkNotNullExpressionValue(textItemView5, "tv_ranking");
        FragmentExtKt.setDebouncedClickListener(textItemView5, NoOpRankingClickListener.INSTANCE);
        TextItemView textItemView6 = (TextItemView) findViewCached(R.id.tv_privacy);
        Intrinsics.checkNotNullExpressionValue(textItemView6, "tv_privacy");
        FragmentExtKt.setDebouncedClickListener(textItemView6, new Function1() {
            @Override
            public Object invoke(Object o) {
                onViewClicked((View) o);
                return Unit.INSTANCE;
            }

            public final void onViewClicked(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                WebViewActivity.startWithTitle(AboutFragment.this.getContext(), AppLinks.protocolUrl, "隐私协议");
            }
        });
        TextView textView = (TextView) findViewCached(R.id.tv_call);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_call");
        FragmentExtKt.setDebouncedClickListener(textView, new Function1() {
            @Override
            public Object invoke(Object o) {
                onViewClicked((View) o);
                return Unit.INSTANCE;
            }

            public final void onViewClicked(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The permission request is built on the fragment's context; onGranted goes
                // straight to the dialer.
                XXPermissions request = XXPermissions.with(AboutFragment.this.getContext());
                request.permission("android.permission.CALL_PHONE");
                request.request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        Intrinsics.checkNotNullParameter(permissions, "permissions");
                        AboutFragment.this.dialServiceNumber();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        Intrinsics.checkNotNullParameter(permissions, "permissions");
                        // Only a permanent denial gets feedback, a toast plus a jump to the
                        // permission settings for the denied list; an ordinary denial is ignored,
                        // so tapping again asks again.
                        if (never) {
                            ToastUtil.showShort("拨打电话权限已被拒绝授权，请手动授予相关权限");
                            XXPermissions.startPermissionActivity(AboutFragment.this.getContext(), permissions);
                        }
                    }
                });
            }
        });
    }

    /**
     * ACTION_DIAL only fills in the number in the dialer; the user still places the call. The
     * number goes into the tel URI as it is.
     */
    public final void dialServiceNumber() {
        String phoneNum = "10086";
        // startActivity throws ActivityNotFoundException when no installed app handles the dial
        // intent.
        Intent intent = new Intent("android.intent.action.DIAL");
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }



    /**
     * Returns the cached view for id, or looks it up under getView() and caches the result. While
     * no view exists, before onCreateView or after onDestroyView, it returns null and caches
     * nothing; a null from findViewById is stored, but since get then yields null again the lookup
     * is retried on the next call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // The int id is boxed to Integer, the same key type put uses below.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cache after the base teardown so references into the destroyed hierarchy are
        // dropped and the next findViewCached reads from the new root.
        this.onViewDestroyed();
    }

    @Override
    public void onViewDestroyed() {
        if(this.viewCache!=null){
            this.viewCache.clear();
        }
    }
}
