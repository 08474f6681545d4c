package app.family.removal

import android.view.View
import androidx.databinding.BaseObservable
import app.base.ui.BaseLayoutFragment
import app.ui.binding2.TwoTextItemBinding
import com.uupet.R
import com.yy.eco.model.user.UserCenter

class ChangePhoneFragment : BaseLayoutFragment(R.layout.fragment_change_phone) {

    private val data = PhoneData()

    override fun initContent() {
        setupHeader("手机号设置", true)
        (binding as TwoTextItemBinding).also {
            it.setData(data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    inner class PhoneData : BaseObservable() {
        /**
         * phone is read once, when the fragment's data object is created, and never refreshed
         * afterwards.
         */
        val phone: String = UserCenter.getInstance().phone
        var codeInput = ""
            set(value) {
                // Every input setter revalidates, so valid follows each edit.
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

        }


        fun validate(): Boolean {
            // valid only requires all four fields to be non-empty.
            valid = phone.isNotEmpty() && codeInput.isNotEmpty() &&
                passwordInput.isNotEmpty() && repeatInput.isNotEmpty()
            // data binding field id
            notifyPropertyChanged(12)
            return valid
        }
    }
}
