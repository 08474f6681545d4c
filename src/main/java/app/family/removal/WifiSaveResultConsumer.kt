package app.family.removal

import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.eco.model.http.bean.BaseBean
import app.pet.event.PetEvent
import app.pet.setup.PetManager
import app.util2.LambdaObserver
import app.util2.ToastUtil
import io.reactivex.functions.Consumer

/**
 * Stateless singleton, so every Wi-Fi save subscription can share it. Code 0 reloads the pet list and
 * then broadcasts a pet change; anything else shows the server message.
 */
object WifiSaveResultConsumer : Consumer<BaseBean<Any>> {
    override fun accept(it: BaseBean<Any>) {
        if (it.code == 0) {
            // The saved networks are read from the pet list, so it is loaded again before the change is told.
            PetManager.setPetListLoaded(false)
            PetManager.fetchPetList().subscribe(LambdaObserver { LiveEventBus.get(PetEvent::class.java).post(PetEvent.create()) })
        } else {
            ToastUtil.showCentered(it.message)
        }
    }
}
