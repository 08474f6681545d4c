package app.message.detail

import android.annotation.SuppressLint
import android.view.View
import app.base.ui.BaseLayoutFragment
import app.base.ui.getNavController
import app.base.ui.setDebouncedClickListener
import app.chat.event.ActionEvent
import app.pet.api.PetApi
import app.util2.LambdaObserver
import com.jeremyliao.liveeventbus.LiveEventBus
import com.uupet.R
import com.yy.comm.tangram.Page
import com.yy.comm.tangram.card.LinearLayoutCard
import com.yy.imui.widget.ChatFunBarItemView
import com.yy.eco.model.http.bean.BaseBean
import com.yy.eco.model.http.bean.NetworkResponse
import com.yy.eco.ui.message.bean.NotifyMsg
import com.yy.eco.ui.message.widget.MsgTypeCellView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * [消息中心] 组件: the chat's entries (ChatFunBarItemView), then one cell per notification category with the day and
 * text of its latest notice and a dot while
 * any of them is unread; a cell opens the category's MessageDetailFragment, which marks it read.
 */
class MessageCenterFragment : BaseLayoutFragment(R.layout.fragment_message_center) {

    /**
     * The categories' cells by type: 1 system, 2 sharing, 3 safety, 4 movement, 5 battery, 6 medals,
     * 7 plans (the types MessageDetailFragment draws).
     */
    private val cellIds = intArrayOf(R.id.mcv_setting, R.id.mcv_shared_pet, R.id.mcv_safety, R.id.mcv_movement,
        R.id.mcv_low_vol, R.id.mcv_achievement_medal, R.id.mcv_finish_plan)

    /** Read state of each type as last loaded; a category without notices counts as read. */
    private val hasRead = BooleanArray(cellIds.size) { true }

    override fun initView() {
        setTitleBar("消息中心", true)
        // The chat's entries above the categories: contacts (with the new-friend badge) and add friend.
        val page = Page.newPage(contentView!!.findViewById(R.id.recycler_view))
            .registerCell(ChatFunBarItemView.TYPE, ChatFunBarItemView::class.java)
            .addCard(LinearLayoutCard<Any>()).build()
        page.setItems("LinearLayoutCard", ChatFunBarItemView.TYPE, listOf(ChatFunBarItemView.TYPE))
        // The badge is bound again when the new-friend count changes (ActionEvent 6).
        LiveEventBus.get(ActionEvent::class.java).observe(this) { if (it.actionType == 6) page.refresh() }
        cellIds.forEachIndexed { index, id ->
            val cell = contentView!!.findViewById<MsgTypeCellView>(id)
            cell.binding.viewDot.visibility = View.INVISIBLE
            cell.setDebouncedClickListener {
                getNavController()?.pushFragment(MessageDetailFragment.newInstance(index + 1, hasRead[index]))
            }
        }
        // Posted when a category has been marked read.
        LiveEventBus.get("NoticeRefresh", Boolean::class.java).observe(this) { loadCategories() }
        loadCategories()
    }

    @SuppressLint("CheckResult")
    private fun loadCategories() {
        PetApi.getFirstNotifies()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LambdaObserver(Consumer<BaseBean<List<NetworkResponse.Entity.FirstNotify>>> {
                val root = contentView ?: return@Consumer
                if (it.code != 0) {
                    return@Consumer
                }
                it.data?.forEach { notify ->
                    val index = notify.type - 1
                    if (index in cellIds.indices) {
                        hasRead[index] = notify.hasRead
                        val cell = root.findViewById<MsgTypeCellView>(cellIds[index])
                        cell.binding.textTime.text = notify.date
                        val latest = NotifyMsg().also { msg -> msg.setNotifyType(notify.notifyType.toByte()); msg.setContent(notify.content) }
                        cell.binding.textDesc.text = latest.getNotify()?.getText()
                        cell.binding.viewDot.visibility = if (notify.hasRead) View.INVISIBLE else View.VISIBLE
                    }
                }
            }))
    }
}
