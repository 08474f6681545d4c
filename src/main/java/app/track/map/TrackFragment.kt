/*
 * Shows a pet's daily track on a Baidu map alongside the user's own position, and offers buttons
 * that send commands to the pet's device. Whenever the fragment becomes visible it asks for fine
 * location permission; a grant runs initMap, which starts the location client, and once the map
 * has loaded, the calendar's selected date is passed to loadTracesForDate. That method fetches one
 * day of trace points, stores them in traceList and hands them to the view model for drawing.
 * updateSeekBar then maps seek-bar positions onto list indexes. Changes to PetManager's
 * current-pet LiveData, and avatar events on the event bus, refresh the avatar and reload the
 * traces.
 */
package app.track.map

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import app.base.ui.ViewModelFragment
import app.base.ui.setDebouncedClickListener
import app.dialog2.ConfirmDialog
import app.pet.api.PetApi
import app.pet.event.PetEvent
import app.pet.setup.PetDeviceFragment
import app.pet.setup.PetManager
import app.message.detail.MessageCenterFragment
import app.share.pet.ShareTrackFragment
import app.ui.binding2.ImageItemBinding
import app.ui.binding2.ItemTextBinding
import app.util.BitmapUtils
import app.util.ImageLoader
import app.util2.CommonUtil
import app.util2.EventDispatcher
import app.util2.FileUtils
import app.util2.LambdaObserver
import app.util2.PrefUtils as PrefsUtils
import app.util2.ToastUtil
import app.key.OssService
import app.voice.dialog.SelectPetDialog
import app.voice.dialog.WelcomeDialog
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
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.comm.base.CommonActivity
import com.uupet.R
import com.yy.eco.model.http.bean.BaseBean
import com.yy.eco.model.http.bean.NetworkResponse
import com.yy.eco.model.user.UserCenter
import com.yy.eco.ui.map.MapViewModel
import com.yy.eco.ui.track.TrackViewModel
import com.yy.eco.ui.track.widget.CalendarView
import com.yy.eco.ui.track.widget.VerticalSeekBar
import com.yy.eco.ui.widget.AvatarView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Hands the track layout and the TrackViewModel class to ViewModelFragment. The inherited
 * viewModel draws traces, focuses single points and holds the tracking flag and current pet that
 * the members below read and set.
 */
class TrackFragment : ViewModelFragment<TrackViewModel>(com.uupet.R.layout.fragment_track, TrackViewModel::class.java) {

    /**
     * Set by setUserVisibleHint and cleared by whichever of setUserVisibleHint or onResume runs
     * the visibility work first, so that work runs once for each time the fragment becomes
     * visible.
     */
    private var userVisible: Boolean = false
    /**
     * Assigned only in initMap. onDestroy, onDestroyView, loadTracesForDate and the map buttons
     * all read it, so they depend on initMap having run; initViews calls initMap before it wires
     * any listener.
     */
    lateinit var baiduMap: BaiduMap
    /**
     * Nullable because its construction in initMap sits inside a try. Every use goes through a
     * safe call, so a failed construction just leaves location updates off.
     */
    private var locationClient: LocationClient? = null
    /**
     * Latest fix written by MyLocationListener. The location button treats a latitude of 0.0 as
     * having no fix yet and rebuilds the map instead of animating to the position.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    private var myLocationData: MyLocationData? = null
    /**
     * Trace points for the selected day. Seek-bar progress i selects element i. The share text
     * reads the last element as the start time and element 0 as the end time.
     */
    var traceList: List<NetworkResponse.Entity.TraceData>? = null

    /**
     * Posted 30000 ms after the server accepts a follow signal. It hides the follow progress bar
     * and makes the button clickable again, then shows a centered failure toast if the current
     * pet's switchStatus is still 0. It returns early when the fragment no longer has a view,
     * because it runs on a delay.
     */
    val followRunnable: Runnable = Runnable {
        val root = view ?: return@Runnable
        root.findViewById<ProgressBar>(R.id.pb_follow).visibility = View.GONE
        root.findViewById<ImageButton?>(R.id.image_follow)!!.setClickable(true)
        val currentPet: NetworkResponse.Entity.Pet? = PetManager.getCurrentPet().getValue()
        if (currentPet != null && currentPet.switchStatus == 0) {
            ToastUtil.showCentered("开启寻宠模式失败")
        }
    }
    /**
     * Light-signal counterpart of followRunnable: posted 10000 ms after an accepted light signal,
     * it restores the light button and toasts if lightStatus is still 0.
     */
    val lightRunnable: Runnable = Runnable {
        val root = view ?: return@Runnable
        root.findViewById<ProgressBar>(R.id.pb_light).visibility = View.GONE
        root.findViewById<ImageButton?>(R.id.img_light)!!.setClickable(true)
        val currentPet: NetworkResponse.Entity.Pet? = PetManager.getCurrentPet().getValue()
        if (currentPet != null && currentPet.lightStatus == 0) {
            ToastUtil.showCentered("开启声光寻模式失败")
        }
    }

    override fun shouldShowTitle(): Boolean {
        return false
    }

    override fun shouldShowBack(): Boolean {
        return false
    }

    /**
     * If the fragment becomes visible while attached to an activity, this runs permission,
     * trace-move and binding checks at once and clears the flag. With no activity, the flag stays
     * true, so onResume runs the same sequence later.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        if (userVisible && activity != null) {
            userVisible = false
            requestLocationPermission()
            viewModel.scheduleMoveToCurrentTrace()
            checkDeviceBinding()
        }
    }

    /**
     * Runs any pending visibility work, then forwards the resume to the MapView, which must mirror
     * the host's lifecycle calls.
     */
    override fun onResume() {
        super.onResume()
        if (userVisible) {
            userVisible = false
            requestLocationPermission()
            viewModel.scheduleMoveToCurrentTrace()
            checkDeviceBinding()
        }
        requireView().findViewById<MapView?>(R.id.map_view)!!.onResume()
    }

    /**
     * Picks one of three outcomes. With no current pet it shows the welcome dialog. With a pet
     * whose deviceId is 0 it asks the user to bind a device, and on confirm opens
     * PetDeviceFragment with the pet serialized as JSON under "pet". With a bound pet it does
     * nothing.
     */
    private fun checkDeviceBinding() {
        val petManager = PetManager.instance
        if (petManager.getCurrentPet().getValue() == null) {
            val dialog = WelcomeDialog()
            dialog.show(childFragmentManager, "WelcomeDialog")
        } else if (petManager.getCurrentPet().getValue() != null && petManager.getCurrentPet().getValue()!!
                .deviceId == 0L
        ) {
            showConfirmDialog("请先绑定设备！", ConfirmDialog.ConfirmListener { dialog ->
                dialog.dismiss()
                val b: Bundle? = Bundle()
                b!!.putString("pet", JSON.toJSONString(PetManager.getCurrentPet().getValue()))
                CommonActivity.startFragmentActivity(context, PetDeviceFragment::class.java, b)
            })
        }
    }

    /**
     * Forwards the pause to the MapView to keep it in step with the fragment lifecycle.
     */
    override fun onPause() {
        super.onPause()
        requireView().findViewById<MapView?>(R.id.map_view)!!.onPause()
    }

    /**
     * Stops location updates, turns off the my-location layer and clears overlays. The view can
     * already be gone at this point, so the MapView is looked up through a safe call.
     */
    override fun onDestroy() {
        super.onDestroy()
        locationClient?.stop()
        baiduMap.setMyLocationEnabled(false)
        baiduMap.clear()
        val mapView: MapView? = view?.findViewById<MapView?>(R.id.map_view)
        mapView?.onDestroy()
    }

    /**
     * Clears overlays and destroys the MapView before calling super, so requireView can still
     * return the view.
     */
    override fun onDestroyView() {
        baiduMap.clear()
        val mapView: MapView? = requireView().findViewById<MapView?>(R.id.map_view)
        mapView?.onDestroy()
        super.onDestroyView()
    }

    /**
     * A grant runs initMap again, which replaces the location client. A denial is ignored
     * silently, unlike in requestLocationWithCallback, which can send the user to the settings
     * screen.
     */
    private fun requestLocationPermission() {
        XXPermissions.with(this)
            .permission("android.permission.ACCESS_FINE_LOCATION")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    initMap()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                }
            })
    }

    /**
     * Reloads the calendar's selected day only while viewModel reports tracking. onMapLoaded sets
     * that flag, so calls made before the map has loaded do nothing.
     */
    fun refreshCalendar() {
        if (viewModel.isTracking()!!) {
            val calendar = view?.findViewById<CalendarView?>(R.id.calendar_view)
            if (calendar != null) {
                val date: Date? = calendar.getSelectedDate()
                if (date != null) {
                    loadTracesForDate(date)
                }
            }
        }
    }

    /**
     * initMap runs first because the listeners wired below use baiduMap.
     */
    override fun initViews() {
        initMap()

        val ivBack: ImageView = requireView().findViewById<ImageView?>(R.id.iv_back)!!
        ivBack.setOnClickListener(View.OnClickListener { v -> navigateBack() })

        val imageMessage: ImageView = requireView().findViewById<ImageView?>(R.id.image_message)!!
        setDebouncedClickListener(imageMessage, { v ->
            CommonActivity.startFragmentActivity(
                context,
                MessageCenterFragment::class.java,
                null
            )
        })

        val petManager = PetManager.instance
        val myValue = petManager.getCurrentPet().getValue()
        if (myValue != null) {
            requireView().findViewById<AvatarView?>(R.id.avatar_view)!!.setVisibility(View.VISIBLE)
            requireView().findViewById<AvatarView?>(R.id.avatar_view)!!.setPetImage(myValue.avatar)
        }

        // A PetEvent of type 3 for the current pet carries a new avatar in its payload. The avatar
        // is copied into the in-memory pet and redrawn. The observer is tied to the view's
        // lifecycle.
        LiveEventBus.get(PetEvent::class.java).observe(getViewLifecycleOwner(), Observer { petEvent ->
            val myValue = petManager.getCurrentPet().getValue()
            if (myValue != null && myValue.petId == petEvent.petId && petEvent.type == 3) {
                myValue.avatar = petEvent.payload.toString()
                requireView().findViewById<AvatarView?>(R.id.avatar_view)!!.setPetImage(myValue.avatar)
            }
        })

        val calendarView = requireView().findViewById<CalendarView?>(R.id.calendar_view)
        calendarView?.setOnDateListener { date ->
            loadTracesForDate(date)
        }

        // viewModel.pet must be set before loadTracesForDate, which takes the pet id from it. When
        // the pet is null, the avatar is hidden but keeps its space in the layout, because it is
        // set to INVISIBLE rather than GONE.
        petManager.getCurrentPet().observe(viewLifecycleOwner, Observer { pet ->
            if (pet != null) {
                requireView().findViewById<AvatarView?>(R.id.avatar_view)!!.setVisibility(View.VISIBLE)
                requireView().findViewById<AvatarView?>(R.id.avatar_view)!!.setPetImage(pet.avatar)
                viewModel.pet = pet

                val calendar = requireView().findViewById<CalendarView?>(R.id.calendar_view)
                if (calendar != null) {
                    val date: Date? = calendar.getSelectedDate()
                    if (date != null) {
                        loadTracesForDate(date)
                    }
                }
            } else {
                requireView().findViewById<AvatarView?>(R.id.avatar_view)!!.setVisibility(View.INVISIBLE)
            }
        })

        // Called before any traces load, so traceList is usually still null and the seek bar
        // starts disabled.
        updateSeekBar()
        // Progress indexes into traceList directly. For example, with 3 points the maximum is 2,
        // so releasing at 2 shows the third point's HH:mm time and focuses the map on it.
        requireView().findViewById<VerticalSeekBar?>(R.id.seek_bar)!!
            .setTouchUpCallback { progress ->
                requireView().findViewById<TextView?>(R.id.text_time)!!.visibility = View.VISIBLE
                requireView().findViewById<TextView?>(R.id.text_time)!!.text =
                    SimpleDateFormat("HH:mm").format(
                        traceList?.get(progress)?.date
                    )
                traceList?.get(progress)?.let {
                    viewModel.focusTrace(it)
                }
            }

        // Toggles between the normal and the satellite map.
        val imageMapMode: ImageButton = requireView().findViewById<ImageButton?>(R.id.image_map_mode)!!
        // Switches only between normal and satellite maps; any other map type is left unchanged.
        setDebouncedClickListener(imageMapMode, { v ->
            when (baiduMap.getMapType()) {
                BaiduMap.MAP_TYPE_NORMAL -> baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE)
                BaiduMap.MAP_TYPE_SATELLITE -> baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL)
                else -> {}
            }
        })

        val avatarView: AvatarView = requireView().findViewById<AvatarView?>(R.id.avatar_view)!!
        // Does nothing when the pet list is null or empty. A pet picked in the dialog is posted to
        // the current-pet LiveData, whose observer in this method updates the avatar and reloads
        // that pet's traces. The current pet's id is passed along with the list.
        setDebouncedClickListener(avatarView, { v ->
            val pets = petManager.getPetList() ?: return@setDebouncedClickListener
            if (pets.isEmpty()) return@setDebouncedClickListener

            val dialog = SelectPetDialog()
            dialog.setOnPetSelected { pet ->
                petManager.getCurrentPet().postValue(pet)
            }
            dialog.show(
                fragmentManager,
                pets,
                petManager.getCurrentPet().getValue()!!.petId!!
            )
        })

        val imageFollow: ImageButton? = requireView().findViewById<ImageButton?>(R.id.image_follow)
        // Checks in order: no pet shows the welcome dialog, an unbound device shows the bind
        // dialog, and otherwise the follow signal (type 1) is sent. The FirstFollow preference is
        // written before the tip appears, so the tip is shown only once per install. On server
        // code 0 the button is locked with a spinner until followRunnable fires 30000 ms later.
        // Any other code toasts the server's message.
        setDebouncedClickListener(imageFollow!!, { v ->
            if (petManager.getCurrentPet().getValue() == null) {
                WelcomeDialog().show(childFragmentManager, "WelcomeDialog")
            } else if (petManager.getCurrentPet().getValue()!!.deviceId == 0L) {
                showBindDeviceDialog()
            } else {
                if (!PrefsUtils.getBoolean(context, "FirstFollow", false)) {
                    PrefsUtils.putBoolean(context, "FirstFollow", true)
                    val imageFollow: ImageButton? =
                        requireView().findViewById<ImageButton?>(R.id.image_follow)
                    showTipPopup(
                        imageFollow!!,
                        "紧跟模式被开启，设备将每5秒钟更新你的宠物位置，直到10分钟倒数结束",
                        CommonUtil.dp(280f),
                        CommonUtil.dp(60f)
                    )
                }

                if (petManager.getCurrentPet().getValue() != null) {
                    viewModel.isFollowing()
                    PetApi.sendDeviceSignal(petManager.getCurrentPet().getValue()!!.petId!!, 1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(LambdaObserver<BaseBean<Any>?>(Consumer { bean: BaseBean<Any>? ->
                            if (bean!!.code == 0) {
                                requireView().findViewById<ProgressBar>(R.id.pb_follow)
                                    .setVisibility(View.VISIBLE)
                                requireView().findViewById<ImageButton?>(R.id.image_follow)!!
                                    .setClickable(false)

                                EventDispatcher.getInstance().postToMainDelayed(followRunnable, 30000)
                            } else {
                                ToastUtil.showShort(bean.message)
                            }
                        }))
                }
            }
        })

        val imageRecord = requireView().findViewById<ImageView?>(R.id.image_record)
        // Uses the same pet and device checks as the follow button, with a one-time tip stored
        // under FirstRecord, then asks the view model to load voices through the child fragment
        // manager.
        setDebouncedClickListener(imageRecord!!, { v ->
            if (petManager.getCurrentPet().getValue() == null) {
                WelcomeDialog().show(getChildFragmentManager(), "WelcomeDialog")
            } else if (petManager.getCurrentPet().getValue()!!.deviceId == 0L) {
                showBindDeviceDialog()
            } else {
                if (!PrefsUtils.getBoolean(context, "FirstRecord", false)) {
                    PrefsUtils.putBoolean(context, "FirstRecord", true)
                    val imageRecord = requireView().findViewById<ImageView?>(R.id.image_record)
                    showTipPopup(
                        imageRecord!!,
                        "点击这里，可通过声音定位到宠物的位置",
                        CommonUtil.dp(200f),
                        CommonUtil.dp(60f)
                    )
                }

                if (petManager.getCurrentPet().getValue() != null) {
                    viewModel.loadVoices(getChildFragmentManager())
                }
            }
        })

        val imageLight: ImageButton? = requireView().findViewById<ImageButton?>(R.id.img_light)
        // Uses the same checks as the follow button, with a one-time tip stored under FirstLight.
        // It sends the light signal and, only on server code 0, locks the button for 10000 ms
        // until lightRunnable restores it. Other codes change nothing on screen.
        setDebouncedClickListener(imageLight!!, { view: View ->
            if (petManager.getCurrentPet().getValue() == null) {
                WelcomeDialog().show(childFragmentManager, "WelcomeDialog")
            } else if (petManager.getCurrentPet().getValue()!!.deviceId == 0L) {
                showBindDeviceDialog()
            } else {
                if (!PrefsUtils.getBoolean(context, "FirstLight", false)) {
                    PrefsUtils.putBoolean(context, "FirstLight", true)
                    val imageLight: ImageButton? =
                        requireView().findViewById<ImageButton?>(R.id.img_light)
                    showTipPopup(
                        imageLight!!,
                        "点击开启LED,在黑暗的环境中可通过LED定位宠物的位置",
                        CommonUtil.dp(250f),
                        CommonUtil.dp(60f)
                    )
                }
                if (petManager.getCurrentPet().getValue() != null) {
                    viewModel.isPlaying()

                    val currentPet = petManager.getCurrentPet().getValue()
                    PetApi.sendPetSignal(currentPet!!.petId!!, 1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(LambdaObserver<BaseBean<Any>?>(Consumer { bean: BaseBean<Any>? ->
                            if (bean!!.code == 0) {
                                requireView().findViewById<ProgressBar>(R.id.pb_light)
                                    .setVisibility(View.VISIBLE)
                                requireView().findViewById<ImageButton?>(R.id.img_light)!!
                                    .setClickable(false)

                                EventDispatcher.getInstance().postToMainDelayed(lightRunnable, 10000)
                            }
                        }))
                }
            }
        })

        val imageLocation: ImageView? =
            requireView().findViewById<ImageView?>(R.id.image_location)
        // Goes through requestLocationWithCallback, so a permanent denial leads to the settings
        // screen instead of being ignored.
        setDebouncedClickListener(imageLocation!!, { v ->
            requestLocationWithCallback {
                // No location yet: set the map up again, else move to the last known position.
                if (latitude == 0.0) {
                    initMap()
                } else {
                    val latLng = LatLng(latitude, longitude)
                    baiduMap.animateMapStatus(
                        MapStatusUpdateFactory.newMapStatus(
                            MapStatus.Builder().target(latLng).zoom(
                                MapViewModel.zoomLevel
                            ).build()
                        )
                    )
                }
            }
        })

        // Saves a map snapshot and opens the share page with a summary of the trace.
        val imageShare: ImageButton? = requireView().findViewById<ImageButton?>(R.id.image_share)
        // A null or empty trace list does nothing, because the share text needs at least one
        // point. The snapshot comes back through a callback, and a null bitmap is dropped.
        setDebouncedClickListener(imageShare!!, { v ->
            if (traceList == null || traceList!!.size == 0) return@setDebouncedClickListener

            baiduMap.snapshot(BaiduMap.SnapshotReadyCallback { bitmap ->
                if (bitmap != null) {
                    var imagePath = ""
                    // The PNG is written at quality 100 on the IO dispatcher to the image
                    // directory, under a name with a random suffix from 0 to 9999. imagePath is
                    // assigned inside that block, and it is read only after await, so the bundle
                    // gets the final path.
                    async {
                        val async = async(Dispatchers.IO) {
                            imagePath =
                                FileUtils.getImageDir() + "shareImage" + Random().nextInt(10000)
                            BitmapUtils.saveBitmap(
                                imagePath,
                                bitmap,
                                Bitmap.CompressFormat.PNG,
                                100
                            )
                        }
                        async.await()
                        val bundle = Bundle()
                        bundle.putString("image", imagePath)

                        // The description is the pet's nickname, then the times of the last and
                        // first points, then the first point's month and day and its weekday.
                        // DAY_OF_WEEK maps each of its seven values to one suffix; for example, a
                        // first point on a Friday appends the Friday character.
                        val sb = StringBuilder()
                        sb.append(petManager.getCurrentPet().getValue()!!.nickname).append(" ")
                        sb.append("从").append(CommonUtil.formatDate(traceList!!.last().date))
                            .append("到")
                        sb.append(CommonUtil.formatDate(traceList!!.get(0).date)).append(" ")
                        sb.append(
                            SimpleDateFormat(
                                "MM月dd日",
                                Locale.getDefault()
                            ).format(traceList!!.get(0).date)
                        )
                        val instance: Calendar = Calendar.getInstance()
                        instance.setTimeInMillis(traceList!!.get(0).date)
                        sb.append(" ")
                        sb.append("周")
                        when (instance.get(Calendar.DAY_OF_WEEK)) {
                            Calendar.MONDAY -> sb.append("一")
                            Calendar.TUESDAY -> sb.append("二")
                            Calendar.WEDNESDAY -> sb.append("三")
                            Calendar.THURSDAY -> sb.append("四")
                            Calendar.FRIDAY -> sb.append("五")
                            Calendar.SATURDAY -> sb.append("六")
                            Calendar.SUNDAY -> sb.append("日")
                        }
                        sb.append("的轨迹")
                        bundle.putString("desc", sb.toString())
                        CommonActivity.startFragmentActivity(
                            context,
                            ShareTrackFragment::class.java,
                            bundle
                        )
                    }
                }
            })
        })
    }

    /**
     * Can run several times: from initViews, after a permission grant, and from the location
     * button when there is no fix. Any earlier client is stopped before a new one is created, so
     * stale updates stop. Coordinates are requested as bd09ll to match the map's coordinate
     * system. The map starts at zoom 24; the first fix later animates to MapViewModel.zoomLevel.
     */
    fun initMap() {
        baiduMap = requireView().findViewById<MapView?>(R.id.map_view)!!.map
        requireView().findViewById<MapView?>(R.id.map_view)!!.showZoomControls(false)

        viewModel.pet = PetManager.getCurrentPet().getValue()

        baiduMap.setMyLocationEnabled(true)
        locationClient?.stop()
        try {
            locationClient = LocationClient(context)
        } catch (ignored: Exception) {
        }
        LocationClient.setAgreePrivacy(true)
        val option = LocationClientOption()
        option.setOpenGps(true)
        option.setCoorType("bd09ll")
        locationClient?.setLocOption(option)
        locationClient?.registerLocationListener(MyLocationListener())
        locationClient?.start()
        baiduMap.setMapStatus(
            MapStatusUpdateFactory.newMapStatus(
                MapStatus.Builder().zoom(24f).build()
            )
        )
        // Tracking is switched on and the map is handed to the view model only after the map has
        // loaded. From then on, refreshCalendar and the selected date's traces can draw on it.
        baiduMap.setOnMapLoadedCallback(object : BaiduMap.OnMapLoadedCallback {
            override fun onMapLoaded() {
                viewModel.setIsTracking(true)
                viewModel.map = baiduMap
                val calendar = view?.findViewById<CalendarView?>(R.id.calendar_view)
                if (calendar != null) {
                    val date: Date? = calendar.getSelectedDate()
                    if (date != null) {
                        loadTracesForDate(date)
                    }
                }
            }
        })
    }

    // Uses the user's avatar as the my-location marker, falling back to the default avatar.
    fun changeMyLocationMarker() {
        async {
            val inflate: View? = LayoutInflater.from(context)
                .inflate(com.uupet.R.layout.layout_my_marker, null)
            val binding: ImageItemBinding? = ImageItemBinding.bind(inflate!!)
            val bitmap: Deferred<Bitmap?> = async(Dispatchers.IO) {
                ImageLoader.loadCircleBitmap(
                    OssService.getInstance()
                        .resolveAvatarUrl(UserCenter.getInstance().smallAvatarUrl), 20
                )
            }
            val b: Bitmap? = bitmap.await()
            if (b != null) {
                binding!!.image.setImageBitmap(b)
            } else {
                binding!!.image.setImageResource(com.uupet.R.drawable.ic_def_avatar)
            }
            val markerImage = BitmapDescriptorFactory.fromView(binding.root)

            val config = MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,
                true,
                markerImage
            )
            config.accuracyCircleFillColor = resources.getColor(com.uupet.R.color.transparent)
            config.accuracyCircleStrokeColor = resources.getColor(com.uupet.R.color.transparent)

            baiduMap.setMyLocationConfiguration(config)
            markerImage.recycle()
        }
    }

    /**
     * Clears all overlays first, then asks for one day of points. The start is the date in
     * yyyyMMdd form and the end is the next day, so a date on the last day of a month rolls over
     * to the first of the next month. Nothing is requested while viewModel.pet is null.
     */
    fun loadTracesForDate(date: Date) {
        baiduMap.clear()

        val startTime = SimpleDateFormat("yyyyMMdd").format(date)
        val endTime = Calendar.getInstance()
        endTime.setTime(date)
        endTime.add(Calendar.DAY_OF_YEAR, 1)
        val dateFormat = SimpleDateFormat("yyyyMMdd")

        val currentPet = viewModel.pet
        if (currentPet != null) {
            PetApi.getTraceData(
                currentPet.petId!!,
                startTime, dateFormat.format(endTime.getTime())
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LambdaObserver<BaseBean<NetworkResponse.CommonDataListResp<NetworkResponse.Entity.TraceData>>>(Consumer { bean: BaseBean<NetworkResponse.CommonDataListResp<NetworkResponse.Entity.TraceData>>?
                    ->
                    if (bean!!.code == 0) {
                        // Code 0 with a list stores a copy, draws it and resets the seek bar. Code
                        // 0 with no data or list leaves traceList and the seek bar untouched, even
                        // though the map was already cleared. Any other code clears traceList and
                        // disables the seek bar.
                        val list = if (bean.data != null) bean.data!!.list else null
                        if (list != null) {
                            traceList = list.toList()
                            viewModel.drawTraces(list)
                            updateSeekBar()
                        }
                    } else {
                        traceList = null
                        updateSeekBar()
                    }
                }))
        }
    }

    /**
     * Always resets progress to 0 and hides the time label. An empty or null list gives a gray,
     * disabled bar with max 0. Otherwise max is size minus 1, so each index is reachable; for
     * example, 5 points give a max of 4. The first point is focused and its time shown.
     */
    fun updateSeekBar() {
        val seekBar = requireView().findViewById<VerticalSeekBar?>(R.id.seek_bar)!!
        seekBar.setProgress(0)
        val textTime = requireView().findViewById<TextView?>(R.id.text_time)!!
        textTime.visibility = View.GONE

        if (traceList == null || traceList!!.isEmpty()) {
            seekBar.setProgressDrawable(resources.getDrawable(com.uupet.R.drawable.bg_seek_bar_gray))
            seekBar.setMax(0)
            seekBar.setEnabled(false)
            return
        }

        seekBar.setEnabled(true)
        seekBar.setProgressDrawable(resources.getDrawable(com.uupet.R.drawable.bg_seek_bar2))
        seekBar.setMax(traceList!!.size - 1)
        viewModel.focusTrace(traceList!![0])
        textTime.text = SimpleDateFormat("HH:mm").format(traceList!![0].date)
        textTime.visibility = View.VISIBLE
    }

    /**
     * Same confirm flow as the unbound branch of checkDeviceBinding: on confirm it dismisses the
     * dialog and opens PetDeviceFragment with the current pet as JSON.
     */
    fun showBindDeviceDialog() {
        showConfirmDialog("请先绑定设备！", ConfirmDialog.ConfirmListener { dialog ->
            dialog.dismiss()
            val b: Bundle? = Bundle()
            b!!.putString("pet", JSON.toJSONString(PetManager.getCurrentPet().getValue()))
            CommonActivity.startFragmentActivity(context, PetDeviceFragment::class.java, b)
        })
    }

    /**
     * showAsDropDown anchors at the host's bottom-left corner. The x offset of minus the width and
     * the y offset of minus the host height put the popup's right edge at the host's left edge and
     * its top level with the host's top. The popup takes no focus, can be closed by an outside
     * touch, and dismisses itself after 5000 ms.
     */
    fun showTipPopup(hostView: View, desc: String, width: Int, height: Int) {
        val layoutView: View? = LayoutInflater.from(context)
            .inflate(com.uupet.R.layout.layout_pet_map_fun_tip, null, false)
        val itemBinding: ItemTextBinding? = ItemTextBinding.bind(layoutView!!)
        itemBinding!!.text.setText(desc)

        val popupWindow = PopupWindow(layoutView, width, height, false)
        popupWindow.isOutsideTouchable = true
        popupWindow.showAsDropDown(hostView, -width, -hostView.height)

        EventDispatcher.getInstance().postToMainDelayed({ popupWindow.dismiss() }, 5000)
    }

    /**
     * A grant runs the callback. A denial with don't-ask-again shows a toast and opens the app's
     * permission settings. A plain denial does nothing, so the user can be asked again on the next
     * tap.
     */
    fun requestLocationWithCallback(locationCallback: () -> Unit) {
        XXPermissions.with(this)
            .permission("android.permission.ACCESS_FINE_LOCATION")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    locationCallback()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        ToastUtil.showShort("定位权限已被拒绝授权，请手动授予定位权限")
                        XXPermissions.startPermissionActivity(context, permissions)
                    }
                }
            })
    }

    /**
     * Ignores null fixes and fixes that arrive after the view is gone. Every fix updates latitude
     * and longitude and the location dot, with the accuracy radius from the fix and a fixed
     * direction of 0.
     */
    private inner class MyLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(bdLocation: BDLocation?) {
            if (bdLocation == null) return
            val mapView: MapView? = view?.findViewById<MapView?>(R.id.map_view)
            if (mapView == null) return
            latitude = bdLocation.getLatitude()
            longitude = bdLocation.getLongitude()

            myLocationData = MyLocationData.Builder()
                .accuracy(bdLocation.getRadius())
                .direction(0f)
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude())
                .build()
            baiduMap.setMyLocationData(myLocationData!!)

            // Only the first fix moves the camera and sets up the marker.
            if (firstLocate) {
                firstLocate = false

                val latLng = LatLng(bdLocation.getLatitude(), bdLocation.getLongitude())
                baiduMap.animateMapStatus(
                    MapStatusUpdateFactory.newMapStatus(
                        MapStatus.Builder().target(latLng).zoom(
                            MapViewModel.zoomLevel
                        ).build()
                    )
                )
                changeMyLocationMarker()
            }
        }
    }

    /**
     * Starts true and is cleared on the first fix. initMap does not reset it, so later map
     * rebuilds do not move the camera or rebuild the marker again.
     */
    private var firstLocate = true

}
