/*
 * Posts true on the "refresh" bus when run.
 */
package app.pet.setup

import com.jeremyliao.liveeventbus.LiveEventBus

//MARK:刷新事件
class RefreshEventRunnable : Runnable {

    /**
     * PlanFragment's "refresh" observer reacts to this post by resetting pages and scheduling a
     * reload.
     */
    override fun run() {
        LiveEventBus.get<Boolean>("refresh").post(true)
    }

}
