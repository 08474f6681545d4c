/*
 * Lists the user's subscribed devices in a Tangram page backed by a RecyclerView, and handles
 * WeChat pay results that arrive on the "WXPayResp" event bus channel. setupViews builds the page
 * first, registering the cell type and adding one card whose content DeviceCardProvider fetches,
 * and only then starts observing payments. Observing payments after the build means that, when a
 * payment result arrives, `page` can be used to refresh the card. Each pay result is checked
 * against the server's order record before the success or failure fragment is pushed.
 */
package app.order.pay

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BaseLayoutFragment
import app.base.ui.getNavController
import app.pet.api.PetApi
import app.util2.AmountFormatter
import app.util2.LambdaObserver
import app.util2.Logger
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.yy.comm.tangram.Page
import com.yy.comm.tangram.card.LinearLayoutCard
import com.uupet.R
import com.yy.eco.model.http.bean.BaseBean
import com.yy.eco.model.http.bean.NetworkResponse
import com.yy.eco.ui.subscribe.widget.MySubsCard
import com.tmall.wireless.tangram.dataparser.concrete.Card
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class MySubscriptionFragment : BaseLayoutFragment(com.uupet.R.layout.fragment_my_subscription) {

    /**
     * Assigned in setupViews before the event observer is registered, so the observer can use it
     * without an initialization check.
     */
    lateinit var page:Page
    override fun setupViews() {
        setTitleBar("我的订阅", true)
        page=Page.newPage(requireView().findViewById<RecyclerView>(R.id.recycler_view))
       // The cell type must be registered before the card is added and the page is built, or the
       // page could not bind the loaded items.
       page.registerCell(MySubsCard.getType(), MySubsCard::class.java)
        // The card starts with no content, so its items come from DeviceCardProvider.
        page.addCard(LinearLayoutCard<Any>(),null, DeviceCardProvider)
        page.build()

        // Bound to the view's lifecycle, so results stop arriving once the view is destroyed;
        // whatever posts on this channel must send a BaseResp.
        LiveEventBus.get<Any>("WXPayResp").observe(viewLifecycleOwner, {
            val resp:BaseResp=it as BaseResp
            // ERR_OK is only what the client reports. The order is checked with the server either
            // way, and its amount shows on the result page.
            if (resp is PayResp) {
                showLoading("")
                val result=resp as PayResp
                // extData is read as the order id, so it must be a decimal number.
                PetApi.getOrder(result.extData.toLong())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LambdaObserver(Consumer {
                        hideLoading()
                        if (it.code==0) {
                            val money = Bundle().apply { putString("money", AmountFormatter.format(it.data.price)) }
                            // Only ERR_OK with status 2 counts as paid. Any other status, a non-zero
                            // code or a request error all lead to the failure page.
                            if (resp.errCode==BaseResp.ErrCode.ERR_OK && it.data.status.toInt()==2) {
                                // Asks the page to reload the card so the list can change after a
                                // confirmed payment.
                                page.refreshCard("LinearLayoutCard")
                                getNavController(this)?.pushFragment(PaySuccessFragment().apply { arguments = money })
                            } else {    // 支付失败
                                getNavController(this)?.pushFragment(PayFailFragment().apply { arguments = money })
                            }
                        } else {    // 支付失败
                            // No amount is passed here because a non-zero code gives no order data
                            // to format.
                            getNavController(this)?.pushFragment(PayFailFragment())
                        }
                    }, Consumer {
                        hideLoading()
                        Logger.log(it.message)
                        getNavController(this)?.pushFragment(PayFailFragment())
                    }))
            } else {    // 支付失败
                getNavController(this)?.pushFragment(PayFailFragment())
            }
        })
    }

    /**
     * Fetches the first page of devices, up to 100, and passes them to the page as MySubsCard
     * items.
     */
    object DeviceCardProvider : Page.CardLoader {
        override fun loadPackages(
            card: Card,
            callback: Page.CardLoader.Callback?
        ) {
            PetApi.getDevices(1, 100)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    LambdaObserver(
                        DeviceListConsumer(callback)
                    )
                )
        }

        /**
         * Only a zero code delivers items; any other code leaves the callback uncalled. The
         * callback is nullable in the interface but dereferenced with !!, so the page must supply
         * one.
         */
        private class DeviceListConsumer(private val callback: Page.CardLoader.Callback?) :
            Consumer<BaseBean<List<NetworkResponse.Entity.Device>>> {
            override fun accept(it: BaseBean<List<NetworkResponse.Entity.Device>>) {
                if (it.code == 0) {
                    callback!!.onLoaded(MySubsCard.getType(),it.data)
                }
            }
        }
    }
    
}
