/*
 * Shows the currently selected pet on a Baidu map. It draws a marker whose icon switches between a
 * compact avatar view and a detail view, draws circles for the pet's zones, moves the camera to
 * follow the pet, and opens a voice dialog. All methods read the pet from the shared
 * PetManager.currentPet value and keep per-pet map objects in petMarkerState. bindMap must run
 * before anything that touches the map. setCurrentPet creates the state, and both markReady and
 * isReady must be true before updateMarker draws anything.
 */
package com.yy.eco.ui.map

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import app.base.ui.Coroutine
import app.util.ImageLoader
import app.key.OssService
import app.pet.api.PetApi
import app.pet.setup.PetManager
import app.ui.binding2.DeviceItemBinding
import app.util2.CommonUtil
import app.util2.LambdaObserver
import app.util2.Logger
import app.util2.PrefUtils
import app.util2.ToastUtil
import app.voice.dialog.AudioRecordDialog
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.CircleOptions
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.model.LatLng
import com.uupet.R
import com.yy.comm.base.BaseViewModelKt
import com.yy.eco.model.http.bean.BaseBean
import com.yy.eco.model.http.bean.NetworkResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class MapViewModel : BaseViewModelKt() {


    companion object {
        /**
         * Lives in the companion object, so every instance shares it; moveCameraToPet applies it
         * only on the first camera move for each pet state.
         */
        var zoomLevel = 17f
    }


    /**
     * Coordinates of the last camera move; moveCameraToPet compares against them to skip animating
     * when the pet has not moved.
     */
    var lastLongitude: Double = 0.0
    var lastLatitude: Double = 0.0
    var isTrackingEnabled: Boolean = false
    var isReady: Boolean = false

    /**
     * Map objects and flags for one pet. setCurrentPet replaces the whole object, which also drops
     * the cached voice list and restarts camera zooming for the new pet.
     */
    inner class PetMarkerState(val petId: Long) {
        var marker: Marker? = null
        var ready: Boolean = false
        val zoneOverlays = ArrayList<ZoneOverlay>()
        var locked: Boolean = false
        var infoShown: Boolean = false
        /**
         * Starts true so the first camera move also sets the zoom; moveCameraToPet clears it
         * afterwards.
         */
        var cameraFollowing: Boolean = true
        var voices: List<NetworkResponse.Entity.Voice>? = null
        var hasVoiceList:Boolean=false
        /**
         * Guards drawZoneOverlays against drawing the same zones twice; removeZoneOverlays clears
         * it.
         */
        var zonesDrawn: Boolean = false
    }

    var petMarkerState: PetMarkerState? = null
        private set

    private lateinit var map: BaiduMap
    private var markerClickListener: BaiduMap.OnMarkerClickListener? = null
    var avatarBitmap: Bitmap? = null

    var context: Context? = null

    var showDetailMarker: Boolean = true

    /**
     * Overlays and the marker are removed before petMarkerState is cleared, because both removal
     * methods reach the map objects through that state.
     */
    fun reset() {
        removeZoneOverlays()
        removeMarker()
        PetManager.currentPet.postValue(null)
        petMarkerState = null
    }

    fun bindMap(context: Context?, map: BaiduMap) {
        this.context = context
        this.map = map
        // A click on the pet's marker toggles its icon. showDetailMarker records which view was
        // built last, so false builds the detail view and true builds the compact one. Clicks on
        // other markers change nothing. Returning true marks every click as handled.
        markerClickListener = BaiduMap.OnMarkerClickListener { marker ->
            if (marker == petMarkerState?.marker) {
                if (!showDetailMarker) {
                    marker.icon = BitmapDescriptorFactory.fromView(showInfo(context))
                } else {
                    marker.icon = BitmapDescriptorFactory.fromView(
                        createDefaultMarkerView(
                            context
                        )
                    )
                }
            }
            true
        }
        map.setOnMarkerClickListener(markerClickListener)
    }

    private var zoneColorMap = HashMap<Int, Int>()

    /**
     * Builds the compact avatar view and sets showDetailMarker to false as a side effect. The
     * avatar bitmap comes from createAvatarBitmap; when it is still null, the default drawable is
     * used.
     */
    fun createDefaultMarkerView(context: Context?): View {
        showDetailMarker = false
        val convertView =
            LayoutInflater.from(context).inflate(R.layout.layout_marker_def, null)
        val binding = DeviceItemBinding.bind(convertView)
        if (avatarBitmap != null) {
            binding.imageAvatar.setImageBitmap(avatarBitmap)
        } else {
            binding.imageAvatar.setImageResource(R.drawable.ic_def_pet_avatar)
        }
        binding.layoutDetail.visibility = View.GONE
        val pet = PetManager.currentPet.value
        // Only online == 1 counts as online; a null pet or any other value gets the offline
        // background and the cover image.
        if (pet != null && pet.online == 1) {
            binding.imageAvatarBg.setImageResource(R.drawable.ic_bg_pet_avatar)
            binding.imageAvatarCover.visibility = View.GONE
        } else {
            binding.imageAvatarBg.setImageResource(R.drawable.ic_bg_pet_avatar_off)
            binding.imageAvatarCover.visibility = View.VISIBLE
        }
        return convertView
    }

    @SuppressLint("SetTextI18n")
    fun showInfo(context: Context?): View {
        val binding = DeviceItemBinding.bind(createDefaultMarkerView(context))
        binding.textFullName.text = PetManager.currentPet.value?.nickname
        binding.layoutDetail.visibility = View.VISIBLE
        val currentPet = PetManager.currentPet.value!!
        if (currentPet.online == 1) {
            binding.layoutDetail.setBackgroundResource(R.drawable.ic_bg_pet_info)
            binding.textGps.setCompoundDrawablesWithIntrinsicBounds(
                CommonUtil.getDrawable(R.drawable.ic_loc),
                null, null, null
            )
            binding.textDeviceTime.setCompoundDrawablesWithIntrinsicBounds(
                CommonUtil.getDrawable(R.drawable.ic_time),
                null, null, null
            )
            //信号
            if (PetManager.currentPet.value!!.GPS == 0) {
                binding.textGps.text = "GPS信号弱"
                binding.imageSignal.setImageResource(R.drawable.ic_signal_2)
            } else {
                binding.textGps.text = "GPS信号强"
                binding.imageSignal.setImageResource(R.drawable.ic_signal_4)
            }
            //电量
            when ((PetManager.currentPet.value!!.battery / 25).toInt()) {
                0 -> binding.imageVol.setImageResource(R.drawable.ic_vol_1)
                1 -> binding.imageVol.setImageResource(R.drawable.ic_vol_2)
                2 -> binding.imageVol.setImageResource(R.drawable.ic_vol_3)
                3 -> binding.imageVol.setImageResource(R.drawable.ic_vol_4)
                4 -> binding.imageVol.setImageResource(R.drawable.ic_vol_4)
            }
        } else {
            binding.layoutDetail.setBackgroundResource(R.drawable.ic_bg_pet_info_off)
            binding.textGps.setCompoundDrawablesWithIntrinsicBounds(
                CommonUtil.getDrawable(R.drawable.ic_loc_off),
                null, null, null
            )
            binding.textDeviceTime.setCompoundDrawablesWithIntrinsicBounds(
                CommonUtil.getDrawable(R.drawable.ic_time_off),
                null, null, null
            )
            binding.textGps.text = "GPS无信号"
            binding.imageSignal.setImageResource(R.drawable.ic_signal_0)
            binding.imageVol.setImageResource(R.drawable.ic_vol_0)
        }
        binding.textDeviceTime.text =
            PetManager.formatTimeAgo(PetManager.currentPet.value!!.deviceTime)
        showDetailMarker = true
        return binding.root
    }

    /**
     * Keeps the current selection if it is still in the list. With no selection, it restores the
     * pet id stored under "curPetId" (default -1), falling back to the first pet. An empty list
     * clears everything.
     */
    fun selectInitialPet(pets: List<NetworkResponse.Entity.Pet>) {
        if (pets.isEmpty()) {
            reset()
        } else {
            if (PetManager.currentPet.value == null) {
                val targetPetId =
                    PrefUtils.getLong(CommonUtil.getAppContext(), "curPetId", -1L)
                for (pet in pets) {
                    if (pet.petId == targetPetId) {
                        selectPet(pet)
                        break
                    }
                }
                if (PetManager.currentPet.value == null) {
                    selectPet(pets[0])
                }
            } else {
                var found = false
                for (pet in pets) {
                    if (pet.petId == PetManager.currentPet.value!!.petId) {
                        found = true
                        break
                    }
                }
                if (!found) {
                    // The current pet is no longer in the list, so its overlays are removed before
                    // switching to the first pet.
                    reset()
                    selectPet(pets[0])
                    PetManager.currentPet.postValue(pets[0])
                }
            }
        }
    }

    /**
     * Sets the value directly rather than posting it, so callers see the new pet immediately.
     */
    fun selectPet(pet: NetworkResponse.Entity.Pet) {
        Logger.debug(pet.toString())
        PetManager.currentPet.value = pet
    }


    /**
     * Persists the chosen id so selectInitialPet can restore it on the next launch.
     */
    fun setCurrentPet(pet: NetworkResponse.Entity.Pet) {
        petMarkerState = PetMarkerState(pet.petId)
        PrefUtils.putLong(CommonUtil.getAppContext(), "curPetId", pet.petId)
        createAvatarBitmap()
    }

    /**
     * Rebuilds the marker icon in whichever form (detail or compact) is currently shown. Both
     * builders leave showDetailMarker as they found it: showInfo ends with true and the compact
     * builder ends with false.
     */
    fun createAvatarBitmap() {
        Coroutine.getDefaultScope().launch {
            if (PetManager.currentPet.value?.avatar.isNullOrEmpty()) {
                avatarBitmap = null
                if (showDetailMarker) {
                    petMarkerState?.marker?.icon =
                        BitmapDescriptorFactory.fromView(showInfo(context))
                } else {
                    petMarkerState?.marker?.icon = BitmapDescriptorFactory.fromView(
                        createDefaultMarkerView(
                            context
                        )
                    )
                }
            } else {
                // The bitmap is downloaded on the IO dispatcher. The avatar key is resolved to a
                // URL through OssService, and the launching coroutine waits for the result before
                // rebuilding the icon.
                val task = async(Dispatchers.IO) {
                    avatarBitmap = ImageLoader.loadBitmap(
                        OssService.getInstance()
                            .resolveObjectUrl(PetManager.currentPet.value?.avatar)
                    )
                }
                task.await()
                if (showDetailMarker) {
                    petMarkerState?.marker?.icon =
                        BitmapDescriptorFactory.fromView(showInfo(context))
                } else {
                    petMarkerState?.marker?.icon = BitmapDescriptorFactory.fromView(
                        createDefaultMarkerView(
                            context
                        )
                    )
                }
            }
        }
    }

    /**
     * The done flag is set before the pet and zone checks. If there is no pet or no zone list, no
     * drawing is retried until removeZoneOverlays resets the flag.
     */
    fun drawZoneOverlays() {
        val state = petMarkerState ?: return
        if (state.zonesDrawn) return
        state.zonesDrawn = true
        val targetPet = PetManager.currentPet.value ?: return
        val zoneList = targetPet.zones ?: return

        zoneList.forEach { zone ->
            if (zone.accessRestricted.toInt() == 1) return@forEach
            // geomDetailY is used as latitude and geomDetailX as longitude.
            val latLng =
                LatLng(zone.geomDetailY.toDouble(), zone.geomDetailX.toDouble())
            val circle = map.addOverlay(
                CircleOptions()
                    .fillColor(PetManager.getZoneColor(zone.iconFlag))
                    .center(latLng)
                    .stroke(Stroke(4, PetManager.getZoneColor(zone.iconFlag)))
                    .radius(zone.geomDetailR.toInt())
            )
            val marker = map.addOverlay(
                MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(PetManager.getZoneSelectedIcon(zone.iconFlag)))
                    .position(latLng)
            )
            if (circle == null) return
            // Storing the circle and its centre icon together lets removeZoneOverlays take both
            // off the map.
            petMarkerState?.zoneOverlays?.add(ZoneOverlay(circle, marker))
        }
    }

    fun removeMarker() {
        petMarkerState?.let { it.marker?.remove() }
    }

    fun removeZoneOverlays() {
        petMarkerState?.let { state ->
            state.zoneOverlays.forEach {
                it.circle.remove()
                it.marker.remove()
            }
            state.zoneOverlays.clear()
            state.zonesDrawn = false
        }
    }

    /**
     * Creates the marker on the first call and afterwards only refreshes its icon and position.
     * Either path then asks moveCameraToPet to follow the pet.
     */
    fun updateMarker(context: Context?) {
        val state = petMarkerState ?: return
        // Draws nothing until markReady has run for this pet and the map has loaded. A pet with
        // deviceId 0 gets no marker.
        if (!state.ready || !isReady) return
        val targetPet = PetManager.currentPet.value ?: return
        if (targetPet.deviceId == 0L) return
        // A position of exactly 0,0 is treated as no fix and draws nothing.
        if (targetPet.latitude != 0.0 || targetPet.longitude != 0.0) {
            if (petMarkerState?.marker == null) {
                val marker =
                    map.addOverlay(
                        MarkerOptions().icon(
                            BitmapDescriptorFactory.fromView(
                                if (showDetailMarker)
                                    showInfo(context)
                                else
                                    createDefaultMarkerView(context)
                            )
                        ).position(LatLng(targetPet.latitude,targetPet.longitude)).anchor(0f,.5f)
                    ) as Marker
                petMarkerState?.marker = marker
            } else {
                petMarkerState?.marker?.icon = BitmapDescriptorFactory.fromView(
                    if (showDetailMarker)
                        showInfo(context)
                    else
                        createDefaultMarkerView(context)
                )
                petMarkerState?.marker?.position = LatLng(targetPet.latitude,targetPet.longitude)
            }
            moveCameraToPet()
        }
    }

    fun moveCameraToPet() {
        val targetPet = PetManager.currentPet.value ?: return
        if (lastLongitude == targetPet.longitude &&
            lastLatitude == targetPet.latitude
        )
            return
        // The camera moves only once a marker exists, so a call made before updateMarker has drawn
        // does nothing.
        val state = petMarkerState ?: return
        state.marker ?: return
        val latLng = LatLng(
            targetPet.latitude,
            targetPet.longitude
        )
        val ub: MapStatus.Builder = MapStatus.Builder()
        ub.target(latLng)
        if (state.cameraFollowing) {
            ub.zoom(zoomLevel) // 缩放比例
        }
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ub.build()))
        // After the first move, later moves only pan, so any zoom the user chose afterwards is
        // kept.
        state.cameraFollowing = false
        // Recording the position here makes the next call a no-op until the pet's coordinates
        // change.
        lastLatitude = PetManager.currentPet.value?.latitude ?: lastLatitude
        lastLongitude = PetManager.currentPet.value?.longitude ?: lastLongitude
    }

    /**
     * Reads false when no pet state exists; setLocked does nothing in that case.
     */
    val isLocked: Boolean
        get() = petMarkerState?.locked ?: false


    fun setLocked(on: Boolean) {
        petMarkerState?.locked = on
    }

    val isInfoShown: Boolean
        get() = petMarkerState?.infoShown ?: false


    fun setInfoShown(on: Boolean) {
        petMarkerState?.infoShown = on
    }

    /**
     * Lets updateMarker draw for the current pet state. It is lost when setCurrentPet replaces the
     * state.
     */
    fun markReady() {
        petMarkerState?.ready = true
    }


    /**
     * Formats seconds as minutes:seconds, padding each part to two digits. For example, 125 gives
     * "02:05". Minutes are not capped at 59, so 3600 gives "60:00".
     */
    fun formatDuration(seconds: Long): String {
        return buildString {
            append(if (seconds / 60 < 10) "0${seconds / 60}" else "${seconds / 60}")
            append(":")
            append(if (seconds % 60 < 10) "0${seconds % 60}" else "${seconds % 60}")
        }
    }

    /**
     * Uses the voice list cached in petMarkerState when there is one. Otherwise it fetches the
     * list once, caches it, and opens the dialog on the main thread.
     */
    fun showVoicePanel(fragmentManager: FragmentManager) {
        if (hasVoices()) {
            val currentPet = PetManager.currentPet.value
            if (currentPet != null) {
                val dialog = AudioRecordDialog(currentPet.petId)
                dialog.showWithVoices(
                    fragmentManager,
                    petMarkerState?.voices
                )
            }
        } else {
            val currentPet = PetManager.currentPet.value
            if (currentPet != null) {
                PetApi.getVoiceTotal(currentPet.petId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LambdaObserver(Consumer<BaseBean<NetworkResponse.Entity.VoiceTotal>> {
                        // Only code 0 counts as success; any other code shows the server's message
                        // and opens no dialog.
                        if (it.code == 0) {
                            setVoices(it.data.voiceList)
                            val dialog = AudioRecordDialog(currentPet.petId)
                            dialog.showWithVoices(
                                fragmentManager,
                               petMarkerState?.voices
                            )
                        } else {
                            ToastUtil.showShort(it.message)
                        }
                    }))
            }
        }
    }


    /**
     * The cache belongs to the pet state, so selecting another pet makes the next showVoicePanel
     * fetch again.
     */
    fun hasVoices(): Boolean = petMarkerState?.hasVoiceList ?: false


    inner class ZoneOverlay(
        val circle: Overlay,
        val marker: Overlay
    )

    /**
     * Does nothing when no pet state exists, so a list that arrives after reset is dropped.
     */
    private fun setVoices(voices: List<NetworkResponse.Entity.Voice>) {
        petMarkerState?.let { it.hasVoiceList = true; it.voices = voices }
    }
}
