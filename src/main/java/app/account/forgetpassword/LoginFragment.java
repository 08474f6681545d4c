/*
 * Login screen that shows the agreement dialog until it is accepted, restores the last phone
 * number and hands mode-specific work to a LoginViewModel. Text changes of the phone, password and
 * code fields are combined through LoginInputCombiner and validateInput to enable or disable the
 * login button. A tap checks the agreement checkbox and sends viewModel.login. On code 0 it saves
 * the phone, records the session, restarts MainActivity in a fresh task and posts a RefreshEvent;
 * any other code shows the server message. The agreement result runs from PrivacyDialog to
 * AgreementResultHandler, onAgreementAccepted and onAgreementResult, and on refusal from
 * PromptDialog to FirstRunFlagWriter and markFirstRun.
 */
package app.account.forgetpassword;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.uupet.R;
import com.yy.comm.ui.WebViewActivity;
import com.yy.eco.MainActivity;
import com.yy.eco.model.user.UserCenter;
import com.yy.eco.ui.login.LoginViewModel;

import app.base.ui.BaseApplication;
import app.base.ui.HeaderFragment;
import app.dialog.extra.PrivacyDialog;
import app.dialog.extra.PromptDialog;
import app.dialog.picker.AppLinks;
import app.pet.event.RefreshEvent;
import app.ui.binding2.LoginFragmentBinding;
import app.util2.CommonUtil;
import app.util2.LambdaObserver;
import app.util2.PrefUtils;
import app.util2.TextHighlighter;
import app.util2.ToastUtil;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Unit;

public class LoginFragment extends HeaderFragment {
    public LoginFragmentBinding binding;
    public LoginViewModel viewModel;

    @Override
    public boolean isHeaderEnabled() {
        return false;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LoginFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initContent() {
        // isFirst becomes true only after a dialog result of 1, so false or absent means the
        // agreement is still pending.
        boolean isFlag = PrefUtils.getBoolean(BaseApplication.getAppContext(), "isFirst", false);//获取是否第一次启动应用
        if (!isFlag) {
            showAgreementDialog();
        }
        binding.textExp.setText(TextHighlighter.highlight(getString(R.string.user_exp), "《用户协议》|《隐私政策》", CommonUtil.getColor(R.color.color_4A7FEE), null));
        // Phone saved under login.no after the last successful login.
        String lastPhone = PrefUtils.getString(BaseApplication.getAppContext(), "login.no", "");
        binding.editPhone.setText(lastPhone);
        // This text is read back as the lang argument of every login call.
        binding.textLang.setText("86");
        // viewModel must be set before the combineLatest below subscribes, since RxTextView emits
        // the current text at once and the combiner immediately calls viewModel.isInputValid.
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        viewModel.bindFragment(this);
        getLifecycle().addObserver(viewModel);
        binding.setViewModel(viewModel);
        Observable<CharSequence> phoneObservable = RxTextView.textChanges(binding.editPhone);
        Observable<CharSequence> passwordObservable = RxTextView.textChanges(binding.editPassword);
        Observable<CharSequence> smsCodeObservable = RxTextView.textChanges(binding.editAuthCode);
        // combineLatest recomputes on every change once all three fields have emitted, and its
        // Boolean drives the button's enabled state.
        Observable.combineLatest(phoneObservable, passwordObservable, smsCodeObservable, new LoginInputCombiner(this))
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new LambdaObserver<>((Boolean aBoolean) -> {
            if (aBoolean) {
                binding.btnLogin.setEnabled(true);
            } else {
                binding.btnLogin.setEnabled(false);
            }
        }));
        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isFastClick()) {
                    return;
                }
                CommonUtil.hideSoftKeyboard(binding.btnLogin);
                // Login is refused with a toast until the agreement checkbox is ticked.
                if (!binding.checkbox.isChecked()) {
                    ToastUtil.showShortRes(R.string.user_exp_tip);
                    return;
                }

                boolean isFlag = PrefUtils.getBoolean(BaseApplication.getAppContext(), "isFirst", false);//获取是否第一次启动应用
                // The dialog is shown again but does not block the request below, which is sent in
                // the same tap.
                if (!isFlag) {
                    openFirstRunDialog(LoginFragment.this);
                }
                // observeOn the main thread because the result handler writes to views and starts
                // an activity.
                viewModel.login(binding.textLang.getText().toString(),
                        binding.editPhone.getText().toString()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LambdaObserver<>(resp -> {
                    // Code 0 is success, and only then is the phone cached for the next launch.
                    if (resp.getCode() == 0) {
                        //cache phone
                        PrefUtils.putString(BaseApplication.getAppContext(), "login.no", binding.editPhone.getText().toString());
                        UserCenter.getInstance().loginSuccess(resp);
                        Intent intent = new Intent(getContext(), MainActivity.class);
                        // NEW_TASK with CLEAR_TASK removes the existing task, so Back from
                        // MainActivity does not return to this login screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        LiveEventBus.get(RefreshEvent.class).post(RefreshEvent.create());
                    } else {
                        // Any non-zero code shows the server message in textError.
                        binding.textError.setText(resp.getMessage());
                        binding.textError.setVisibility(View.VISIBLE);
                    }
                }));

            }
        });
        binding.textExp.setOnClickListener(view -> openAgreement(view));
    }

    public static void openFirstRunDialog(LoginFragment loginFragment) {
        loginFragment.showAgreementDialog();
    }

    private void openAgreement(View view) {
        WebViewActivity.start(getActivity(),AppLinks.protocolUrl);
    }

    public Boolean validateInput(CharSequence phone, CharSequence psw, CharSequence sms) {
        return isFormValid(phone, psw, sms);
    }

    /**
     * Only the phone and the view model's check count; psw and sms are accepted but not read, so
     * the password or code rule lives in viewModel.isInputValid.
     */
    private Boolean isFormValid(CharSequence phone, CharSequence psw, CharSequence sms) {
        return !TextUtils.isEmpty(phone) && viewModel.isInputValid();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getLifecycle().removeObserver(viewModel);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.white);
        isDarkStatusFont();
        immersionBar.fitsSystemWindows(false);
        immersionBar.navigationBarColor(R.color.theme_background).statusBarDarkFont(true).navigationBarDarkIcon(true).
                init();
    }

    public final void showAgreementDialog() {
        PrivacyDialog agr = new PrivacyDialog();
        // Neither Back nor an outside tap closes it, so the flow goes on only through the
        // listener's result.
        agr.setCancelable(false);
        agr.setCanceledOnTouchOutside(false);
        agr.setListener(new AgreementResultHandler(this));
        agr.show(getChildFragmentManager(), "dialog");
    }

    private Unit onAgreementResult(Integer i1) {
        // Result 1 stores the flag; any other value opens the hint dialog as a second chance.
        if (i1.intValue() == 1) {
            PrefUtils.putBoolean(BaseApplication.getAppContext(), "isFirst", true);
        } else {
            showHintDialog();
        }
        return null;
    }

    public final void showHintDialog() {
        PromptDialog prompt = new PromptDialog();
        prompt.setCancelable(false);
        prompt.setCanceledOnTouchOutside(false);
        prompt.setListener(FirstRunFlagWriter.INSTANCE);
        prompt.show(getChildFragmentManager(), "HintDialog");
    }

    public static Unit markFirstRun(Integer result) {
        // Only result 1 stores the flag; otherwise it stays false and the agreement dialog is
        // shown again the next time initContent runs.
        if (result.intValue() == 1) {
            PrefUtils.putBoolean(BaseApplication.getAppContext(), "isFirst", true);
        }
        return null;
    }

    public Unit onAgreementAccepted(Integer result) {
        onAgreementResult(result);
        return null;
    }
}
