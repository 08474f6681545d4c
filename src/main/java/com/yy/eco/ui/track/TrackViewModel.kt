/*
 * Keeps the state for showing a pet's track on a Baidu map: a tracking flag, the map, trace
 * markers keyed by date and the highlighted trace. drawTraces rebuilds the markers and the line,
 * focusTrace enlarges one marker and makes it current, and the move methods centre the camera on
 * that trace. Drawing, focusing and scheduled moves do nothing until setIsTracking(true) is
 * called, and map must be set first. loadVoices fetches the pet's voices and opens a recording
 * dialog with them.
 */
package com.yy.eco.ui.track

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.uupet.R
import com.yy.comm.base.BaseViewModelKt
import com.yy.eco.model.http.bean.BaseBean
import com.yy.eco.model.http.bean.NetworkResponse
import com.yy.eco.ui.map.MapViewModel
import androidx.fragment.app.FragmentManager
import app.pet.api.PetApi
import app.pet.setup.PetManager
import app.util2.EventDispatcher
import app.util2.LambdaObserver
import app.util2.ToastUtil
import app.voice.dialog.AudioRecordDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.HashMap

class TrackViewModel : BaseViewModelKt() {

    class TraceMarker(
        val trace: NetworkResponse.Entity.TraceData,
        var marker: Marker
    )

    private var tracking = false

    fun isTracking(): Boolean {
        return tracking
    }

    fun setIsTracking(tracking: Boolean) {
        this.tracking = tracking
    }

    lateinit var map: BaiduMap
    var pet: NetworkResponse.Entity.Pet? = null

    fun getMapState(): MapViewModel.PetMarkerState? {
        return null
    }

    private var currentTrace: TraceMarker? = null
    private val markers = HashMap<Long, TraceMarker>()

    /**
     * Clears the map and the marker table first, so no old marker or line survives a redraw. A
     * duplicate date overwrites its table entry, and the earlier marker stays drawn but is no
     * longer in the table.
     */
    fun drawTraces(list: List<NetworkResponse.Entity.TraceData>) {
        if (!tracking) return
        if (list.isEmpty()) return
        map.clear()
        markers.clear()
        currentTrace = null
        val points = ArrayList<LatLng>()
        for (data in list) {
            val latLng = LatLng(data.latitude, data.longitude)
            val latt = MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_claw_def))
                .position(latLng).zIndex(8)
            val marker = map.addOverlay(latt) as Marker
            markers[data.date] = TraceMarker(data, marker)
            points.add(latLng)
        }
        if (points.isEmpty()) return
        if (points.isNotEmpty() && list.isNotEmpty()) {
            // points gets one entry per trace, so the size check holds whenever there are two or
            // more traces. A single trace gets a marker but no line.
            if (points.size == list.size && points.size >= 2) {
                val mOverlayOptions = PolylineOptions().width(20).color(-0x55010000).points(points)
                map.addOverlay(mOverlayOptions)
            }
            // Each point is animated to in turn, so the last request targets the final trace.
            for (point in points) {
                val `val` = LatLng(point.latitude, point.longitude)
                map.animateMapStatus(
                    MapStatusUpdateFactory.newMapStatus(
                        MapStatus.Builder().target(`val`)
                            .zoom(MapViewModel.zoomLevel).build()
                    )
                )
            }
        }
    }

    /**
     * Resets the previous current marker to the small icon, then replaces the marker for this
     * date. A date with no entry still gets a new marker drawn, but it is not stored, currentTrace
     * becomes null and the camera does not move.
     */
    fun focusTrace(trace: NetworkResponse.Entity.TraceData) {
        if (!tracking) return
        // 设置之前的标记为不突出显示
        var data = currentTrace
        data?.marker?.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_claw_def))
        // 删除当前位置之前的标记
        markers[trace.date]?.marker?.remove()
        // 在当前位置创建一个突出显示的标记
        val latt = MarkerOptions()
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_claw_big))
            .position(
                LatLng(trace.latitude, trace.longitude)
            )
        val marker = map.addOverlay(latt) as Marker
        // 保存标记数据并设置当前标记
        markers[trace.date]?.marker = marker
        currentTrace = markers[trace.date]
        moveToCurrentTrace()
    }

    fun moveToCurrentTrace() {
        // Returns when there is no current trace, so the !! below cannot fail.
        currentTrace?.marker ?: return
        val trace = currentTrace!!.trace
        val latLng = LatLng(trace.latitude, trace.longitude)
        map.animateMapStatus(
            MapStatusUpdateFactory.newMapStatus(
                MapStatus.Builder().target(latLng)
                    .zoom(MapViewModel.zoomLevel).build()
            )
        )
    }

    fun scheduleMoveToCurrentTrace() {
        if (!tracking) return
        // Delays the move by 200 ms on the main thread. tracking is checked only when the move is
        // scheduled, not when it runs.
        EventDispatcher.getInstance().postToMainDelayed({
            moveToCurrentTrace()
        }, 200)
    }

    fun isVoiceLoading(): Boolean = false

    fun loadVoices(fragmentManager: FragmentManager) {
        isVoiceLoading()
        // Needs a pet in PetManager's holder, or the !! throws. Code 0 opens the recording dialog
        // with the returned voices, and any other code shows the message as a toast.
        val pet = PetManager.getPetHolder().getValue()!!
        PetApi.getVoiceTotal(pet.petId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LambdaObserver(Consumer<BaseBean<NetworkResponse.Entity.VoiceTotal>> { response ->
                if (response.code == 0) {
                    onVoicesLoaded(response.data.voiceList)
                    val dialog = AudioRecordDialog(PetManager.getPetHolder().getValue()!!.petId)
                    dialog.showWithVoices(
                        fragmentManager,
                        response.data.voiceList
                    )
                } else {
                    ToastUtil.showShort(response.message)
                }
            }))
    }

    fun onVoicesLoaded(voices: List<NetworkResponse.Entity.Voice>) {}

    fun isPlaying(): Boolean = false
    fun isFollowing(): Boolean = false
}
