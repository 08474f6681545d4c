/*
 * Shows a Baidu map with the user's own position and the current pet's position, plus buttons that
 * turn the pet device's light and follow modes on and off, open the voice panel, switch the map
 * type and pick another pet. `PetManager.petHolder.currentPet` drives most of it: each new pet
 * resets the overlays and restarts a poll that fetches pet info every few seconds. That poll
 * writes the pet back into the holder and redraws its zones, and `applyPetStatus` keeps the local
 * follow and light countdowns in line with the status the server reports.
 * `viewModel.isTrackingEnabled` and `viewModel.isLocked` record whether each mode is running and
 * decide whether a button press starts or stops it. The follow and light countdowns share one
 * countdown bar, so each hides the bar only when the other timer is not running. The map-loaded
 * callback must set `viewModel.isReady` and bind the map before any zone overlays are drawn.
 */
package app.pet.map

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.comm.base.CommonActivity
import app.dialog2.ConfirmDialog
import com.uupet.R
import com.yy.eco.model.http.bean.BaseBean
import com.yy.eco.model.http.bean.NetworkResponse
import com.yy.eco.model.user.UserCenter
import com.yy.eco.ui.widget.AvatarView
import app.base.ui.ViewModelFragment
import app.base.ui.setDebouncedClickListener
import app.util.ImageLoader
import app.key.OssService
import app.util2.LambdaObserver
import app.util2.EventDispatcher
import app.util2.Logger
import app.util2.PrefUtils as PrefsUtils
import app.util2.ToastUtil
import app.util2.CommonUtil
import app.pet.event.CodeEvent
import app.pet.event.PetEvent
import app.pet.api.PetApi
import app.message.detail.MessageCenterFragment
import app.pet.setup.PetDeviceFragment
import app.pet.setup.PetManager
import app.track.map.TrackFragment
import app.voice.dialog.SelectPetDialog
import app.voice.dialog.WelcomeDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import com.trello.rxlifecycle3.android.FragmentEvent
import com.yy.eco.ui.map.MapViewModel
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback
import com.gyf.immersionbar.ImmersionBar

class MapFragment : ViewModelFragment<MapViewModel>(R.layout.fragment_map,MapViewModel::class.java),SensorEventListener {
    /**
     * Assigned in `initViews`; the click handlers, location listener, sensor callback and teardown
     * methods all read it afterwards.
     */
    lateinit var mBaiduMap: BaiduMap
    /**
     * Replaced on every `initBaiduLocation` call so that only one client runs at a time.
     */
    private var locationClient: LocationClient? = null
    /**
     * Stays true until the first location fix arrives; that first fix alone may move the camera to
     * the user and build the user's avatar marker.
     */
    private var firstLocation = true
    /**
     * Latitude and longitude stay at 0.0 until a fix arrives; the location button reads 0.0 as "no
     * fix yet" and starts the location client instead of moving the camera.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    private var accuracy = 0f
    private var locationData: MyLocationData? = null
    /**
     * Latest compass heading in whole degrees, taken from the orientation sensor and put into
     * every `MyLocationData` that is published.
     */
    private var direction = 0
    /**
     * Sensor value from the previous event, so that small changes in heading do not republish the
     * location data.
     */
    private var lastSensorValue = 0f
    private lateinit var sensorManager:SensorManager
    /**
     * A non-null value means pet polling has been started at least once; `onResume` uses this to
     * restart the poll after `onStop` disposed it.
     */
    private var petLocationTimer: LambdaObserver<BaseBean<NetworkResponse.Entity.Pet>>? = null
    private var statusTimer: LambdaObserver<Any>? = null
    /**
     * Seconds between pet-info requests after the first one, which always waits 5 seconds.
     */
    private var refreshInterval: Long = 5
    /**
     * Countdown observers for follow mode and light mode. Null means the mode was never started in
     * this fragment and disposed means its countdown ended; both states let the other mode hide
     * the shared countdown bar.
     */
    var followTimer: LambdaObserver<Long>? = null
    var lightTimer: LambdaObserver<Long>? = null
    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun isStatusBarTransparent(): Boolean {
        return false
    }

    override fun setupImmersiveBar() {
        super.setupImmersiveBar()
        // Status bar and navigation bar use fixed light colours with dark icons.
        // `fitsSystemWindows` follows `isStatusBarTransparent`, which is false here.
        ImmersionBar.with(this)
            .statusBarColor(R.color.theme_background_EDEDED)
            .fitsSystemWindows(isStatusBarTransparent())
            .navigationBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun onResume() {
        setupImmersiveBar()
        super.onResume()
        // The Baidu `MapView` needs the host's lifecycle calls forwarded to it; `onPause` and
        // `onDestroy` do the same further down.
        requireView().findViewById<MapView>(R.id.map_view).onResume()
        // Location polling that onStop ended starts again.
        if (petLocationTimer != null) startLocationPolling()
    }

    override fun lazyLoad() {
        super.lazyLoad()
        refreshPetState()
    }

    private fun refreshPetState() {
        // A pet whose `deviceId` is 0 has no bound device, so the user is asked to bind one;
        // polling still starts either way.
        if (PetManager.petHolder.currentPet.value != null && PetManager.petHolder.currentPet.value?.deviceId == 0L) {
            showBindDeviceTip()
        }
        // `startLocationPolling` does nothing while there is no current pet, but status polling
        // always starts.
        startLocationPolling()
        startStatusPolling()
    }

    override fun initViews() {
        val mapView = requireView().findViewById<MapView>(R.id.map_view)
        mBaiduMap = mapView.map
        mapView.showZoomControls(false)
        sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val locationMode = MyLocationConfiguration.LocationMode.NORMAL
        //注册方向传感器监听器
        sensorManager.registerListener(
            this,
            sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
            SensorManager.SENSOR_DELAY_UI
        )
        requireView().findViewById<ImageView>(R.id.image_location).setDebouncedClickListener {
            // The task runs only after the fine-location permission is granted. Before the first
            // fix it starts the location client; after that it just moves the camera back to the
            // last fix.
            requestLocationPermission(task = {
                if (latitude == 0.0) { initBaiduLocation() }
                else { moveToTarget() }
            })
        }
        requireView().findViewById<ImageView>(R.id.image_record).setDebouncedClickListener {
            // The record, light and follow buttons check the same things in the same order: with
            // no pet the welcome dialog opens, with no bound device the bind prompt opens, and
            // with an offline device (`online == 0`) a message is shown. Each check stops the
            // handler.
            var pet = PetManager.petHolder.currentPet.value
            if (pet ==null) {
                WelcomeDialog().show(childFragmentManager, "WelcomeDialog")
                return@setDebouncedClickListener
            }
            if (pet?.deviceId == 0L) {
                showBindDeviceTip()
                return@setDebouncedClickListener
            }
            if (pet?.online == 0) {
                showMessage("设备在离线状态下，不可操作。")
                return@setDebouncedClickListener
            }
            // The preference flag is set before the tip is shown, so the tip appears only on the
            // first press that gets past the checks and never again.
            if (!PrefsUtils.getBoolean(context, "FirstRecord", false)) {
                PrefsUtils.putBoolean(context, "FirstRecord", true)
                showTipPopup(
                    requireView().findViewById<ImageView>(R.id.image_record),
                    "点击这里，可通过声音定位到宠物的位置",
                    CommonUtil.dpToPx(200f),
                    CommonUtil.dpToPx(60f)
                )
            }
            if(PetManager.petHolder.currentPet.value!=null){
                viewModel.showVoicePanel(childFragmentManager)
            }
        }

        requireView().findViewById<ImageButton>(R.id.image_light).setDebouncedClickListener {
            val pet = PetManager.petHolder.currentPet.value
            if (pet ==null) {
                WelcomeDialog().show(childFragmentManager, "WelcomeDialog")
                return@setDebouncedClickListener
            }
            if (pet?.deviceId == 0L) {
                showBindDeviceTip()
                return@setDebouncedClickListener
            }
            if (pet.online == 0) {
                showMessage("设备在离线状态下，不可操作。")
                return@setDebouncedClickListener
            }
            if (!PrefsUtils.getBoolean(context, "FirstLight", false)) {
                PrefsUtils.putBoolean(context, "FirstLight", true)
                showTipPopup(
                    requireView().findViewById<ImageButton>(R.id.image_light),
                    "点击开启LED,在黑暗的环境中可通过LED定位宠物的位置",
                    CommonUtil.dpToPx(250f),
                    CommonUtil.dpToPx(60f)
                )
            }
            pet?.let {
                // When `isLocked` is false the light is not running, so this press asks the device
                // to turn it on (signal 1); otherwise the press turns it off.
                if (!viewModel.isLocked) {
                    PetApi.sendPetSignal(pet.petId, 1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(LambdaObserver { result ->
                            if (result.code == 0) {
                                // A success reply only means the request was accepted. The spinner
                                // stays on and the button stays disabled until polling reports
                                // `lightStatus == 1` and `startLightCountdown` clears them, or
                                // until `lightTimeoutTask` runs after 10 seconds.
                                requireView().findViewById<ProgressBar>(R.id.pb_light).visibility =
                                    View.VISIBLE
                                requireView().findViewById<ImageButton>(R.id.image_light).isClickable =
                                    false
                                EventDispatcher.getInstance().postToMainDelayed(lightTimeoutTask, 10000)
                            }
                        })
                } else {
                    stopLightMode(true)
                }
            }
        }
        requireView().findViewById<ImageButton>(R.id.image_follow).setDebouncedClickListener {
            val pet = PetManager.petHolder.currentPet.value
            if (pet == null) {
                WelcomeDialog().show(childFragmentManager, "WelcomeDialog")
                return@setDebouncedClickListener
            }
            if (pet?.deviceId == 0L) {
                showBindDeviceTip()
                return@setDebouncedClickListener
            }
            if (pet.online == 0) {
                showMessage("设备在离线状态下，不可操作。")
                return@setDebouncedClickListener
            }
            if (!PrefsUtils.getBoolean(context, "FirstFollow", false)) {
                PrefsUtils.putBoolean(context, "FirstFollow", true)
                showTipPopup(
                    requireView().findViewById<ImageButton>(R.id.image_follow),
                    "紧跟模式被开启，设备将每5秒钟更新你的宠物位置，直到10分钟倒数结束",
                    CommonUtil.dpToPx(280f),
                    CommonUtil.dpToPx(60f)
                )
            }
            pet?.let {
                // Same request flow as the light button, but for follow mode: signal 1 starts it,
                // the timeout is 30 seconds, and a failed reply shows the server's message.
                if (!viewModel.isTrackingEnabled) {
                    PetApi.sendDeviceSignal(it.petId, 1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(LambdaObserver { result ->
                            if (result.code == 0) {
                                requireView().findViewById<ProgressBar>(R.id.pb_follow).visibility =
                                    View.VISIBLE
                                requireView().findViewById<ImageButton>(R.id.image_follow).isClickable =
                                    false
                                EventDispatcher.getInstance().postToMainDelayed(followTimeoutTask, 30000)
                            } else {
                                ToastUtil.showShort(result.message)
                            }
                        })
                } else {
                    stopFollowMode(true)
                }
            }
        }
        requireView().findViewById<ImageView>(R.id.image_map_mode).setDebouncedClickListener {
            // Only switches between the normal and satellite map types; any other map type is left
            // as it is.
            when (mBaiduMap.mapType) {
                BaiduMap.MAP_TYPE_NORMAL -> mBaiduMap.mapType = BaiduMap.MAP_TYPE_SATELLITE
                BaiduMap.MAP_TYPE_SATELLITE -> mBaiduMap.mapType = BaiduMap.MAP_TYPE_NORMAL
            }
        }

        requireView().findViewById<AvatarView>(R.id.avatar_view).setDebouncedClickListener {
            val petholder = PetManager.petHolder
            // The dialog opens only when there is a pet list and a current pet, because it needs
            // the current pet's id to mark the selected row.
            if (petholder.petList.isNullOrEmpty()) return@setDebouncedClickListener
            val selectedPetId = petholder.currentPet.value?.let { it.petId } ?: return@setDebouncedClickListener
            SelectPetDialog()
                .setOnPetSelected { pet ->
                    PetManager.petHolder.currentPet.postValue(pet)
                }
                .show(
                    fragmentManager,
                    PetManager.petHolder.petList,
                    selectedPetId
                )
        }

        requireView().findViewById<ImageView>(R.id.image_message).setDebouncedClickListener {
            CommonActivity.startFragmentActivity(context, MessageCenterFragment::class.java,null)
        }
        mBaiduMap.setOnMapLoadedCallback {
            // The permission request is asynchronous, so the lines after it run at once whether or
            // not location is ever granted.
            requestLocationPermission {
                initBaiduLocation()
            }
            // `isReady` must be set and the map bound before polling starts, because the poll
            // draws zone overlays only when `isReady` is true.
            viewModel.isReady = true
            viewModel.bindMap(context,mBaiduMap)
            startLocationPolling()
        }
        PetManager.petHolder.currentPet.observe(viewLifecycleOwner) { pet ->
            if (pet != null) {
                // Every non-null pet, including a new copy of the same pet, clears the overlays
                // and restarts polling for it.
                updatePet(pet)
                //重新获取定位数据
                startLocationPolling()
                if (PetManager.petHolder.currentPet.value!= null&&PetManager.petHolder.currentPet.value?.deviceId == 0L) {
                    // The bind prompt is delayed 2 seconds, so it shows up after the map has
                    // settled rather than in the same moment the pet changes.
                    EventDispatcher.getInstance().postToMainDelayed(Runnable {
                        showBindDeviceTip()
                    },2000)
                }
            }
        }
        // Events about the current pet are handled by `type`: 1 removes its marker and zones,
        // restarts polling and reloads the list; 2 clears the voice-list flag on the marker; 3
        // uses the payload as the new avatar and rebuilds the marker bitmap. Every other event
        // reloads the pet list.
        LiveEventBus.get(PetEvent::class.java).observe(viewLifecycleOwner) { event: PetEvent ->
            val pet = PetManager.petHolder.currentPet.value
            if (pet == null) {
                refreshPetList()
            } else if (pet.petId == event.petId && event.type == 1) {
                viewModel.removeMarker()
                viewModel.removeZoneOverlays()
                startLocationPolling()
                refreshPetList()
            } else if (pet.petId == event.petId && event.type == 2) {
                viewModel.petMarkerState?.hasVoiceList = false;
            } else if (pet.petId == event.petId && event.type == 3) {
                pet.avatar = event.payload.toString()
                viewModel.createAvatarBitmap()
                requireView().findViewById<AvatarView>(R.id.avatar_view).setPetImage(pet.avatar)
            } else {
                refreshPetList()
            }
        }
        LiveEventBus.get(CodeEvent::class.java).observe(viewLifecycleOwner) {
            if (it.type==3)  {
                // 仅读取首次定位标记，不做修改
                firstLocation
            }
        }
        refreshPetList()
        requireView().findViewById<ImageView>(R.id.image_track).setDebouncedClickListener {
            CommonActivity.startFragmentActivity(context, TrackFragment::class.java,null)

        }
    }
    private fun showBindDeviceTip(){
        showConfirmDialog("请先绑定设备！",
            ConfirmDialog.ConfirmListener { dialog ->
                dialog.dismiss()
                val args = Bundle().apply {
                    // The device screen receives the current pet serialized to a JSON string by
                    // fastjson under the "pet" key.
                    putString("pet", JSON.toJSONString(PetManager.petHolder.currentPet.value))
                }
                CommonActivity.startFragmentActivity(context,PetDeviceFragment::class.java,args)
            }
        )
    }
    /**
     * Shows a short tip next to a button. `width` and `height` are in pixels, already converted
     * from dp by the callers.
     */
    private fun showTipPopup(hostView: View, desc: String, width: Int, height: Int) {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.layout_pet_map_fun_tip, null, false)
        rootView.findViewById<TextView>(R.id.text)
            .apply {
                text = desc
            }
        // The last argument makes the popup non-focusable, and `isOutsideTouchable` lets a touch
        // outside it close it.
        val win = PopupWindow(rootView, width, height, false)
        win.isOutsideTouchable = true
        // The drop-down anchor is the host's bottom-left corner. An x offset of `-width` puts the
        // popup's right edge on the host's left edge, and a y offset of `-hostView.height` lines
        // up the popup's top with the host's top, so the tip sits just left of the button.
        win.showAsDropDown(hostView, -width, -hostView.height)
        //5秒后自动消失
        EventDispatcher.getInstance().postToMainDelayed(
            Runnable {
                win.dismiss()
            }, 5_000
        )
    }

    /**
     * Switches the map to a new pet: it removes the old pet's marker and zones when the map is
     * ready, stops both countdowns, hands the pet to the view model, redraws the zones and updates
     * the avatar.
     */
    private fun updatePet(pet: NetworkResponse.Entity.Pet) {
        if (viewModel.isReady) {
            viewModel.removeMarker()
            viewModel.removeZoneOverlays()
        }
        // The countdowns belong to the previous pet, so they are disposed before the new pet is
        // set.
        followTimer?.dispose()
        lightTimer?.dispose()
        viewModel.setCurrentPet(pet)
        if (viewModel.isReady) {
            viewModel.drawZoneOverlays()
        }
        requireView().findViewById<AvatarView>(R.id.avatar_view).setPetImage(PetManager.petHolder.currentPet.value?.avatar)
    }

    /**
     * Runs `task` only when the permission is granted. A denial the user marked as permanent shows
     * a toast and opens the app's permission settings; an ordinary denial does nothing.
     */
    private fun requestLocationPermission(task: () -> Unit) {
        XXPermissions.with(this)
            .permission("android.permission.ACCESS_FINE_LOCATION")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    task()
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    if (never) {
                        ToastUtil.showShort("定位权限已被拒绝授权，请手动授予定位权限")
                        XXPermissions.startPermissionActivity(context, permissions)
                    }
                }
            })
    }
    private fun refreshPetList() {
        // The fetch is bound to `DESTROY_VIEW`, so no result arrives after the view is gone.
        PetManager.petHolder
            .fetchPetList()
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(LambdaObserver {
                viewModel.selectInitialPet(it);
                // An empty list hides the avatar and opens the welcome dialog 3 seconds later, but
                // only if the view still exists by then.
                if(it.size>0){
                    requireView().findViewById<FrameLayout>(R.id.avatar_view).visibility = View.VISIBLE
                }else{
                    requireView().findViewById<FrameLayout>(R.id.avatar_view).visibility = View.INVISIBLE
                    EventDispatcher.getInstance().postToMainDelayed(
                        Runnable {
                            if (view != null) {
                                WelcomeDialog().show(childFragmentManager, "WelcomeDialog")
                            }
                        },3000
                    )
                }

            })
    }
    /**
     * Runs 30 seconds after a successful follow request unless `startFollowCountdown` removes it
     * first. It turns off the spinner and enables the button again, and it shows a failure toast
     * if the holder still reports `switchStatus == 0`.
     */
    val followTimeoutTask = Runnable {
        requireView().findViewById<ProgressBar>(R.id.pb_follow).visibility = View.GONE
        requireView().findViewById<ImageButton>(R.id.image_follow).isClickable = true
        val pet = PetManager.petHolder.currentPet.value
        if (pet != null && pet!!.switchStatus == 0) {
            ToastUtil.showCentered("开启寻宠模式失败")
        }
    }
    /**
     * Light-mode version of `followTimeoutTask`: it runs after 10 seconds and checks `lightStatus`
     * instead.
     */
    val lightTimeoutTask = Runnable {
        requireView().findViewById<ProgressBar>(R.id.pb_light).visibility = View.GONE
        requireView().findViewById<ImageButton>(R.id.image_light).isClickable = true
        val pet = PetManager.petHolder.currentPet.value
        if (pet != null && pet!!.lightStatus == 0) {
            ToastUtil.showCentered("开启声光寻模式失败")
        }
    }

    /**
     * Starts the on-screen follow countdown once the server reports follow mode as on. `seconds`
     * is the time left; it is capped at 600, which matches the ten-minute window in
     * `applyPetStatus`.
     */
    private fun startFollowCountdown(seconds: Long) {
        viewModel.isTrackingEnabled = true
        // The request reached the device, so the pending timeout and its failure toast are
        // cancelled.
        EventDispatcher.getInstance().removeFromMain(followTimeoutTask)
        requireView().findViewById<ProgressBar>(R.id.pb_follow).visibility = View.GONE
        requireView().findViewById<ImageButton>(R.id.image_follow).isClickable = true
        requireView().findViewById<ImageButton>(R.id.image_follow).setImageResource(R.drawable.ic_pet_trace)
        // Each tick is a negative number that counts up to 0, so `-it` is the number of seconds
        // left that is shown. The tick 0 ends follow mode on screen.
        followTimer = LambdaObserver{
            if (it == 0L) {
                viewModel.isTrackingEnabled = false
                // 亮灯倒计时仍在进行时保留共用的倒计时栏
                if (lightTimer != null) {
                    // The countdown bar is shared with light mode, so it is hidden only when the
                    // light timer was never created or is already disposed.
                    if (lightTimer?.isDisposed() == true) {
                        requireView().findViewById<LinearLayout>(R.id.layout_light).visibility = View.GONE
                    }
                }else {
                    requireView().findViewById<LinearLayout>(R.id.layout_light).visibility = View.GONE
                }
                requireView().findViewById<TextView>(R.id.text_frequence_time).visibility = View.GONE
                requireView().findViewById<ImageButton>(R.id.image_follow).setImageResource(R.drawable.ic_pet_trace_def)
                requireView().findViewById<TextView>(R.id.text_gps_weak_tip).visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.layout_light).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.text_light_name).text = PetManager.petHolder.currentPet.value?.nickname
                requireView().findViewById<TextView>(R.id.text_frequence_time).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.text_frequence_time).text = viewModel.formatDuration(-it)
            }
        }
        val total = if (seconds > 600) 600 else seconds
        // `intervalRange(-total, 1 + total, 1, 1)` waits 1 second and then emits once a second.
        // For example, `seconds` = 90 gives -90, -89, ..., 0: 91 ticks, showing 90 down to 1
        // before the final 0.
        Observable.intervalRange(-total, 1 + total, 1, 1, TimeUnit.SECONDS)
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose {
                viewModel.isTrackingEnabled = false
                if (lightTimer != null) {
                    if (lightTimer?.isDisposed() == true) {
                        requireView().findViewById<LinearLayout>(R.id.layout_light).visibility = View.GONE
                    }
                }else {
                    requireView().findViewById<LinearLayout>(R.id.layout_light).visibility = View.GONE
                }
                requireView().findViewById<TextView>(R.id.text_frequence_time).visibility = View.GONE
                requireView().findViewById<ImageButton>(R.id.image_follow).setImageResource(R.drawable.ic_pet_trace_def)
                requireView().findViewById<TextView>(R.id.text_gps_weak_tip).visibility = View.GONE
            }
            .subscribe(followTimer!!)
    }
    /**
     * Asks the device to leave follow mode (signal 0) and needs a current pet. `flag` is true when
     * the user pressed the button; it adds a 5-second spinner and disables the button, while calls
     * from `applyPetStatus` pass false and change no UI.
     */
    private fun stopFollowMode(flag: Boolean) {
        PetApi.sendDeviceSignal(PetManager.petHolder.currentPet.value!!.petId, 0)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LambdaObserver{
                if (it.code == 0) {
                    viewModel.isTrackingEnabled = false
                    followTimer?.dispose()
                    if (flag) {
                        requireView().findViewById<ProgressBar>(R.id.pb_follow).visibility = View.VISIBLE
                        requireView().findViewById<ImageButton>(R.id.image_follow).isClickable = false
                        EventDispatcher.getInstance().postToMainDelayed(Runnable {
                            // The delayed step reads `view` instead of `requireView()`, so it does
                            // nothing if the view was destroyed during the 5 seconds.
                            val root = view ?: return@Runnable
                            root.findViewById<ProgressBar>(R.id.pb_follow).visibility =
                                View.GONE
                            root.findViewById<ImageButton>(R.id.image_follow).isClickable =
                                true
                        },5000)
                    }
                } else {
                    ToastUtil.showCentered(it.message)
                }
            })
    }
    /**
     * Light-mode version of `startFollowCountdown`. It marks the light as running with
     * `setLocked(true)`, which the light button reads as the "turn off" state, and it uses the
     * same tick range and 600-second cap.
     */
    private fun startLightCountdown(seconds: Long) {
        viewModel.setLocked(true)
        EventDispatcher.getInstance().removeFromMain(lightTimeoutTask)
        requireView().findViewById<ProgressBar>(R.id.pb_light).visibility = View.GONE
        requireView().findViewById<ImageButton>(R.id.image_light).isClickable = true
        requireView().findViewById<ImageButton>(R.id.image_light).setImageResource(R.drawable.ic_pet_light)
        // The countdown bar is shared with follow mode; the tick 0 hides it only when the follow
        // timer is null or already disposed.
        lightTimer = LambdaObserver {
            if (it == 0L) {
                viewModel.setLocked(false)
                // 紧跟倒计时仍在进行时保留共用的倒计时栏
                if (followTimer != null) {
                    if (followTimer?.isDisposed() == true) {
                        requireView().findViewById<LinearLayout>(R.id.layout_light).visibility = View.GONE
                    }
                }else {
                    requireView().findViewById<LinearLayout>(R.id.layout_light).visibility = View.GONE
                }
                requireView().findViewById<TextView>(R.id.text_light_time).visibility = View.GONE
                requireView().findViewById<ImageButton>(R.id.image_light).setImageResource(R.drawable.ic_pet_light_def)
            } else {
                requireView().findViewById<LinearLayout>(R.id.layout_light).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.text_light_name).text = PetManager.petHolder.currentPet.value?.nickname
                requireView().findViewById<TextView>(R.id.text_light_time).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.text_light_time).text = viewModel.formatDuration(-it)
            }
        }
        val total = if (seconds > 600) 600 else seconds
        Observable.intervalRange(-total, 1 + total, 1, 1, TimeUnit.SECONDS)
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose {
                viewModel.setLocked(false)
                requireView().findViewById<ImageButton>(R.id.image_light).setImageResource(R.drawable.ic_pet_light_def)
                if (followTimer != null) {
                    if (followTimer?.isDisposed() == true) {
                        requireView().findViewById<LinearLayout>(R.id.layout_light).visibility = View.GONE
                    }
                }else {
                    requireView().findViewById<LinearLayout>(R.id.layout_light).visibility = View.GONE
                }
                requireView().findViewById<TextView>(R.id.text_light_time).visibility = View.GONE
            }
            .subscribe(lightTimer!!)
    }
    /**
     * Asks the device to turn off the light (signal 0). With no current pet it does nothing, and
     * `flag` controls the 5-second spinner the same way as in `stopFollowMode`.
     */
    private fun stopLightMode(flag: Boolean) {
        PetManager.petHolder.currentPet.value?.let {
            PetApi.sendPetSignal(it.petId, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LambdaObserver {
                    if (it.code == 0) {
                        viewModel.setLocked(false)
                        lightTimer?.dispose()
                        if (flag) {
                            requireView().findViewById<ProgressBar>(R.id.pb_light).visibility =
                                View.VISIBLE
                            requireView().findViewById<ImageButton>(R.id.image_light).isClickable = false
                            EventDispatcher.getInstance().postToMainDelayed(Runnable {
                                val root = view ?: return@Runnable
                                root.findViewById<ProgressBar>(R.id.pb_light).visibility =
                                    View.GONE
                                root.findViewById<ImageButton>(R.id.image_light).isClickable =
                                    true
                            },5000)
                        }
                    } else {
                        ToastUtil.showCentered(it.message)
                    }
                })
        }
    }
    /**
     * Keeps the local countdowns in line with the pet status the server sends on each poll.
     * `switchTime` and `lightTime` are compared with `System.currentTimeMillis()`, so they are
     * epoch milliseconds.
     */
    private fun applyPetStatus(pet: NetworkResponse.Entity.Pet) {
        if (pet.switchStatus == 1 && !viewModel.isTrackingEnabled) {
            // A mode that was switched on less than 600000 ms (ten minutes) ago resumes its
            // countdown with the time left. For example, `switchTime` 120 seconds ago gives 600 -
            // 120 = 480 seconds. An older switch-on is turned off on the device without any
            // spinner.
            if (System.currentTimeMillis() - pet.switchTime < 600000) {
                startFollowCountdown((600 - (System.currentTimeMillis() - pet.switchTime) / 1000) as Long)
            } else {
                stopFollowMode(false)
            }
        }
        // When the server reports follow mode as off, a countdown still running here is disposed,
        // which resets its UI.
        if (pet.switchStatus == 0 && followTimer != null && !followTimer!!.isDisposed()) {
            followTimer!!.dispose()
        }
        if (pet.lightStatus == 1 && !viewModel.isLocked) {
            if (System.currentTimeMillis() - pet.lightTime < 600000) {
                startLightCountdown((600 - (System.currentTimeMillis() - pet.lightTime) / 1000) as Long)
            } else {
                stopLightMode(false)
            }
        }
        if (pet.lightStatus == 0 && lightTimer != null && !lightTimer!!.isDisposed()) {
            lightTimer!!.dispose()
        }
        // The weak-GPS tip shows only while follow mode is running and the device reports `GPS ==
        // 0`.
        if(viewModel.isTrackingEnabled && pet.GPS==0){
            requireView().findViewById<TextView>(R.id.text_gps_weak_tip).visibility = View.VISIBLE
        }else{
            requireView().findViewById<TextView>(R.id.text_gps_weak_tip).visibility = View.GONE
        }
    }
    private fun cancelLocationPolling() {
        if (petLocationTimer != null && !petLocationTimer!!.isDisposed()) {
            petLocationTimer!!.dispose()
        }
    }
    /**
     * Restarts pet polling. The previous subscription is cancelled first, so only one poll runs at
     * a time. With no current pet it returns before cancelling anything.
     */
    private fun startLocationPolling() {
        if( PetManager.petHolder.currentPet.value == null) return
        cancelLocationPolling()
        petLocationTimer = LambdaObserver {
            if (it.code == 0) {
                Logger.log("getPetLocation: " + it.data.toString())
                PetManager.petHolder.updatePet(it.data)
                // Every successful reply calls `markReady` on the view model; the zone overlays
                // are redrawn only when the map has loaded.
                viewModel.markReady()
                //画电子栅栏
                if (viewModel.isReady) {
                    viewModel.drawZoneOverlays()
                }
                applyPetStatus(it.data)
                requireView().findViewById<AvatarView>(R.id.avatar_view).setPetImage(PetManager.petHolder.currentPet.value?.avatar)
            }
        }
        // The first request goes out after 5 seconds and then every `refreshInterval` seconds on
        // the IO scheduler. `concatMap` waits for each request to finish before starting the next,
        // and the current pet is read again on every tick, so a pet switch takes effect on the
        // next tick.
        Observable.interval(5, refreshInterval, TimeUnit.SECONDS, Schedulers.io())
            .concatMap {
                val pet = PetManager.petHolder.currentPet.value
                if (pet != null) PetApi.getPetInfo(pet.petId) else null
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(petLocationTimer!!)
    }
    private fun cancelStatusPolling() {
        if (statusTimer != null && !statusTimer!!.isDisposed()) {
            statusTimer!!.dispose()
        }
    }
    /**
     * Ticks right away and then every 10 seconds. On each tick it asks the view model to refresh
     * the pet marker, but only while there is a current pet. Starting it again cancels the
     * previous subscription first.
     */
    private fun startStatusPolling() {
        cancelStatusPolling()
        statusTimer = LambdaObserver {
              if(PetManager.petHolder.currentPet.value!=null){
                  viewModel.updateMarker(context)
              }
        }
        Observable.interval(0, 10, TimeUnit.SECONDS, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(statusTimer!!)
    }

    private fun initBaiduLocation() {
        mBaiduMap.isMyLocationEnabled = true
        // The old client is stopped before a new one is built, so repeated calls do not leave old
        // clients running. If construction throws, `locationClient` stays null and the `?.` calls
        // below do nothing.
        try {
            locationClient?.stop()
            locationClient = null
            locationClient = LocationClient(context)
        } catch (ignored: Exception) {
        }
        LocationClient.setAgreePrivacy(true)
        val option = LocationClientOption()
        option.isOpenGps = true
        // The coordinates are requested as bd09ll, the latitude/longitude system the Baidu map
        // draws in, so fixes can go straight into `MyLocationData`.
        option.setCoorType("bd09ll") // 设置坐标类型
        // Asks for a new fix every 1000 ms.
        option.setScanSpan(1000)
        locationClient?.locOption = option
        // A new listener is registered on each new client.
        val myLocationListener = MyLocationListener()
        locationClient?.registerLocationListener(myLocationListener)
        locationClient?.start()
    }
    /**
     * Receives fixes from the location client, stores them in the fragment's fields for the sensor
     * callback and the location button, and publishes them to the map's my-location layer.
     */
    private inner class MyLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(bdLocation: BDLocation?) {
            if (bdLocation == null) {
                return
            }
            // Fixes that arrive after the view is gone are dropped, so the map is never touched
            // then.
            if (view?.findViewById<MapView>(R.id.map_view) == null) {
                return
            }
            latitude = bdLocation.latitude
            longitude = bdLocation.longitude
            accuracy = bdLocation.radius
            locationData = MyLocationData.Builder()
                .accuracy(bdLocation.radius)
                .direction(direction.toFloat())
                .latitude(bdLocation.latitude)
                .longitude(bdLocation.longitude)
                .build()
            mBaiduMap.setMyLocationData(locationData)
            if (firstLocation) {
                firstLocation = false
                // && binds tighter than ||, so the last clause is (latitude == 0.0 && longitude ==
                // 0.0). The map centres on the user only when there is no pet, no bound device, or
                // no pet position.
                if (PetManager.petHolder.currentPet.value == null || PetManager.petHolder.currentPet.value!!.deviceId == 0L || PetManager.petHolder.currentPet.value!!.latitude == 0.0 && PetManager.petHolder.currentPet.value!!.longitude == 0.0) {
                    val latLng = LatLng(bdLocation.latitude, bdLocation.longitude)
                    val statusBuilder = MapStatus.Builder()
                    statusBuilder.target(latLng).zoom(MapViewModel.zoomLevel)
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(statusBuilder.build()))
                }
                // The avatar marker is built once, after the first fix has turned the my-location
                // layer on.
                changeMyLocationMarker()
            }
        }
    }

    /**
     * Replaces the default my-location icon with the user's small avatar in a circle, using a
     * default image when loading fails. The image loads on the IO dispatcher and the map is
     * updated on the caller's context.
     */
    fun changeMyLocationMarker() {
        async {
            val markerView = LayoutInflater.from(context)
                .inflate(R.layout.layout_my_marker, null)
            val avatar = withContext(Dispatchers.IO) {
                ImageLoader.loadCircle(
                    OssService.getInstance().resolveAvatarUrl(
                        UserCenter.getInstance().smallAvatarUrl),
                    20)
            }
            if (avatar != null) {
                markerView.findViewById<ImageView>(R.id.image).setImageBitmap(avatar)
            } else {
                markerView.findViewById<ImageView>(R.id.image)
                    .setImageResource(R.drawable.ic_def_avatar)
            }
            val markerIcon = BitmapDescriptorFactory.fromView(markerView)
            val myLocationConfiguration =
                MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, markerIcon)
            // Both accuracy-circle colours are set to transparent, so only the avatar marker
            // shows.
            myLocationConfiguration.accuracyCircleFillColor = resources.getColor(R.color.transparent)
            myLocationConfiguration.accuracyCircleStrokeColor = resources.getColor(R.color.transparent)
            mBaiduMap.setMyLocationConfiguration(myLocationConfiguration)
            // The map has been given the configuration at this point, so the descriptor built from
            // the view is recycled.
            markerIcon.recycle()
        }
    }
    override fun stopPolling() {
        super.stopPolling()
        // Cancels both polls in addition to the base class's own polling shutdown.
        cancelLocationPolling()
        cancelStatusPolling()
    }
    /**
     * Moves the camera to the last user fix at the view model's zoom level. The location button
     * calls it only when a fix exists.
     */
    private fun moveToTarget() {
        val latLng = LatLng(latitude, longitude)
        val statusBuilder = MapStatus.Builder()
        statusBuilder.target(latLng)
            .zoom(MapViewModel.zoomLevel)
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(statusBuilder.build()))
    }
    override fun onSensorChanged(sensorEvent: SensorEvent) {
        val value = sensorEvent.values[0]
        // The comparison is with the previous event, not with the last heading that was published.
        // Steady drift in small steps, such as 10.0 to 10.8 to 11.6, never passes the 1-degree
        // test.
        if (Math.abs(value - lastSensorValue) > 1.0) {
            direction = value.toInt()
            // Reuses the last stored fix with the new heading, so the marker turns without waiting
            // for the next location update. Before the first fix the stored position is 0.0, 0.0.
            locationData = MyLocationData.Builder()
                .accuracy(accuracy)
                .direction(direction.toFloat())
                .latitude(latitude)
                .longitude(longitude)
                .build()
            mBaiduMap.setMyLocationData(locationData)
        }
        lastSensorValue = value
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<MapView>(R.id.map_view).onPause()
    }

    override fun onStop() {
        super.onStop()
        // Only pet polling stops here, and `petLocationTimer` keeps its reference so that
        // `onResume` can restart it. Status polling keeps running.
        if (petLocationTimer != null) {
            petLocationTimer!!.dispose()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops location updates and turns off the my-location layer. The `MapView` is destroyed
        // only if the view still exists.
        if (locationClient != null) {
            locationClient!!.stop()
        }
        mBaiduMap.isMyLocationEnabled = false
        val mapView = view?.findViewById<MapView>(R.id.map_view)
        mapView?.onDestroy()
    }

    override fun onDestroyView() {
        sensorManager.unregisterListener(this)
        // The timeout tasks call `requireView()`, so they are removed before the view goes away;
        // otherwise they would run on a destroyed view.
        EventDispatcher.getInstance().removeFromMain(followTimeoutTask)
        EventDispatcher.getInstance().removeFromMain(lightTimeoutTask)
        mBaiduMap.clear()
        val mapView = requireView().findViewById<MapView>(R.id.map_view)
        mapView?.onDestroy()
        super.onDestroyView()
    }
}
