/*
 * Changes the account's phone number after code verification. initContent binds a PhoneData to the
 * layout and hooks both items' get-code buttons through bindGetCode, giving the current phone to
 * the first and the new phone to the second. Every input setter reruns validate, which updates
 * valid and notifies the binding. onViewClick sends all four values to PetApi.updateMobile; on a
 * zero code it stores the new phone in UserCenter, posts CodeEvent 6 and finishes the activity.
 */
package app.family.removal

import android.view.View
import androidx.databinding.BaseObservable
import app.account.forgetpassword.bindGetCode
import app.base.ui.BaseLayoutFragment
import app.pet.api.PetApi
import app.pet.event.CodeEvent
import app.ui.binding2.TwoTextItemBinding
import app.util2.LambdaObserver
import app.util2.ToastUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.trello.rxlifecycle3.android.FragmentEvent
import com.uupet.R
import com.yy.eco.model.user.UserCenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class ChangePhoneFragment : BaseLayoutFragment(R.layout.fragment_change_phone) {

    /**
     * Created with the fragment, so phone is read from UserCenter when the fragment is
     * constructed, not when its view is built.
     */
    private val data = PhoneData()

    override fun initContent() {
        setupHeader("手机号设置", true)
        (binding as TwoTextItemBinding).also {
            it.setData(data)
            bindGetCode(it.firstItem) { data.phone }
            bindGetCode(it.secondItem) { data.passwordInput }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    inner class PhoneData : BaseObservable() {
        val phone: String = UserCenter.getInstance().phone
        var codeInput = ""
            set(value) {
                field = value
                validate()
            }
        var passwordInput = ""
            set(value) {
                field = value
                validate()
            }
        var repeatInput = ""
            set(value) {
                field = value
                validate()
            }
        var valid = false
            private set

        fun onViewClick(v: View) {
            // passwordInput holds the new phone and repeatInput its code (see FragmentChangePhoneBinding).
            PetApi.updateMobile(phone, codeInput, passwordInput, repeatInput)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LambdaObserver(Consumer {
                    if (it.code == 0) {
                        UserCenter.getInstance().updatePhone(passwordInput)
                        LiveEventBus.get(CodeEvent::class.java).post(CodeEvent.create(6))
                        activity?.finish()
                    } else {
                        ToastUtil.showShort(it.message)
                    }
                }))
        }


        /**
         * Returns true only when all four strings are non-empty; whitespace counts as input, so a
         * code of " " still passes.
         */
        fun validate(): Boolean {
            valid = phone.isNotEmpty() && codeInput.isNotEmpty() &&
                passwordInput.isNotEmpty() && repeatInput.isNotEmpty()
            // data binding field id
            notifyPropertyChanged(12)
            return valid
        }
    }
}
