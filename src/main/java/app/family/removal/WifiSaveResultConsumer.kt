package app.family.removal

import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.eco.model.http.bean.BaseBean
import app.pet.event.PetEvent
import app.util2.ToastUtil
import io.reactivex.functions.Consumer

/**
 * Stateless singleton, so every Wi-Fi save subscription can share it. Code 0 broadcasts a pet
 * change; anything else shows the server message.
 */
object WifiSaveResultConsumer : Consumer<BaseBean<Any>> {
    override fun accept(it: BaseBean<Any>) {
        if (it.code == 0) {
            LiveEventBus.get(PetEvent::class.java).post(PetEvent.create())
        } else {
            ToastUtil.showCentered(it.message)
        }
    }
}
