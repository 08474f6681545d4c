/*
 * Collects a device IMEI, typed or scanned from a QR code, and works in two modes chosen by the
 * optional "pet" argument. With no pet it is a registration step: the IMEI is looked up, the
 * device id goes into the shared PetViewModel's addPetReq and the flow moves on to
 * SetPetWifiFragment, or the user may confirm skipping the step. With a pet, the device is looked
 * up and assigned to that pet with a field update; the pet list is then marked stale, a PetEvent
 * is posted and the page closes. ImeiState carries the IMEI between the data-bound input, the QR
 * scanner and addPetReq.
 */
package app.pet.setup

import android.util.AndroidException
import android.view.View
import androidx.databinding.BaseObservable
import com.alibaba.fastjson.JSON
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.uupet.R
import app.base.ui.BaseActivity
import app.base.ui.BaseLayoutFragment
import app.base.ui.getNavController
import app.base.ui.getStringArgumentWithDefault
import app.base.ui.getViewModelWithActivity
import app.base.ui.setDebouncedClickListener
import app.dialog2.ConfirmDialog
import app.util2.CommonUtil
import app.util2.LambdaObserver
import app.util2.ToastUtil
import app.pet.api.PetApi
import app.pet.event.PetEvent
import app.ui.binding2.ScanInputBinding2
import com.yy.eco.model.http.bean.BaseBean
import com.yy.eco.model.http.bean.NetworkResponse
import com.yy.eco.ui.pet.PetViewModel
import app.qrcode.QrScanFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class PetDeviceFragment : BaseLayoutFragment(R.layout.fragment_set_pet_device) {
    /**
     * Looked up on each access through requireView(), so it is valid only while the view exists.
     */
    private val btn_next get() = requireView().findViewById<View>(R.id.btn_next)
    private val image_scan get() = requireView().findViewById<View>(R.id.image_scan)
    private val edit get() = requireView().findViewById<android.widget.EditText>(R.id.edit)

    var viewModel: PetViewModel? = null
        private set
    /**
     * Parsed from the "pet" argument in onInit; when it is present the fragment runs in edit mode
     * rather than registration mode.
     */
    var pet: NetworkResponse.Entity.Pet? = null
        private set

    /**
     * Created together with the fragment, before viewModel is set, and bound to the layout in
     * onInit.
     */
    val state = ImeiState()

    override fun onInit() {
        val petJson = getStringArgumentWithDefault("pet")
        // A blank or missing argument leaves pet null, which means registration mode.
        if (!petJson.isBlank()) {
            pet = JSON.parseObject<NetworkResponse.Entity.Pet>(
                petJson,
                NetworkResponse.Entity.Pet::class.java
            )
        }

        // In registration mode the toolbar's right button calls bindDevice and the bottom button
        // is hidden but keeps its space; in edit mode the bottom button is the only way forward.
        if (pet == null) {
            setTitle("宠物注册", true)
            setRightButton(getString(R.string.next)) { bindDevice() }

            btn_next.visibility = View.INVISIBLE
        } else {
            setTitle("绑定设备", true)
        }

        // Activity-scoped, so it is the same instance PetAvatarFragment wrote the avatar key into;
        // the binding then receives state, which links the input field with ImeiState.
        viewModel = activity?.let { getViewModelWithActivity(it, PetViewModel::class.java) }
        (binding as ScanInputBinding2).setData(state)

        image_scan.setDebouncedClickListener {
            XXPermissions.with(this@PetDeviceFragment)
                .permission(Permission.CAMERA)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        val c = QrScanFragment().apply {
                            // The scanned text replaces the IMEI; notifyChange makes the binding
                            // redraw the field, because the imei property fires no change
                            // notification of its own.
                            setResultCallback {
                                state.imei = it
                                state.notifyChange()
                            }
                        }
                        getNavController(this@PetDeviceFragment)?.pushFragment(c)
                    }

                    // Only a permanent denial shows a toast and opens the permission settings.
                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        if (never) {
                            ToastUtil.showCentered("相机权限已被拒绝授权，请手动授予相机权限")
                            XXPermissions.startPermissionActivity(context, permissions)
                        }
                    }
                })
        }

        btn_next.setDebouncedClickListener {
            var deviceId = 0L
            if (pet != null) {
                if (state.imei.isBlank()) {
                    ToastUtil.showCentered("设备号不能为空！")
                } else {
                    // Edit mode: the device is looked up by IMEI and its id is then written into
                    // the pet's deviceId field; concatMap runs the update only after the lookup
                    // emits.
                    PetApi.getDeviceByImei(state.imei)
                        .concatMap {
                            // A lookup with a non-zero code becomes an exception, so the update is
                            // skipped and the message reaches ToastErrorConsumer.
                            if (it.code != 0) {
                                throw AndroidException(it.message)
                            }
                            deviceId = it.data.deviceId
                            PetApi.updatePetField(
                                pet!!.petId,
                                "deviceId",
                                it.data.deviceId.toString()
                            )
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(LambdaObserver<BaseBean<*>>(Consumer {
                            if (it.code == 0) {
                                // Marks the cached pet list as stale, then posts a PetEvent for
                                // this pet with type 5 so that listeners can react before the page
                                // closes.
                                PetManager.setPetListLoaded(false)
                                LiveEventBus.get<PetEvent>(PetEvent::class.java)
                                    .post(PetEvent.createWithType(pet!!.petId, 5))
                                getDeviceCallback()
                                finishPage()
                            } else {
                                ToastUtil.showCentered(it.message)
                            }
                        }, ToastErrorConsumer))
                }
            } else {
                this@PetDeviceFragment.bindDevice()
            }
        }
    }

    /**
     * Shared error handler that shows the throwable's message as a centered toast.
     */
    private object ToastErrorConsumer : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            ToastUtil.showCentered(it.message)
        }
    }

    /**
     * Registration path. With no IMEI, the user is asked whether to skip binding, and confirming
     * goes on to Wi-Fi setup with no device id set. With an IMEI, the lookup must return code 0
     * before the device id is stored in addPetReq and Wi-Fi setup is pushed; any other code only
     * shows the message.
     */
    fun bindDevice() {
        CommonUtil.hideKeyboard(edit)
        if (state.imei.isBlank()) {
            (context as BaseActivity).showConfirmDialog(
                "",
                "${viewModel?.addPetReq?.nickname}尚未有绑定的设备，请确认是否要跳过这一步？",
                getString(R.string.confirm),
                getString(R.string.cancel),
                null,
                object : ConfirmDialog.ConfirmListener {
                    override fun onConfirm(dialog: ConfirmDialog) {
                        dialog.dismiss()
                        getNavController(this@PetDeviceFragment)?.pushFragment(SetPetWifiFragment())
                    }
                }
            )
        } else {
            PetApi.getDeviceByImei(state.imei)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LambdaObserver<BaseBean<NetworkResponse.Entity.Device>>(Consumer {
                    if (it.code == 0) {
                        viewModel?.addPetReq?.deviceId = it.data.deviceId
                        getNavController(this@PetDeviceFragment)?.pushFragment(SetPetWifiFragment())
                    } else {
                        ToastUtil.showCentered(it.message)
                    }
                }))
        }
    }

    fun getDeviceCallback(): ((String, Long) -> Unit)? {
        return null
    }

    /**
     * Inner, so the setter can reach the fragment's viewModel.
     */
    inner class ImeiState : BaseObservable() {

        var imei: String = ""
            set(value) {
                // Each assignment is copied into addPetReq.imei; while viewModel is still null the
                // copy is skipped, so only values set after onInit reach the request.
                field = value
                viewModel?.addPetReq?.imei = value
            }

    }
}
