/*
 * Lets the user bind a device to the current pet by a typed or QR-scanned IMEI, unbind it, or ask
 * the server to reboot it. initContent takes the pet from PetInfoFragViewModel and wraps its IMEI
 * in a DeviceData object bound to the layout. If that IMEI is non-blank at startup, the screen
 * switches to bound mode. The next button then either clears the pet's deviceId or looks the
 * device up by IMEI and stores its deviceId on the pet. Both success paths reset PetManager's
 * petListLoaded flag, call onImeiChanged, post a delayed PetEvent and finish the activity.
 */
package app.family.removal

import android.Manifest
import android.util.AndroidException
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BaseObservable
import app.base.ui.BaseLayoutFragment
import app.base.ui.finishActivity
import app.base.ui.getNavController
import app.base.ui.getViewModelWithActivity
import app.base.ui.setDebouncedClickListener
import app.pet.api.PetApi
import app.pet.event.PetEvent
import app.pet.setup.PetManager
import app.qrcode.QrScanFragment
import app.ui.binding2.ScanInputBinding
import app.util2.CommonUtil
import app.util2.EventDispatcher
import app.util2.LambdaObserver
import app.util2.Logger
import app.util2.ToastUtil
import com.alibaba.fastjson.JSON
import com.jeremyliao.liveeventbus.LiveEventBus
import com.uupet.R
import com.yy.eco.model.http.bean.BaseBean
import com.yy.eco.model.http.bean.NetworkResponse
import com.yy.eco.ui.mine.PetInfoFragViewModel
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class ChangePetDeviceFragment : BaseLayoutFragment(com.uupet.R.layout.fragment_change_pet_device) {

    /**
     * Assigned at the start of initContent and must be set before DeviceData is built, because
     * DeviceData's initializer reads pet.imei.
     */
    private lateinit var pet: NetworkResponse.Entity.Pet

    /**
     * Holds the IMEI shown in the input; code that writes imei calls notifyChange afterwards so
     * the bound views refresh.
     */
    private lateinit var data: DeviceData

    /**
     * Optional listener set through setOnImeiChanged; it gets the new IMEI after a successful
     * bind, or an empty string after an unbind.
     */
    private var onImeiChanged: ((String) -> Unit)? = null

    /**
     * Decides what the next button does: true unbinds, false binds the entered IMEI or goes back
     * when it is blank.
     */
    private var deviceBound = false

    override fun initContent() {
        setupHeader("设备设置", true)
        activity?.let {
            val viewModel = getViewModelWithActivity(this, it, PetInfoFragViewModel::class.java)
            pet = viewModel.pet
        }
        Logger.log(JSON.toJSONString(pet))

        // Built only after pet is assigned; a null or empty pet.imei becomes "" here.
        data = DeviceData()
        (binding as ScanInputBinding).setViewModel(data)

        requireView().findViewById<ImageView>(R.id.image_scan).setDebouncedClickListener {
            // The camera permission is requested on every tap of the scan icon; once granted, a
            // QrScanFragment is pushed and its result replaces the IMEI.
            val permissionRequest = XXPermissions.with(this)
            permissionRequest.permission(Manifest.permission.CAMERA)
            permissionRequest.request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    val qrScanFragment = QrScanFragment()
                    qrScanFragment.setResultCallback { s ->
                        data.imei = s
                        // imei has no notifying setter, so notifyChange is what makes the binding
                        // show the scanned value.
                        data.notifyChange()
                    }
                    getNavController(this@ChangePetDeviceFragment)?.pushFragment(qrScanFragment)
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    // only when the user blocked the prompt: point to the settings page
                    if (doNotAskAgain) {
                        ToastUtil.showCentered("相机权限已被拒绝授权，请手动授予相机权限")
                        XXPermissions.startPermissionActivity(requireContext(), permissions)
                    }
                }
            })
        }
        // A non-blank IMEI at startup means a device is already bound, so the input is locked, the
        // scan icon hidden, the button relabelled and deviceBound set, and the next tap unbinds.
        if (!data.imei.isBlank()) {
            requireView().findViewById<EditText>(R.id.edit).isEnabled = false
            requireView().findViewById<Button>(R.id.btn_next).text = "移除"
            requireView().findViewById<ImageView>(R.id.image_scan).visibility = View.GONE
            deviceBound = true
        }
        requireView().findViewById<Button>(R.id.btn_next).setDebouncedClickListener {
            if (deviceBound) {
                // Unbinding writes the string "0" into the pet's deviceId field on the server; the
                // local reset below runs only when the response code is 0, otherwise the server
                // message is shown in a toast.
                PetApi.updatePetField(pet.petId, "deviceId", "0")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        LambdaObserver<BaseBean<Any?>> { baseBean ->
                            if (baseBean.code == 0) {
                                pet.imei = ""
                                data.imei = ""
                                data.notifyChange()
                                requireView().findViewById<EditText>(R.id.edit).isEnabled = true
                                requireView().findViewById<Button>(R.id.btn_next).text = "绑定设备"
                                requireView().findViewById<ImageView>(R.id.image_scan).visibility = View.VISIBLE
                                deviceBound = false
                                onImeiChanged?.invoke(data.imei)
                                PetManager.instance.petListLoaded = false
                                // On this path the PetEvent fires 2000 ms after finishActivity has
                                // already been called.
                                EventDispatcher.getInstance().postToMainDelayed({
                                    LiveEventBus.get(PetEvent::class.java).post(PetEvent.create())
                                }, 2000)
                                finishActivity()
                            } else {
                                ToastUtil.showCentered(baseBean.message)
                            }
                        }
                    )
            } else {
                // With no IMEI entered, the button only pops this fragment.
                if (data.imei.isBlank()) {
                    getNavController(this)?.popBackStack()
                } else {
                    // Binding is a two-step chain: concatMap starts the deviceId update only after
                    // the IMEI lookup emits, using the deviceId that the lookup returned.
                    PetApi.getDeviceByImei(data.imei)
                        .concatMap {
                            if (it.code != 0) {
                                // Throwing ends the chain and routes the lookup's message to the
                                // error consumer below, which shows it in a toast.
                                throw AndroidException(it.message)
                            }
                            // This event is scheduled as soon as the lookup succeeds, before the
                            // update has replied, so it fires after 2000 ms whatever the update
                            // returns.
                            EventDispatcher.getInstance().postToMainDelayed({
                                LiveEventBus.get(PetEvent::class.java).post(PetEvent.create())
                            }, 2000)
                            // The numeric deviceId becomes a string by concatenation with "".
                            PetApi.updatePetField(pet.petId, "deviceId", "" + it.data.deviceId)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            LambdaObserver<BaseBean<Any?>>(Consumer { baseBean ->
                                if (baseBean.code == 0) {
                                    CommonUtil.hideKeyboard(requireView().findViewById<EditText>(R.id.edit))
                                    pet.imei = data.imei
                                    PetManager.instance.petListLoaded = false
                                    onImeiChanged?.invoke(data.imei)
                                    // The event carries this pet's id and type 5 and is sent 1000
                                    // ms after the success response.
                                    EventDispatcher.getInstance().postToMainDelayed({
                                        LiveEventBus.get(PetEvent::class.java)
                                            .post(PetEvent.createWithType(pet.petId, 5))
                                    }, 1000)
                                    finishActivity()
                                } else {
                                    ToastUtil.showCentered(baseBean.message)
                                }
                            },
                            Consumer { throwable -> ToastUtil.showCentered(throwable.message) })
                        )
                }
            }
        }
        requireView().findViewById<TextView>(R.id.tv_restart).setDebouncedClickListener {
            Logger.log("${pet.imei} ${pet.petId}")
            // Rebooting needs a bound IMEI; without one, the user sees a toast and the activity
            // finishes without any request.
            if (pet.imei == null || pet.imei.isBlank()) {
                ToastUtil.showShort("请先完成绑定设备，重启设备不可用!")
                finishActivity()
                return@setDebouncedClickListener
            }
            // On a response, both dismissing the dialog and the success toast are delayed by 2000
            // ms; on an error, the dialog is dismissed at once.
            showLoadingMessage("重启中...")
            PetApi.rebootDevice(pet.petId, pet.imei)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    LambdaObserver<BaseBean<NetworkResponse.RebootDeviceInfo>>(Consumer { baseBean ->
                        EventDispatcher.getInstance().postToMainDelayed({ dismissLoadingDialog() }, 2000)
                        if (baseBean.code == 0) {
                            EventDispatcher.getInstance().postToMainDelayed({
                                ToastUtil.showLong("重启成功!")
                            }, 2000)
                        } else {
                            ToastUtil.showCentered(baseBean.message)
                        }
                    },
                    Consumer { throwable ->
                        dismissLoadingDialog()
                        ToastUtil.showCentered(throwable.message)
                    })
                )
        }
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the fragment.
     */
    fun setOnImeiChanged(change: (String) -> Unit): ChangePetDeviceFragment {
        onImeiChanged = change
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Inner so its initializer can read the fragment's pet; a blank but non-empty IMEI is kept as
     * is, and the isBlank checks then treat it as unbound.
     */
    inner class DeviceData : BaseObservable() {
        var imei: String = if (pet.imei.isNullOrEmpty()) "" else pet.imei
    }
}
