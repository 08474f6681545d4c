/*
 * Edits one circular zone on a map. The centre comes from the zone being edited, else the current
 * pet, else a one-time phone location fix, and a seek bar sets the radius between MIN_RADIUS and
 * MAX_RADIUS. Each change redraws the single circle overlay and the radius text. Saving checks the
 * name, snapshots the map to a JPEG and uploads it, and only then reports the zone to the callback
 * set through setCallback. Deleting calls the server first and reports afterwards, and with no
 * callback set neither action reports anything.
 */
package app.pet.setup

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.base.ui.BaseLayoutFragment
import app.base.ui.getNavController
import app.base.ui.getStringArgument
import app.base.ui.setDebouncedClickListener
import app.key.OssService
import app.pet.api.PetApi
import app.pet.event.PetEvent
import app.ui.binding2.MapEditBinding
import app.util.BitmapUtils
import app.util2.CoordinateConverter
import app.util2.FileManager
import app.util2.LambdaObserver
import app.util2.ToastUtil
import com.alibaba.fastjson.JSON
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.CircleOptions
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.model.LatLng
import com.jeremyliao.liveeventbus.LiveEventBus
import com.uupet.R
import com.yy.eco.model.http.bean.BaseBean
import com.yy.eco.model.http.bean.NetworkResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.UUID

/**
 * A safety zone on the map: a circle round the current pet's place (or round the zone given as "zone" to edit),
 * its radius, name and icon. Save hands them to the callback with type 1 and a picture of the map; delete (editing
 * only) removes the zone on the server and hands type 0. Names in "zoneNames" are taken.
 */
class SafetyZoneMapFragment : BaseLayoutFragment(R.layout.fragment_safety_zone_map) {

    val zoneModel = ZoneModel()
    /**
     * type 1 means saved and carries the uploaded image key. type 0 means deleted and carries the
     * zone's stored url or an empty string.
     */
    private var callback: ((type: Int, name: String, iconFlag: Int, latitude: Double, longitude: Double, radius: Int, image: String) -> Unit)? = null
    private var zone: NetworkResponse.Entity.Zone? = null
    /**
     * Placeholder until initView picks the zone's centre, the pet's place or the located centre.
     */
    private var center = LatLng(0.0, 0.0)
    /**
     * Default radius for a new zone, inside the 100 to 1000 m range of the seek bar.
     */
    private var radius = 200

    fun setCallback(callback: (type: Int, name: String, iconFlag: Int, latitude: Double, longitude: Double, radius: Int, image: String) -> Unit) {
        this.callback = callback
    }

    override fun initView() {
        val zoneJson = getStringArgument("zone", "")
        // A blank argument means a new zone is being added. Otherwise the JSON is parsed into the
        // zone being edited.
        zone = if (zoneJson.isBlank()) null else JSON.parseObject(zoneJson, NetworkResponse.Entity.Zone::class.java)
        setTitle(if (zone == null) "添加安全区域" else "编辑安全区域", true)
        (binding as MapEditBinding).setData(zoneModel)
        val pet = PetManager.getCurrentPet().value
        zone?.let {
            // geomDetailY is the latitude and geomDetailX the longitude, the same fields addZone
            // sends them in.
            center = LatLng(it.geomDetailY.toDouble(), it.geomDetailX.toDouble())
            // The value goes through Double, so a fractional radius truncates: 350.9 becomes 350.
            radius = it.geomDetailR.toDouble().toInt()
            zoneModel.zoneName = it.name
            zoneModel.iconFlag = it.iconFlag
            zoneModel.notifyChange()
        } ?: pet?.let { center = LatLng(it.latitude, it.longitude) } ?: locateHere()
        val seekBar = requireView().findViewById<SeekBar>(R.id.seek_bar)
        // The bar runs from 0 to 900 and is offset by MIN_RADIUS, so progress 100 is the default
        // 200 m.
        seekBar.max = MAX_RADIUS - MIN_RADIUS
        seekBar.progress = radius - MIN_RADIUS
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // Fires for user drags and programmatic changes alike, and each one redraws the
                // circle.
                radius = MIN_RADIUS + progress
                showZone()
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        val delete = requireView().findViewById<View>(R.id.btn_del)
        // The delete button shows only when editing, which is the only case where zone is
        // non-null.
        delete.visibility = if (zone == null) View.GONE else View.VISIBLE
        delete.setDebouncedClickListener {
            PetApi.deleteZone(zone!!.zoneId).observeOn(AndroidSchedulers.mainThread()).subscribe(LambdaObserver(Consumer<BaseBean<*>> {
                if (it.code == 0) {
                    // Marks the pet list as not loaded and posts a PetEvent for the zone's pet
                    // with type 1, before the callback reports the deletion.
                    PetManager.setPetListLoaded(false)
                    LiveEventBus.get(PetEvent::class.java).post(PetEvent.createWithType(zone!!.petId, 1))
                    callback?.invoke(0, zoneModel.zoneName, zoneModel.iconFlag, center.latitude, center.longitude, radius, zone?.url ?: "")
                    getNavController()?.popBackStack()
                } else {
                    ToastUtil.showShort(it.message)
                }
            }))
        }
        setRightButton("保存") { save() }
        // Draws the starting icons, camera and circle. If locateHere is still waiting for a fix,
        // its listener redraws once the fix arrives.
        showIcons()
        showCenter()
        showZone()
    }

    /** Without a pet yet, the zone starts where the phone is. */
    private fun locateHere() {
        val client = LocationClient(requireContext())
        client.locOption = LocationClientOption().apply {
            // Turns GPS on and asks for the bd09ll coordinate type, the system the map draws in,
            // so the fix is used as the centre unchanged.
            isOpenGps = true
            setCoorType("bd09ll")
        }
        client.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation) {
                // Stops after the first fix, so the centre is set once and later movement of the
                // phone does not move the zone.
                client.stop()
                center = LatLng(location.latitude, location.longitude)
                // The fix can arrive after the view is gone, and redrawing then would throw from
                // requireView.
                if (view != null) {
                    showCenter()
                    showZone()
                }
            }
        })
        client.start()
    }

    /** The map centred on the zone; the zoom the user set stays while the radius changes. */
    private fun showCenter() {
        val map = requireView().findViewById<MapView>(R.id.map_view).map
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(MapStatus.Builder().target(center).zoom(16f).build()))
    }

    private fun showZone() {
        requireView().findViewById<TextView>(R.id.text_radius).text = "半径：${radius}米"
        val map = requireView().findViewById<MapView>(R.id.map_view).map
        // clear removes every overlay, so the map holds only one circle at a time.
        map.clear()
        map.addOverlay(CircleOptions().center(center).radius(radius).fillColor(0x33FF8A3D))
    }

    /** The seven icons in the order of PetManager's zone icons; the chosen one shows selected. */
    fun showIcons() {
        val binding = binding as MapEditBinding
        val slots = listOf(binding.imageSlot1, binding.imageSlot2, binding.imageSlot3, binding.imageSlot4,
            binding.imageSlot5, binding.imageSlot6, binding.imageSlot7)
        // Slot i shows the selected icon when i equals iconFlag. A flag outside 0 to 6 leaves
        // every slot unselected.
        slots.forEachIndexed { i, slot: ImageView ->
            slot.setImageResource(if (i == zoneModel.iconFlag) PetManager.getZoneSelectedIcon(i) else PetManager.getZoneIcon(i))
        }
    }

    private fun save() {
        // Surrounding spaces are dropped before both checks, and the trimmed text is the name that
        // gets saved.
        val name = zoneModel.zoneName.trim()
        if (name.isEmpty()) {
            ToastUtil.showShort("请输入安全区域名称")
            return
        }
        // An edited zone that keeps its own name passes, and any other name already listed in
        // zoneNames is refused. Without that argument, every name passes.
        if (name != zone?.name && arguments?.getStringArrayList("zoneNames")?.contains(name) == true) {
            ToastUtil.showShort("该名称已存在")
            return
        }
        val map = requireView().findViewById<MapView>(R.id.map_view).map
        // The snapshot arrives asynchronously, and the save continues only inside this callback.
        map.snapshot { bitmap ->
            val path = FileManager.getInstance().getDirPath(3) + UUID.randomUUID() + ".jpg"
            BitmapUtils.saveBitmap(path, bitmap, Bitmap.CompressFormat.JPEG, 80)
            // The loading indicator shows once the file is written and is hidden on both upload
            // outcomes.
            showLoading("")
            OssService.getInstance().uploadAvatar(path)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LambdaObserver(Consumer<OssService.AvatarKey> {
                    hideLoading()
                    // The map is in BD-09; the server keeps zone centres in GCJ-02 (PetApi.convertZoneCoords reads them so).
                    val saved = CoordinateConverter.bd09ToGcj02(center.longitude, center.latitude)
                    // Only the converted latitude and longitude go to the callback. center itself
                    // stays in map coordinates.
                    callback?.invoke(1, name, zoneModel.iconFlag, saved.lat, saved.lng, radius, it.key)
                    getNavController()?.popBackStack()
                }, Consumer<Throwable> {
                    hideLoading()
                    ToastUtil.showShort(it.message)
                }))
        }
    }

    /** The bound name and the chosen icon. */
    inner class ZoneModel : BaseObservable() {
        /**
         * Bound to the name field, and save reads it trimmed.
         */
        @get:Bindable
        var zoneName: String = ""
        /**
         * Not bindable, so showIcons draws the selection instead.
         */
        var iconFlag = 0

        fun updateIcon(v: View, index: Int) {
            // Sets the chosen icon and redraws all seven slots.
            iconFlag = index
            showIcons()
        }
    }

    companion object {
        /**
         * Together these bound the radius, so the seek bar can only produce 100 to 1000 m.
         */
        const val MIN_RADIUS = 100
        const val MAX_RADIUS = 1000
    }
}
