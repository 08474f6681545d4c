/*
 * Lets the user choose a pet's home Wi-Fi networks from those in range and those already saved for
 * the pet. initView picks a mode from the petId argument. With 0 (adding a pet), the right button
 * writes the selection as JSON into PetViewModel.addPetReq.wifi and moves on to
 * SafetyZoneFragment. With any other id, btn_next hands the JSON to selectionCallback and pops
 * back. Three lists are kept: scannedWifis from the Wi-Fi scan, selectedWifis seeded from the
 * pet's saved networks, and pendingWifis, which is scanned minus selected. The click handlers move
 * entries between the last two and refresh both RecyclerViews.
 */
package app.pet.setup

import android.content.Context
import android.net.wifi.WifiManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BaseLayoutFragment
import app.base.ui.getLongArgument
import app.base.ui.getNavController
import app.base.ui.getViewModelWithActivity
import app.base.ui.setDebouncedClickListener
import app.ui.list.GenericAdapter
import app.util2.CommonUtil
import app.util2.Logger
import app.util2.TextHighlighter
import com.alibaba.fastjson.JSON
import com.uupet.R
import app.ui.binding2.WifiSelectBinding
import app.ui.binding2.WifiItemBinding
import app.ui.binding2.ItemTextBinding
import com.yy.eco.ui.pet.PetViewModel

class SetPetWifiFragment : BaseLayoutFragment(com.uupet.R.layout.fragment_set_pet_wifi) {

    override fun initView() {
        setTitleBar("家庭WiFi", true)
        // Read before anything else because both the mode choice and showSavedWifis depend on it.
        petId = getLongArgument("petId", 0L)
        // petId 为 0 时处于添加宠物流程
        if (petId == 0L) {
            val petClz = PetViewModel::class.java
            val viewModel = activity?.let {
                getViewModelWithActivity(it, petClz)
            }
            setRightButton(getString(com.uupet.R.string.next)) {
                // The chosen networks go with the pet when SafetyZoneFragment registers it.
                viewModel?.addPetReq?.wifi = JSON.toJSONString(selectedWifis)
                // 跳转下一页路由
                getNavController()?.navigateTo(SafetyZoneFragment())
            }
        } else {
            // 非添加模式，完成时回调
            val btnNext = requireView().findViewById<Button>(R.id.btn_next)
            btnNext.visibility = View.VISIBLE
            btnNext.setDebouncedClickListener {
                // In edit mode the page pops back even when no callback was set, in which case the
                // selection is only logged.
                selectionCallback?.invoke(JSON.toJSONString(selectedWifis))
                Logger.d(JSON.toJSONString(selectedWifis))
                popBack()
            }
        }
        // Colours the phrase inside the description string with the theme colour.
        requireView().findViewById<TextView>(R.id.iv_wifi_desc).text = TextHighlighter.highlight(
            getString(com.uupet.R.string.wifi_desc),
            "往常位置",
            CommonUtil.getColor(com.uupet.R.color.theme_color),
            null
        )
        (this.binding as WifiSelectBinding).setData(wifiState)
        // The order matters: showPendingWifis subtracts selectedWifis from scannedWifis, so both
        // must be filled first.
        this.showScannedWifis()
        this.showSavedWifis()
        this.showPendingWifis()
        // 获取当前手机所连接的WIFI
        currentSsid = this.readCurrentSsid()
    }

    /**
     * Only the non-zero petId path uses this callback; the caller sets it before showing the page.
     */
    fun setCallback(callback: (String) -> Unit) {
        selectionCallback = callback
    }

    /*展示扫描到的WiFi*/
    private fun showScannedWifis() {
        val wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiListTemp = wifiManager.scanResults
        for (e in wifiListTemp) {
            // Networks with blank SSIDs are skipped, and because WApi equality is by name, several
            // access points with one SSID are kept once, with the first BSSID seen.
            if (!e.SSID.isBlank()) {
                if (!scannedWifis.contains(WApi(e.SSID, e.BSSID))) {
                    scannedWifis.add(WApi(e.SSID, e.BSSID))
                }
            }
        }
        Logger.d(JSON.toJSONString(scannedWifis))
        val rv = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Only makes the pending list visible; its adapter is attached later in showPendingWifis.
        rv.visibility = View.VISIBLE
    }

    /*显示已保存的WiFi*/
    private fun showSavedWifis() {
        // 从宠物列表中找出来
        val targetPet = PetManager.petHolder.getPetById(petId)
        // When no pet matches petId, as can happen in add mode, selectedWifis starts empty.
        targetPet?.run {
            wifis?.forEach {
                selectedWifis.add(WApi(it.ssid, it.mac))
            }
        }
        val rv = requireView().findViewById<RecyclerView>(R.id.recycler_view_selected)
        val adapter = GenericAdapter.Builder<WApi>(rv)
        adapter.items(selectedWifis)
        adapter.layoutId(com.uupet.R.layout.layout_wifi_add_item)
        adapter.itemBinder { contentView, itemData, position ->
            val itemBinding = WifiItemBinding.bind(contentView)
            itemBinding.text.text = itemData.name
            // With no known current SSID the status view's visibility is left untouched; otherwise
            // it is shown only on the row whose name equals currentSsid.
            if (!currentSsid.isBlank()) {
                if (currentSsid == itemData.name) {
                    itemBinding.tvWifiStatus.visibility = View.VISIBLE
                } else {
                    itemBinding.tvWifiStatus.visibility = View.GONE
                }
            }
            itemBinding.imgDelete.setDebouncedClickListener(DeselectItemClick(itemData))
            itemBinding.ivWifiMarker.setDebouncedClickListener(WifiAddressClick(itemBinding))
        }
        adapter.build()
    }

    private fun showPendingWifis() {
        // Example: scanned Home, Office, Cafe with Office saved gives pending Home, Cafe.
        for (e in scannedWifis) {
            if (!selectedWifis.contains(e)) {
                pendingWifis.add(e)
            }
        }
        val rv = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = GenericAdapter.Builder<WApi>(rv)
        adapter.items(pendingWifis)
        adapter.layoutId(com.uupet.R.layout.layout_wifi_item)
        adapter.itemBinder { contentView, itemData, position ->
            val itemBinding = ItemTextBinding.bind(contentView)
            itemBinding.text.text = itemData.name
            contentView.setDebouncedClickListener(SelectItemClick(itemData))
        }
        adapter.build()
    }

    private fun readCurrentSsid(): String {
        val connectionManager =
            context?.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        val wifiInfo = connectionManager?.connectionInfo
        // Only a quoted SSID longer than two characters is returned with its quotes removed, e.g.
        // "Home" in quotes becomes Home; any other value, or no connection info, yields an empty
        // string.
        wifiInfo?.run {
            var ssid = wifiInfo.ssid
            // 去掉系统返回的 SSID 两侧的引号
            if (ssid.length > 2 && ssid[0] == '"' && ssid[ssid.length - 1] == '"') {
                ssid = ssid.substring(1, ssid.length - 1)
                return ssid
            }
        }
        return ""
    }

    /**
     * Moves the network from the pending list to selectedWifis, and shows both lists again.
     */
    inner class SelectItemClick(private val itemData: WApi) : (View) -> Unit {
        override fun invoke(v: View) {
            // The network is appended to the end of the selected list and removed from pending by
            // name.
            selectedWifis.add(itemData)
            pendingWifis.remove(itemData)
            refreshLists()
        }
    }

    private fun refreshLists() {
        // Both lists may have changed, so both adapters are told to redraw in full.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
        requireView().findViewById<RecyclerView>(R.id.recycler_view_selected).adapter?.notifyDataSetChanged()
    }

    inner class WifiAddressClick(private val itemBinding: WifiItemBinding) : (View) -> Unit {
        override fun invoke(v: View) {
            // Only flips the marker view's selected state; nothing in WApi or the saved JSON
            // records it.
            itemBinding.ivWifiMarker.isSelected = !itemBinding.ivWifiMarker.isSelected
        }
    }

    /**
     * Takes the network out of selectedWifis; one still in range goes back to the top of the pending list.
     */
    inner class DeselectItemClick(private val itemData: WApi) : (View) -> Unit {
        override fun invoke(v: View) {
            // A saved network that is no longer in range leaves both lists; one still scanned
            // returns at index 0 of pending.
            selectedWifis.remove(itemData)
            if (scannedWifis.contains(itemData)) {
                pendingWifis.add(0, itemData)
            }
            refreshLists()
        }
    }

    /**
     * A network saved as its name and BSSID (the pet's wifis read back as ssid and mac). equals compares only name, so
     * contains and remove treat same-named networks as one entry.
     */
    inner class WApi(val name: String, val mac: String) {
        override fun equals(other: Any?): Boolean {
            return (other as WApi).name == this.name
        }
    }

    /**
     * Has no properties of its own; it is only bound to the layout through setData.
     */
    inner class WifiStateHolder : BaseObservable()

    /**
     * Writable only through setCallback.
     */
    var selectionCallback: ((wifis: String) -> Unit)? = null
        private set

    // 携带参数
    private var petId: Long = 0
    private var wifiState = WifiStateHolder()

    // 扫描到的WiFi
    val scannedWifis = ArrayList<WApi>()

    // 已保存的WiFi
    val selectedWifis = ArrayList<WApi>()

    // 扫描到的WiFi中剔除已保存的
    val pendingWifis = ArrayList<WApi>()

    // 当前连接的WiFi，用于在已保存列表中显示连接状态
    var currentSsid: String = ""
}
