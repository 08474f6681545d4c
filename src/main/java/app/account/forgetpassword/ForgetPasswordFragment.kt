/*
 * Drives a password-reset screen by binding a form object to the layout and posting the reset
 * request when it is submitted. Each form setter recomputes whether the OK button is enabled. The
 * shared get-code extension sends an SMS code, disables its control, and shows CountdownMapper's
 * ticks as seconds left. When the countdown completes, the control is restored.
 */
package app.account.forgetpassword

import android.view.View
import androidx.databinding.BaseObservable
import app.base.ui.BaseApplication
import app.base.ui.BaseLayoutFragment
import app.base.ui.setDebouncedClickListener
import app.pet.api.PetApi
import app.util2.CommonUtil
import app.util2.CryptoUtil
import app.util2.LambdaObserver
import app.util2.PrefUtils
import app.util2.ToastUtil
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment
import com.yy.comm.widget.TextItemView
import com.uupet.R
import app.ui.binding2.PasswordFormBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * [忘记密码] 组件
 */
class ForgetPasswordFragment : BaseLayoutFragment(R.layout.fragment_forget_password) {

    /**
     * Re-read from binding on every access; the safe casts give null when binding is null, which
     * the !! in initView turns into an exception.
     */
    private val tiv_code get() = (binding as PasswordFormBinding?)?.codeInput
    /**
     * Non-null cast throws when binding is null, so updateButtonState, and any form setter that
     * calls it, needs a live view binding.
     */
    private val btn_ok get() = (binding as PasswordFormBinding).okButton

    override fun initView() {
        setToolbarTitle("设置密码", true)
        (binding as PasswordFormBinding).setViewModel(form)
        // The phone lambda is called at each click, so the number current at that moment is sent,
        // not the one from initView.
        bindGetCode(tiv_code!!) { form.phone }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    //数据表单
    //////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 表单对象
     */
    val form = ForgetPasswordForm()

    open inner class ForgetPasswordForm : BaseObservable() {
        //手机号
        var phone: String = PrefUtils.getString(BaseApplication.appContext, "login.no", "")
            set(value) {
                // Each setter stores the value first, then recomputes the button state from all
                // four fields.
                field = value
                updateButtonState()
            }
        //验证码
        var code: String = ""
            set(value) {
                field = value
                updateButtonState()
            }

        //新密码
        var password: String = ""
            set(value) {
                field = value
                updateButtonState()
            }

        //确定密码
        var confirmPassword: String = ""
            set(value) {
                field = value
                updateButtonState()
            }

        //更新按钮状态
        open fun updateButtonState() {
            // Matching of the two passwords is not checked here; onSubmitClick checks it, so the
            // button can be enabled for two different passwords.
            btn_ok.isEnabled = !phone.isNullOrBlank() && CommonUtil.hasMinLength(password, 4)
                    && CommonUtil.hasMinLength(confirmPassword, 4) && !code.isNullOrBlank()
        }

        //确定按钮操作
        fun onSubmitClick(@Suppress("UNUSED_PARAMETER") view: View) {

            // Checked locally before any request; on mismatch nothing is sent.
            if (password != confirmPassword) {
                ToastUtil.showShort("两次输入新密码不一致")
                return
            }
            // The password goes out as the login sends it (CryptoUtil); the server's message shows on a refusal.
            PetApi.resetPassword("86", phone, code, CryptoUtil.encrypt(password))
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LambdaObserver(Consumer {
                        // A code of 0 counts as success and leaves the screen; any other code
                        // shows the server's message and keeps the form.
                        if (it.code == 0) {
                            ToastUtil.showShort("密码设置成功")
                            handleBack()
                        } else {
                            ToastUtil.showShort(it.message)
                        }
                    }))
        }
    }
}

/**
 * The get-code control at the right of a code field: sends the SMS code to the phone and counts down until another
 * code can be sent.
 */
fun RxFragment.bindGetCode(tiv_code: TextItemView, phone: () -> String) {
    // Each debounced click starts its own request and countdown; the control is disabled only once
    // a reply passes the filter.
    tiv_code.viewBinding.layoutRight.setDebouncedClickListener {
        LoginApi.INSTANCE.sendSms(phone(),"86")
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    // An errorCode other than 0 is dropped here, so no countdown starts and the
                    // control stays enabled.
                    if (it.errorCode == 0) {
                        //开始计时
                        tiv_code.viewBinding.layoutRight.isEnabled = false
                        return@filter true
                    } else {
                        ToastUtil.showShort(it.message)
                        return@filter false
                    }
                }
                .concatMap(CountdownMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LambdaObserver(Consumer<Long> {
                    // The stream lasts until fragment DESTROY, so the view may already be detached.
                    tiv_code.viewBinding.textRight.text = "${Math.abs(it)}${getString(R.string.second)}"
                }, Action {
                    // Runs on completion, which follows the countdown's last tick, restoring the
                    // label and allowing another request.
                    tiv_code.viewBinding.textRight.setText(R.string.get_code)
                    tiv_code.viewBinding.layoutRight.isEnabled = true
                }))
    }
}
