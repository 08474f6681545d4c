/*
 * Posts true on the NoticeRefresh LiveEventBus channel when a response has code 0; other codes are
 * ignored.
 */
package app.message.detail

import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.eco.model.http.bean.BaseBean
import io.reactivex.functions.Consumer

object NoticeRefreshSubscriber : Consumer<BaseBean<Any>> {
    override fun accept(it: BaseBean<Any>) {
        if (it.code == 0) {
            LiveEventBus.get("NoticeRefresh", Boolean::class.java).post(true)
        }
    }
}
