/*
 * Fills a subscription card from a Tangram cell's device data: pet avatar, device ID, activation
 * status and, once the device is activated, the expiry date. The pay button serialises the same
 * device to JSON and passes it to a new subscription list fragment, opened through the host
 * activity's navigator.
 */
package com.yy.eco.ui.subscribe.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import app.base.ui.BaseActivity
import app.base.ui.setDebouncedClickListener
import com.tmall.wireless.tangram.structure.BaseCell
import com.yy.comm.tangram.card.TDataHelper
import com.yy.comm.tangram.widgets.TBaseItemViewKt
import com.uupet.R
import com.yy.eco.model.http.bean.NetworkResponse
import com.yy.eco.ui.subscribe.SubscriptionListFragment
import com.yy.eco.ui.widget.AvatarView
import java.text.SimpleDateFormat
import java.util.Locale

class MySubsCard(context: Context) : TBaseItemViewKt<Any>(context, com.uupet.R.layout.layout_my_subs_card) {

    override fun postBindView(cell: BaseCell<*>?) {
        val data = TDataHelper.getData(cell, NetworkResponse.Entity.Device::class.java)

        findViewById<AvatarView>(R.id.image_avatar).setPetImage(data.petAvatarUrl)
        findViewById<TextView>(R.id.text_id).text = "设备ID ${data.imei}"

        // Only a status byte of 0 counts as not activated; every other value shows the expiry row.
        if (data.status == 0.toByte()) {
            // 未激活
            findViewById<TextView>(R.id.text_status).text = "未激活"
            // INVISIBLE rather than GONE keeps the expiry row's space, so the card has one height
            // in both states.
            findViewById<TextView>(R.id.text).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.text_time).visibility = View.INVISIBLE
        } else {
            // 已激活
            findViewById<TextView>(R.id.text_status).text = "已激活"
            val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            findViewById<TextView>(R.id.text_time).text = sdf.format(data.expireTime)
            findViewById<TextView>(R.id.text).visibility = View.VISIBLE
            findViewById<TextView>(R.id.text_time).visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.btn_pay).setDebouncedClickListener {
            val bundle = Bundle()
            // The device goes over as JSON under the key data. The cast below needs the view's
            // context to be a BaseActivity, or it throws ClassCastException.
            bundle.putString( "data", JSON.toJSONString(data))
            val fragment = SubscriptionListFragment()
            fragment.arguments  = bundle
            (context as BaseActivity).getFragmentNavigator().startFragment(fragment)
        }
    }

    companion object {
        private var TYPE = "MySubsCard"

        fun getType(): String {
            return TYPE
        }
    }

}
