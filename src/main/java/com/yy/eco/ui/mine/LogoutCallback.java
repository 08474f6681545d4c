/*
 * Handles the logout response. If the code is 0, it clears UserCenter, posts a RefreshEvent, and
 * starts LaunchActivity in a new, cleared task, using the listener's view for the context. Any
 * other code shows the response message as a toast.
 */
package com.yy.eco.ui.mine;

import android.content.Intent;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.eco.LaunchActivity;
import com.yy.eco.model.http.bean.BaseBean;
import com.yy.eco.model.user.UserCenter;

import app.util2.ToastUtil;
import app.pet.event.RefreshEvent;

import io.reactivex.functions.Consumer;

public class LogoutCallback implements Consumer<BaseBean> {

	public LogoutCallback(LogoutDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void accept(BaseBean response) {
		// The return ends the success path, so the toast below runs only for nonzero codes.
		if (response.code == 0) {
			UserCenter.getInstance().clear();
			LiveEventBus.get(RefreshEvent.class).post(RefreshEvent.create());

			Intent intent = new Intent(this.listener.view.getContext(), LaunchActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

			// The listener's view must still have a context that can start an activity with these
			// task flags.
			this.listener.view.getContext().startActivity(intent);
			return;
		}
		ToastUtil.showShort(response.message);
	}


	public final LogoutDialogListener listener;
}
