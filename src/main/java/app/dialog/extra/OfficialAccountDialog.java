/*
 * Centered dialog that sends the user to the WeChat app. The cancel button closes it. The submit
 * button uses the WeChat open SDK to check that the app is installed before launching its main
 * screen. Views are looked up through findViewCached, which keeps them in viewCache until
 * onDestroyView clears it.
 */
package app.dialog.extra;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uupet.R;
import com.uupet.wxapi.WXEntryActivity;

import app.dialog.CenterDialogFragment;
import app.util2.ToastUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * 公众号提示框
 */
public final class OfficialAccountDialog extends CenterDialogFragment {
    /**
     * Maps a view id to the view found for it in the current hierarchy. findViewCached creates it
     * on first use.
     */
    public HashMap viewCache;


    @Override
    public int getLayoutId() {
        return R.layout.dialog_official_account;
    }

    @Override
    public void setupViews() {
        super.setupViews();

        TextView button = (TextView) this.findViewCached(R.id.tv_cancel);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dismissSelf();
            }
        });
        button = (TextView) this.findViewCached(R.id.tv_submit);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Context context = getContext();
                IWXAPI wxApi = WXAPIFactory.createWXAPI(context, WXEntryActivity.Companion.getAppId());
                wxApi.registerApp(WXEntryActivity.Companion.getAppId());
                Intrinsics.checkNotNullExpressionValue(wxApi, "wxApi");
                // If the client is missing, only a toast is shown and the dialog stays open.
                // Otherwise the dialog is dismissed after the launch attempt.
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtil.showCentered((CharSequence) "您还未安装微信客户端");
                } else {
                    OfficialAccountDialog.launchWeChatFrom(OfficialAccountDialog.this);
                    dismissSelf();
                }

            }
        });
    }

    /**
     * Starts the app by explicit component with the main action and launcher category, in a new
     * task. If no activity matches, the ActivityNotFoundException is caught and a long toast is
     * shown instead.
     */
    public final void launchWeChatUi() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName component = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(component);
            this.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            ToastUtil.showLong((CharSequence) "检查到您手机没有安装微信，请安装后使用该功能");
        }

    }

    public static final void launchWeChatFrom(OfficialAccountDialog $this) {
        $this.launchWeChatUi();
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

        // A miss, including an earlier lookup that stored null, falls through to a fresh
        // findViewById. Before the fragment has a view, null is returned and nothing is cached.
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
        // Clearing here stops a later view hierarchy from being handed views of the destroyed one.
        this.clearViewCache();
    }
}
