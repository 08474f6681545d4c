/*
 * Confirm handler for the logout dialog. It closes the dialog, calls PetApi.logout on the main
 * thread, and hands the response to LogoutCallback, which reads view.
 */
package com.yy.eco.ui.mine;

import android.view.View;

import app.util2.LambdaObserver;
import app.dialog2.ConfirmDialog;
import app.pet.api.PetApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class LogoutDialogListener implements ConfirmDialog.ConfirmListener {


	public LogoutDialogListener(SettingFragViewModel viewModel, View view) {
		this.view = view;
	}

	@Override
	public void onConfirm(ConfirmDialog dialog) {
		dialog.dismiss();
		PetApi.logout().observeOn(AndroidSchedulers.mainThread()).subscribe(new LambdaObserver(new LogoutCallback(this)));
	}

	/**
	 * Read by LogoutCallback to get the context it restarts the app from.
	 */
	public final View view;

}
