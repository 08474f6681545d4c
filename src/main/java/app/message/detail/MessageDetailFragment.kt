/*
 * Shows one category of notifications as a paged list that pulls pages from
 * PetApi.getSecondNotifies and draws each record according to its type and notifyType. initView
 * reads the arguments set by newInstance, loads the first page and may call readNotify. It also
 * wires pull-to-refresh and load-more; both change currentPage and call loadRecords after a
 * one-second delay. loadRecords and MessageAdapter share records and totalPages: each response
 * decides whether records is replaced or extended, and the inner adapter reads records when a row
 * is bound. Tapping a row usually posts a LiveEventBus event and then finishes the hosting
 * activity.
 */
package app.message.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BaseLayoutFragment
import app.base.ui.finishActivity
import app.base.ui.getBooleanArgument
import app.base.ui.getIntArgumentWithDefault
import app.base.ui.setDebouncedClickListener
import app.order.pay.MySubscriptionFragment
import app.pet.api.PetApi
import app.pet.event.SignalEvent
import app.pet.event.TypeEvent
import app.ui.binding2.MsgCellBinding
import app.util2.EventDispatcher
import app.util2.LambdaObserver
import app.util2.Logger
import com.alibaba.fastjson.JSON
import com.jeremyliao.liveeventbus.LiveEventBus
import com.uupet.R
import com.yy.comm.base.CommonActivity
import com.yy.comm.ui.WebViewActivity
import com.yy.eco.model.http.bean.BaseBean
import com.yy.eco.model.http.bean.NetworkResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import android.widget.LinearLayout

class MessageDetailFragment : BaseLayoutFragment(R.layout.fragment_new_message_detail) {

    /**
     * Created fresh in loadRecords whenever a non-empty page-1 response arrives. The append path
     * calls notifyDataSetChanged on it, so a non-empty page 1 must be received first, or the
     * lateinit access throws.
     */
    lateinit var adapter: MessageAdapter
    /**
     * Category id sent to both getSecondNotifies and readNotify; it is taken from the "type"
     * argument in initView.
     */
    private var messageType = 0

    private var pageSize = 10
    /**
     * One-based page to request next. Refresh resets it to 1, and load-more increments it before
     * checking it against totalPages.
     */
    var currentPage = 1
    /**
     * Page count from the last non-empty response; it stays 0 until such a response arrives.
     */
    var totalPages = 0
    /**
     * Rows backing the adapter. A page-1 response replaces the whole list, and later pages are
     * appended to it.
     */
    var records = mutableListOf<NetworkResponse.Entity.Records>()

    /**
     * Filled from the "hasRead" argument, which defaults to true; readNotify is called only when
     * this value is false.
     */
    private var hasUnRead = true

    /**
     * Looked up again on each access and null when contentView is null, so the ?. calls in delayed
     * callbacks do nothing once the view is gone.
     */
    private val refresh_layout get() = contentView?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
    private val recycler_view get() = contentView?.findViewById<RecyclerView>(R.id.recycler_view)
    private val layout_empty get() = contentView?.findViewById<LinearLayout>(R.id.layout_empty)

    companion object {
        // Stores the arguments under the keys "type" and "hasRead", which initView reads back.
        fun  newInstance(type: Int, hasRead: Boolean): MessageDetailFragment {
            val fragment = MessageDetailFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putBoolean("hasRead", hasRead)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {

        setTitleBar("消息中心",true)

        messageType = getIntArgumentWithDefault("type")

        hasUnRead = getBooleanArgument("hasRead", true)

        // The first request uses currentPage 1 and pageSize 10.
        loadRecords()

        markReadIfNeeded()

        // Refresh waits one second on the main thread and restarts at page 1. It ends the refresh
        // animation right after sending the request, not when the response arrives; the page-1
        // response then installs a new adapter.
        refresh_layout!!.setOnRefreshListener {
            EventDispatcher.getInstance().postToMainDelayed({
                currentPage = 1
                loadRecords()
                refresh_layout?.finishRefresh() ?: return@postToMainDelayed

            }, 1000)
        }

        refresh_layout!!.setOnLoadMoreListener {
            EventDispatcher.getInstance().postToMainDelayed({
                currentPage += 1
                // currentPage is increased first. With totalPages 3 and currentPage 3 it becomes
                // 4, and since 4 > 3 the footer shows no more data and no request is sent.
                if (currentPage > totalPages) {
                    refresh_layout?.finishLoadMoreWithNoMoreData() ?: return@postToMainDelayed
                    return@postToMainDelayed
                }
                loadRecords()
                refresh_layout?.finishLoadMore()
                // Clears a no-more-data state left on the layout by an earlier end of list.
                refresh_layout?.setNoMoreData(false)

            }, 1000)
        }

    }

    /**
     * Requests page currentPage of messageType and handles the result on the main thread;
     * responses with a non-zero code are ignored.
     */
    @SuppressLint("CheckResult")
    private fun loadRecords() {
        PetApi.getSecondNotifies(messageType, currentPage, pageSize)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LambdaObserver(Consumer<BaseBean<NetworkResponse.Entity.SecondNotify>> {
            if (it.code == 0) {
                val second = it.data
                // A null or empty page shows the empty layout and leaves records, adapter and
                // totalPages unchanged, even when it is a later page.
                if (second == null || second.records == null || second.records.size == 0) {
                    layout_empty?.visibility = View.VISIBLE
                    return@Consumer
                }
                // totalPages is updated from every non-empty page, so load-more always compares
                // against the latest count.
                totalPages = it.data?.pages ?: 0
                // A new adapter is set when page 1 arrives, so the list is redrawn from records.
                // The server's current page decides replace or append, not currentPage.
                if (second.current == 1) {
                    // The response list is cast, not copied, so later pages are appended into the
                    // same list object that this response returned.
                    records = second.records as MutableList<NetworkResponse.Entity.Records>
                    adapter = MessageAdapter()
                    recycler_view?.setAdapter(adapter)
                } else {
                    records.addAll(it.data!!.records)
                    // Appended rows are shown by redrawing the whole list, not by inserting a
                    // range.
                    adapter.notifyDataSetChanged()
                }
                layout_empty?.visibility = View.GONE
            }
        }))
    }

    @SuppressLint("CheckResult")
    private fun markReadIfNeeded() {
        Logger.log("---------------$hasUnRead")
        // On code 0, NoticeRefreshSubscriber posts to the NoticeRefresh channel.
        if (!hasUnRead) {
            PetApi.readNotify(messageType).observeOn(AndroidSchedulers.mainThread()).subscribe(
                LambdaObserver(NoticeRefreshSubscriber))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the list that the adapter reads from.
        records.clear()
        recycler_view
    }


    /**
     * Binds the row layout once per holder, so onBindViewHolder reaches the row's views through
     * the binding.
     */
    inner class MessageViewHolder(item: View) : RecyclerView.ViewHolder(item) {


        val binding: MsgCellBinding = MsgCellBinding.bind(item)
    }

    /**
     * Declared inner so that it reads the fragment's current records and context, and can finish
     * the hosting activity from click handlers.
     */
    inner class MessageAdapter : RecyclerView.Adapter<MessageViewHolder>() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MessageViewHolder {
            return inflateViewHolder(viewGroup)
        }


        fun inflateViewHolder(parent: ViewGroup): MessageViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val view = LayoutInflater.from(context).inflate(R.layout.layout_msg_cell, parent, false) as View
            return MessageViewHolder(view)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
            val entity = records[position]
            val record = if (position > 0) records[position - 1] else null
            // && binds tighter than ||. The date header shows on the first row, or when the
            // previous row's date is non-null and differs from this row's date. For dates A, A, B
            // the rows show, hide, show; a null date on the previous row hides the header.
            val showDate = record == null || record.date != null && record.date != entity.date
            if (showDate) {
                holder.binding.textTime.visibility = View.VISIBLE
                holder.binding.textTime.setText(records[position].date)
            } else {
                // Rows are recycled, so the hidden branch also clears text left by an earlier row.
                holder.binding.textTime.setText("")
                holder.binding.textTime.setVisibility(View.GONE)
            }
            // type chooses the icon and the class used to parse content as JSON; notifyType then
            // chooses the title and text within that type.
            when (records[position].type) {
                1 -> {
                    holder.binding.icon.setImageResource(R.drawable.ic_pet_setting)
                    val notification = JSON.parseObject(entity.content, NetworkResponse.Entity.SystemMessageNotification::class.java)
                    when(entity.notifyType){
                        61,
                        62,
                        63 -> {
                            holder.binding.textTitle.setText("")
                            holder.binding.textDesc.setText(notification.copyrighting)
                            setDebouncedClickListener(holder.binding.llClick) {
                                if(notification.link.isNullOrEmpty()){
                                    return@setDebouncedClickListener
                                }
                                WebViewActivity.start(context, notification.link)
                            }
                        }
                        // The text comes from SubscribeInform. A tap opens MySubscriptionFragment
                        // in a new activity and then finishes this one.
                        21 -> {
                            val inform= JSON.parseObject(entity.content, NetworkResponse.Entity.SubscribeInform::class.java);
                            holder.binding.textDesc.setText(inform.getText());
                            holder.binding.textTitle.setText("订阅通知");
                            setDebouncedClickListener(holder.binding.llClick) {
                                CommonActivity.startFragmentActivity(
                                    view?.context,
                                    MySubscriptionFragment::class.java,
                                    null
                                )
                                finishActivity(this@MessageDetailFragment)
                            }
                        }
                        91 -> {
                            // BatteryAlertNotify is used here only for petName, which is placed
                            // into a fixed sentence.
                            val netModel=JSON.parseObject(entity.content, NetworkResponse.Entity.BatteryAlertNotify::class.java);
                            holder.binding.textTitle.setText("")
                            holder.binding.textDesc.setText("您绑定在宠物“${netModel.petName}”上的设备30天后到期，请您及时缴费，以免影响使用");
                            setDebouncedClickListener(holder.binding.llClick) {
                                CommonActivity.startFragmentActivity(
                                    view?.context,
                                    MySubscriptionFragment::class.java,
                                    null
                                )
                                finishActivity(this@MessageDetailFragment)
                            }
                        }
                    }
                }

                2 -> {
                    holder.binding.icon.setImageResource(R.drawable.ic_share_pet)
                    val alert = JSON.parseObject(entity.content, NetworkResponse.Entity.SharedPetContactApply::class.java)
                    // Copies the record's notifyType onto the parsed object, narrowed to a byte.
                    alert?.setNotifyType(entity.notifyType.toByte())
                    when (entity.notifyType) {
                        11 -> {
                            holder.binding.textTitle.setText("申请共享宠物")
                            holder.binding.textDesc.setText(alert!!.text)
                        }
                        12 -> {
                            holder.binding.textTitle.setText("同意共享宠物")
                            holder.binding.textDesc.setText(alert!!.text)
                        }
                        13 -> {
                            holder.binding.textTitle.setText("拒绝共享宠物")
                            holder.binding.textDesc.setText(alert!!.text)
                        }
                        14 -> {
                            holder.binding.textTitle.setText("删除共享宠物")
                            holder.binding.textDesc.setText(alert!!.text)
                        }
                    }
                    // Set for every type-2 row whatever its notifyType: it posts NavigationRefresh
                    // with 3 and then finishes the activity.
                    setDebouncedClickListener(holder.binding.llClick) {
                        LiveEventBus.get<TypeEvent>("NavigationRefresh").post(TypeEvent.create(3))

                        finishActivity(this@MessageDetailFragment)
                    }
                }
                3 -> {
                    val alert = JSON.parseObject(entity.content, NetworkResponse.Entity.SafetyAlarmNotification::class.java)
                    holder.binding.icon.setImageResource(R.drawable.ic_pet_saftey)
                    when (entity.notifyType) {
                        31 -> {
                            holder.binding.textTitle.setText("宠物离开安全区域")
                            // Fills the two %s slots with petName and then wifiName.
                            holder.binding.textDesc.setText("您的宠物“%s”已离开区域“%s”点击查看轨迹".format(alert!!.petName, alert.wifiName))
                        }
                        32 -> {
                            holder.binding.textTitle.setText("宠物进入安全区域")
                            holder.binding.textDesc.setText("您的宠物“%s”进入安全区域“%s”点击查看轨迹.".format(alert!!.petName, alert.wifiName))
                        }
                        33 -> {
                            // notifyType 33 uses distance in both the title and the text.
                            holder.binding.textTitle.setText("宠物离开" + alert!!.distance)
                            holder.binding.textDesc.setText("您的宠物“%s”离开家“%s”请留意查看".format(alert!!.petName, alert.distance))
                        }
                    }
                    setDebouncedClickListener(holder.binding.llClick) {
                        // Safety rows post NavigationRefresh with 1 before finishing.
                        LiveEventBus.get<TypeEvent>("NavigationRefresh").post(TypeEvent.create(1))

                        finishActivity(this@MessageDetailFragment)
                    }
                }
                4 -> {
                    holder.binding.icon.setImageResource(R.drawable.ic_pet_move)
                    val sportPerformance = JSON.parseObject(entity.content, NetworkResponse.Entity.StepSatisfiedNotify::class.java)
                    sportPerformance?.setNotifyType(entity.notifyType.toByte())
                    when (entity.notifyType) {
                        41 -> {
                            holder.binding.textTitle.setText("今日步数满足")
                            holder.binding.textDesc.setText(sportPerformance!!.text)
                        }
                        42 -> {
                            holder.binding.textTitle.setText("今日步数两倍满足")
                            holder.binding.textDesc.setText(sportPerformance!!.text)
                        }
                    }
                    setDebouncedClickListener(holder.binding.llClick) {
                        // Types 4 and 6 post the same pair of events, NavigationRefresh 2 and
                        // RaisePetRefresh 2. Type 7 differs only in sending RaisePetRefresh 0.
                        LiveEventBus.get<TypeEvent>("NavigationRefresh").post(TypeEvent.create(2))
                        LiveEventBus.get<SignalEvent>("RaisePetRefresh").post(SignalEvent.create(2))
                        finishActivity(this@MessageDetailFragment)
                    }
                }
                5 -> {
                    holder.binding.icon.setImageResource(R.drawable.ic_pet_vol)
                    // Type 5 sets no click listener of its own.
                    holder.binding.textTitle.setText("设备电量低于15%")
                    val battery=JSON.parseObject(entity.content, NetworkResponse.Entity.BatteryAlertNotify::class.java);
                    holder.binding.textDesc.setText(battery.getText());
                }
                6 -> {
                    holder.binding.icon.setImageResource(R.drawable.ic_achievement_medal)
                    holder.binding.textTitle.setText("今日取得成就")
                    val medal=JSON.parseObject(entity.content, NetworkResponse.Entity.AchievementMedal::class.java);
                    holder.binding.textDesc.setText(medal.getText());
                    setDebouncedClickListener(holder.binding.llClick) {
                        LiveEventBus.get<TypeEvent>("NavigationRefresh").post(TypeEvent.create(2))
                        LiveEventBus.get<SignalEvent>("RaisePetRefresh").post(SignalEvent.create(2))

                        finishActivity(this@MessageDetailFragment)
                    }
                }
                7 -> {
                    holder.binding.icon.setImageResource(R.drawable.ic_finish_plan)
                    holder.binding.textTitle.setText("今日完成计划")
                    val finish: NetworkResponse.Entity.FinishAchievement=JSON.parseObject(entity.content, NetworkResponse.Entity.FinishAchievement::class.java);
                    holder.binding.textDesc.setText(finish.getText());
                    setDebouncedClickListener(holder.binding.llClick) {
                        LiveEventBus.get<TypeEvent>("NavigationRefresh").post(TypeEvent.create(2))
                        LiveEventBus.get<SignalEvent>("RaisePetRefresh").post(SignalEvent.create(0))
                        finishActivity(this@MessageDetailFragment)
                    }
                }
            }
        }



        override fun getItemCount(): Int {
            // Counts every row loaded so far, across all appended pages.
            return records.size
        }
    }
}
