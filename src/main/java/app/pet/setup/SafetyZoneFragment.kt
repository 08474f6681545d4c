/*
 * Collects the last step of adding a pet: an optional safety zone and the final registration.
 * Tapping text_add_zone opens SafetyZoneMapFragment, whose callback sends the chosen zone through
 * PetApi.addZone. The next button checks zoneState.zoneName. If it is blank, a confirm dialog must
 * be accepted before submitSafetyZone runs; otherwise that method runs directly. submitSafetyZone
 * sends the addPetReq held in the activity-scoped PetViewModel, which earlier setup pages such as
 * SetPetWifiFragment have filled, and on success it notifies listeners and closes the activity.
 */
package app.pet.setup

import android.widget.Button
import android.widget.TextView
import androidx.databinding.BaseObservable
import app.base.ui.BaseActivity
import app.base.ui.BaseLayoutFragment
import app.base.ui.finishActivity
import app.base.ui.getNavController
import app.base.ui.getViewModelWithActivity
import app.base.ui.setDebouncedClickListener
import app.dialog2.ConfirmDialog
import app.pet.api.PetApi
import app.pet.event.PetEvent
import app.util2.LambdaObserver
import app.util2.PrefUtils
import app.util2.ToastUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.uupet.R
import app.ui.binding2.AddZoneBaseBinding
import com.yy.eco.model.http.bean.BaseBean
import com.yy.eco.ui.pet.PetViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class SafetyZoneFragment : BaseLayoutFragment(com.uupet.R.layout.fragment_set_pet_safety_zone) {

    /**
     * Bound to the layout through setZoneInfo; zoneName starts empty, so the next button shows the
     * confirm dialog unless something sets a name first.
     */
    val zoneState = ZoneNameHolder()
    var petViewModel: PetViewModel? = null

    override fun initView() {
        setTitleBar("安全区域", true)
        // Scoped to the activity so it shares addPetReq with the earlier setup pages; it stays
        // null when the fragment has no activity.
        petViewModel = activity?.let { getViewModelWithActivity(it, PetViewModel::class.java) }
        (this.binding as AddZoneBaseBinding).setZoneInfo(zoneState)
        // 打开地图选择安全区域，选择后提交
        val tv = requireView().findViewById<TextView>(R.id.text_add_zone)
        tv.setDebouncedClickListener {
            val controller = getNavController()
            if (controller != null) {
                val frag = SafetyZoneMapFragment()
                // The first callback argument is ignored; addZone receives 0L first and longitude
                // before latitude, and its result is observed on the main thread.
                frag.setCallback { _, name, iconFlag, latitude, longitude, radius, imageKey ->
                    // 提交安全区域
                    PetApi.addZone(
                        0L,
                        longitude,
                        latitude,
                        radius,
                        name,
                        iconFlag,
                        imageKey
                    ).observeOn(AndroidSchedulers.mainThread()).subscribe(LambdaObserver(AddZoneConsumer<Any>(this, name)))
                }
                // The callback is set before navigating so the map page already holds it when the
                // user picks a zone.
                controller.navigateTo(frag)
            }
        }
        // 登记提交
        val btnNext = requireView().findViewById<Button>(R.id.btn_next)
        btnNext.setDebouncedClickListener {
            // 将需要登记的数据取出来，提交后台，1. 添加宠物  2. 关闭Activity
            val zoneName = zoneState.zoneName
            // Null, empty or whitespace-only names all count as no zone and lead to the confirm
            // dialog.
            if (zoneName.isNullOrBlank()) {
                val act = context as BaseActivity
                act.showConfirmDialog(
                    "",
                    "${petViewModel?.addPetReq?.nickname}尚未设置安全区域",
                    getString(com.uupet.R.string.confirm),
                    getString(com.uupet.R.string.cancel),
                    null,
                    object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm(dialog: ConfirmDialog) {
                            dialog.dismiss()
                            // Submission happens only on confirm; the cancel path has no listener,
                            // so the user stays on this page.
                            submitSafetyZone()
                        }
                    })
            } else {
                // 直接提交
                submitSafetyZone()
            }
        }
    }

    fun submitSafetyZone() {
        // addPetReq goes out as it is, including null when petViewModel is null.
        PetApi.addPet(petViewModel?.addPetReq).observeOn(AndroidSchedulers.mainThread())
            .subscribe(LambdaObserver(Consumer<BaseBean<Any>> {
                // Code 0 is success; any other code shows the server message and keeps the page
                // open.
                if (it.code == 0) {
                    // 发通知
                    PetManager.petHolder.setPetListLoaded(false)
                    LiveEventBus.get(PetEvent::class.java).post(PetEvent.create())
                    // Records locally that the account now has a pet before the activity closes.
                    PrefUtils.putBoolean(context, "HasPet", true)
                    finishActivity()
                } else {
                    ToastUtil.showShort(it.message)
                }
            }))
    }

    inner class ZoneNameHolder : BaseObservable() {
        var zoneName: String = ""
    }
}
