/*
 * SMS-code mode of the login screen. bindFragment highlights the code tab, swaps in the code field
 * and wires the get-code button, which requests a code and then counts down the seconds until it
 * can be pressed again. login sends the typed code through LoginApi.loginBySms. Every method reads
 * the binding stored by bindFragment, so that call must come first.
 */
package app.account.forgetpassword;

import android.view.View;

import com.uupet.R;
import com.yy.eco.model.http.bean.BaseBean;
import com.yy.eco.model.http.bean.SmsObj;

import app.ui.binding2.LoginFragmentBinding;
import app.util2.CommonUtil;
import app.util2.LambdaObserver;
import app.util2.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

public class SmsLoginPresenter implements LoginPresenter {
    public LoginFragmentBinding binding;

    @Override
    public void bindFragment(LoginFragment frag) {
        binding = frag.binding;
        binding.textPassword.setTextColor(frag.getResources().getColor(R.color.color_888));
        binding.textCode.setTextColor(frag.getResources().getColor(R.color.color_333));
        binding.layoutAuthCode.setVisibility(View.VISIBLE);
        binding.layoutPassword.setVisibility(View.GONE);

        binding.textGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isFastClick()) {
                    return;
                }
                // An empty phone only shows a toast, and no request is sent.
                if (binding.editPhone.getText().length() == 0) {
                    ToastUtil.showShortRes(R.string.enterPhone);
                    return;
                }
                // The progress bar stands in for the button until the first countdown tick; an
                // error or completion also brings the button back.
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.textGetCode.setVisibility(View.GONE);
                String langCode = binding.textLang.getText().toString();
                String phoneNum = binding.editPhone.getText().toString();
                // observeOn the main thread before filter, because filter changes views and the
                // keyboard.
                LoginApi.INSTANCE.sendSms(phoneNum, langCode).observeOn(AndroidSchedulers.mainThread()).filter(
                        new Predicate<BaseBean<SmsObj>>() {
                            @Override
                            public boolean test(BaseBean<SmsObj> baseRespResponse) {
                                // Code 0 disables the button, so no second request can start
                                // during the countdown, and moves focus to the code field. Any
                                // other code shows the server message and is filtered out, so the
                                // stream just completes and the completion action restores the
                                // button.
                                if (baseRespResponse.code == 0) {
                                    binding.textGetCode.setEnabled(false);
                                    CommonUtil.showSoftKeyboard(binding.editAuthCode);
                                    return true;
                                } else {
                                    ToastUtil.showShort(baseRespResponse.message);
                                }
                                return false;
                            }
                        }).concatMap(
                        new Function<BaseBean<SmsObj>, ObservableSource<Long>>() {
                            @Override
                            public ObservableSource<Long> apply(BaseBean<SmsObj> smsObjBaseBean) {
                                // timeout arrives in milliseconds; count down in seconds
                                int count=smsObjBaseBean.data.timeout/1000;
                                // For example, a timeout of 60000 gives count 60 and end 59, so
                                // intervalRange emits -59 up to -1, one per second after a
                                // one-second delay, and the button shows 59 down to 1. A timeout
                                // under 1000 gives a negative end, which intervalRange rejects
                                // with IllegalArgumentException, and null data also throws; both
                                // reach the error handler.
                                int end=count-1;
                                return Observable.intervalRange(-count+1, end, 1L,1L,TimeUnit.SECONDS);
                            }
                        }
                ).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LambdaObserver<>(
                                aLong -> {
                                    // Ticks come from intervalRange on RxJava's computation
                                    // scheduler and are moved to the main thread first; each one
                                    // re-shows the button, which hides the progress bar from the
                                    // first tick on.
                                    binding.textGetCode.setVisibility(View.VISIBLE);
                                    binding.progressBar.setVisibility(View.GONE);
                                    binding.textGetCode.setText(Math.abs(aLong) + CommonUtil.getString(R.string.second));
                                }, throwable -> {
                            // Errors from the request or from setting up the countdown reset the
                            // button to its enabled initial state.
                            binding.textGetCode.setText(R.string.get_code);
                            binding.textGetCode.setEnabled(true);
                            binding.textGetCode.setVisibility(View.VISIBLE);
                            binding.progressBar.setVisibility(View.GONE);
                        }, new Action() {
                            @Override
                            public void run() {
                                // Runs after the last tick, or right after filter has dropped a
                                // failed response.
                                binding.textGetCode.setText(R.string.get_code);
                                binding.textGetCode.setEnabled(true);
                                binding.textGetCode.setVisibility(View.VISIBLE);
                                binding.progressBar.setVisibility(View.GONE);
                            }
                        }));

            }
        });
    }


    public String getSmsCode() {
        return binding.editAuthCode.getText().toString();
    }

    public int getMinLength() {
        return 4;
    }

    @Override
    public boolean isInputValid() {
        int minLength = getMinLength();
        // The code needs at least 4 characters; for example "123" gives false.
        int length = binding.editAuthCode.getText().length();
        return length >= minLength;
    }



    @Override
    public Observable<LoginResult> login(String lang, String phone) {
        return LoginApi.INSTANCE.loginBySms(phone, lang, getSmsCode());
    }
}
