/*
 * Shows an incoming request to share a pet, parsed as JSON from the "data" argument. The screen
 * has a description naming the applicant and the pet, plus a notice with a highlighted phrase. The
 * ShareApplyActions instance is bound to the layout. Accept and reject send the apply id to
 * PetApi.handleApply with different status values; code 0 closes the screen through handleBack,
 * and any other code shows the server message.
 */
package app.family.removal

import android.widget.TextView
import com.alibaba.fastjson.JSON
import app.base.ui.BaseLayoutFragment
import app.base.ui.getStringArgumentWithDefault
import app.pet.api.PetApi
import app.pet.setup.PetManager
import app.util2.CommonUtil
import app.util2.LambdaObserver
import app.util2.TextHighlighter
import app.util2.ToastUtil
import com.uupet.R
import app.ui.binding2.TextTipBaseBinding
import com.yy.eco.model.http.bean.BaseBean
import com.yy.eco.model.http.bean.NetworkResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class PetApplyShareFragment : BaseLayoutFragment(com.uupet.R.layout.fragment_pet_apply_share) {

    lateinit var apply: NetworkResponse.Entity.SharedPetContactApply
    /**
     * Created along with the fragment, but its methods read apply, so they work only after
     * initContent has parsed it.
     */
    private val actions = ShareApplyActions()

    override fun initContent() {
        setupHeader("", true)

        // The argument must hold JSON for a SharedPetContactApply, and it is parsed before any
        // text that reads apply is set.
        apply = JSON.parseObject(getStringArgumentWithDefault("data"), NetworkResponse.Entity.SharedPetContactApply::class.java)
        (binding as TextTipBaseBinding).setData(actions)

        // The pet name is looked up in PetManager by petId; when no pet matches, ?. passes null
        // into the format.
        requireView().findViewById<TextView>(R.id.text_desc).setText(CommonUtil.getString(com.uupet.R.string.petShareTip, apply.applyNickName, PetManager.getPetById(apply.petId)?.nickname))
        // Only the trailing phrase, which also appears at the end of the full text, is drawn in
        // the theme colour.
        requireView().findViewById<TextView>(R.id.text_tip).setText(
            TextHighlighter
                .highlight(
                    "如果你接受申请，他/她能查看你的宠物的位置和运动记录，以及接受告警提示。点击查看更多",
                    "点击查看更多",
                    CommonUtil.getColor(com.uupet.R.color.theme_color),
                    null
                )
        )
    }

    public inner class ShareApplyActions {
        fun onAcceptClick() {
            PetApi.handleApply(apply.id, 2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LambdaObserver(object : Consumer<BaseBean<String>> {
                    override fun accept(t: BaseBean<String>) {
                        if (t.code == 0) {
                            handleBack()
                        } else {
                            ToastUtil.showCentered(t.message)
                        }
                    }
                }))
        }

        fun onRejectClick() {
            PetApi.handleApply(apply.id, 3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LambdaObserver(object : Consumer<BaseBean<String>> {
                    override fun accept(t: BaseBean<String>) {
                        if (t.code == 0) {
                            handleBack()
                        } else {
                            ToastUtil.showCentered(t.message)
                        }
                    }
                }))
        }

    }
}
