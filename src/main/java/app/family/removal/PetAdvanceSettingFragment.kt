/*
 * Shows advanced settings for the pet held by the activity-scoped PetInfoFragViewModel: zones,
 * Wi-Fi, device IMEI, audio list and a power-save switch. initContent must fetch the pet before it
 * builds the PetAdvanceHandler, whose fields read the pet when created. The handler is then bound
 * to the layout, and its click methods push child fragments or call PetApi. Every handler method
 * returns at once when the pet's applyId is above zero. Power-save changes are written to this
 * pet, to the matching pet in PetManager and to the switch, then announced with a PetEvent.
 */
package app.family.removal

import android.os.Bundle
import android.view.View
import androidx.databinding.BaseObservable
import app.base.ui.BaseLayoutFragment
import app.base.ui.getNavController
import app.base.ui.getViewModelWithActivity
import app.pet.api.PetApi
import app.pet.event.PetEvent
import app.pet.setup.PetManager
import app.pet.setup.SetPetWifiFragment
import app.util2.LambdaObserver
import app.util2.ToastUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.comm.widget.TextCheckCell
import com.uupet.R
import app.ui.binding2.ProfileEditBinding
import com.yy.eco.model.http.bean.BaseBean
import com.yy.eco.model.http.bean.NetworkResponse
import com.yy.eco.ui.mine.PetInfoFragViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

public class PetAdvanceSettingFragment : BaseLayoutFragment(com.uupet.R.layout.fragment_pet_advance_setting_info) {

    lateinit var pet: NetworkResponse.Entity.Pet
    private lateinit var data: PetAdvanceHandler

    override fun initContent() {
        setupHeader("高级设置", true)
        // The pet is read from the view model scoped to the hosting activity, so edits made here
        // go to the pet that view model holds.
        pet = activity?.let { getViewModelWithActivity(this, it, PetInfoFragViewModel::class.java) }!!.pet
        data = PetAdvanceHandler()
        (binding as ProfileEditBinding).setViewModel(data)
        // The switch is on only when powerSaveStatus equals 1; any other value shows it off.
        requireView().findViewById<TextCheckCell>(R.id.tiv_mode).setChecked(pet.powerSaveStatus == 1)
    }


    /**
     * An inner class so its initialisers and handlers can read the fragment's pet; creating it
     * before pet is assigned makes the lateinit access throw.
     */
    public inner class PetAdvanceHandler : BaseObservable() {
        var imei: String? = pet.imei
        val deviceLabel: String = ""
        /**
         * The zone count followed by a fixed label, e.g. 3 zones give "3" plus the label; it is
         * empty when the pet has no zones.
         */
        var zoneSummary: String = if (pet.zones.size > 0) pet.zones.size.toString() + "个安全区域" else ""


        fun onZoneClick(view: View) {
            if (pet.applyId > 0) return

            val f = PetZonesFragment()
            // Recomputes the summary from pet.zones when PetZonesFragment reports a change;
            // notifyPropertyChanged with its numeric binding id makes the layout read it again.
            f.setOnChangeListener {
                zoneSummary = if (pet.zones.size > 0) pet.zones.size.toString() + "个安全区域" else ""
                notifyPropertyChanged(43)
            }
            getNavController(this@PetAdvanceSettingFragment)?.pushFragment(f)
        }

        /**
         * Passes petId to SetPetWifiFragment as an argument. The value its callback returns is
         * saved under the "wifi" key through updatePetMap, and WifiSaveResultConsumer handles the
         * response on the main thread.
         */
        fun onWifiClick(view: View) {
            if (pet.applyId > 0) return

            val f = SetPetWifiFragment()
            val b = Bundle()
            b.putLong("petId", pet.petId)
            f.arguments = b
            f.setCallback {
                val params: HashMap<String, String> = HashMap()
                params.put("wifi", it)
                PetApi.updatePetMap(pet.petId, params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LambdaObserver(WifiSaveResultConsumer))
            }
            getNavController(this@PetAdvanceSettingFragment)?.pushFragment(f)
        }

        fun onImeiClick(view: View) {
            if (pet.applyId > 0) return

            val f = ChangePetDeviceFragment()
            // The new IMEI is kept in this handler and pushed to the layout, while pet.imei is
            // left unchanged. onBindDeviceClick checks this field, so a newly bound device counts
            // at once.
            f.setOnImeiChanged {
                imei = it
                notifyPropertyChanged(14)
            }
            getNavController(this@PetAdvanceSettingFragment)?.pushFragment(f)
        }

        fun onBindDeviceClick(view: View) {
            if (pet.applyId > 0) return

            // A null or empty IMEI counts as no device: a centered toast naming the pet is shown
            // instead of opening the audio list.
            if (imei.isNullOrEmpty()) {
                ToastUtil.showCentered("请先为" + pet.nickname + "绑定设备")
                return
            }

            getNavController(this@PetAdvanceSettingFragment)?.pushFragment(PetAudioListFragment())

        }

        /**
         * Toggles power save: status 0 requests 1, and any other status requests 0. Local state
         * changes only after the server returns code 0, and the view is looked up through view?.
         * so a response arriving after the view is gone skips the switch update.
         */
        fun onPowerSaveClick(view: View) {
            if (pet.applyId > 0) return

            if (pet.powerSaveStatus == 0) {
                PetApi.setPowerSave(pet.petId, 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LambdaObserver(object : Consumer<BaseBean<String>> {
                        override fun accept(t: BaseBean<String>) {
                            if (t.code == 0) {
                                pet.powerSaveStatus = 1
                                // The pet cached in PetManager is updated as well, when one with
                                // this petId exists.
                                var vmPet = PetManager.getPetById(pet.petId)
                                if (vmPet != null) {
                                    vmPet.powerSaveStatus = 1
                                }
                                this@PetAdvanceSettingFragment.view?.findViewById<TextCheckCell>(R.id.tiv_mode)?.setChecked(pet.powerSaveStatus == 1)
                                LiveEventBus.get(PetEvent::class.java).post(PetEvent.create())
                            } else {
                                ToastUtil.showCentered(t.message)
                            }
                        }
                    }))
            } else {
                PetApi.setPowerSave(pet.petId, 0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LambdaObserver(object : Consumer<BaseBean<String>> {
                        override fun accept(t: BaseBean<String>) {
                            if (t.code == 0) {
                                // Mirrors the enabling branch with status 0, so the switch ends up
                                // off.
                                pet.powerSaveStatus = 0
                                var vmPet = PetManager.getPetById(pet.petId)
                                if (vmPet != null) {
                                    vmPet.powerSaveStatus = 0
                                }
                                this@PetAdvanceSettingFragment.view?.findViewById<TextCheckCell>(R.id.tiv_mode)?.setChecked(pet.powerSaveStatus == 1)
                                LiveEventBus.get(PetEvent::class.java).post(PetEvent.create())
                            } else {
                                ToastUtil.showCentered(t.message)
                            }
                        }
                    }))
            }
        }

    }
}
