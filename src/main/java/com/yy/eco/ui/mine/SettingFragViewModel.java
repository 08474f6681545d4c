/*
 * Click handlers for settings views: logout opens a confirm dialog, account opens AboutFragment in
 * CommonActivity, and FAQ opens the questions page in a web view.
 */
package com.yy.eco.ui.mine;

import android.view.View;

import com.uupet.R;
import com.yy.comm.base.BaseViewModelKt;
import com.yy.comm.base.CommonActivity;
import com.yy.comm.ui.WebViewActivity;

import app.base.ui.BaseActivity;
import app.util2.CommonUtil;
import app.family.removal.AboutFragment;
import app.dialog.picker.AppLinks;

public class SettingFragViewModel extends BaseViewModelKt {

	/**
	 * The view's context is cast to BaseActivity, so the view must belong to one. The view is also
	 * passed on for the post-logout restart.
	 */
	public void onLogoutClick(View view) {
		((BaseActivity) view.getContext()).showConfirmDialog(CommonUtil.getString(R.string.logout_title), "", CommonUtil.getString(R.string.ok), CommonUtil.getString(R.string.cancel), null, new LogoutDialogListener(this, view));

	}

	public void onAccountClick(View view) {
		CommonActivity.startFragmentActivity(view.getContext(), AboutFragment.class, null);
	}

	public void onFaqClick(View view) {
		WebViewActivity.startWithTitle(view.getContext(), AppLinks.questionUrl, "常见问题");

	}
}
