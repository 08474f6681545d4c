/*
 * Acts as a LoginPresenter by forwarding isInputValid and login to a swappable delegate presenter.
 * bindFragment must be called first: it stores the fragment and installs the SMS presenter, and
 * until then delegate is null.
 */
package com.yy.eco.ui.login;

import com.yy.comm.base.BaseViewModelKt;

import app.account.forgetpassword.LoginFragment;
import app.account.forgetpassword.LoginPresenter;
import app.account.forgetpassword.LoginResult;
import app.account.forgetpassword.PasswordLoginPresenter;
import app.account.forgetpassword.SmsLoginPresenter;

import io.reactivex.Observable;

public class LoginViewModel extends BaseViewModelKt implements LoginPresenter {

	public LoginPresenter delegate;
	public LoginFragment fragment;
	@Override
	public void bindFragment(LoginFragment fragment) {
		this.fragment = fragment;
		startLogin();
	}

	/**
	 * Each switch builds a fresh presenter and rebinds it to the stored fragment. Any state held
	 * by the previous delegate is dropped.
	 */
	public void startLogin() {
		delegate = new SmsLoginPresenter();
		delegate.bindFragment(fragment);
	}
	public void startRegister() {
		delegate = new PasswordLoginPresenter();
		delegate.bindFragment(fragment);
	}

	@Override
	public boolean isInputValid() {
		return delegate.isInputValid();
	}

	@Override
	public Observable<LoginResult> login(String langCode, String mobile) {
		return delegate.login(langCode, mobile);
	}

}
