/*
 * Shows the current pet's activity for one month as a calendar and a set of summary figures. When
 * the current pet changes, or the calendar reports a new month range, loadActivities requests that
 * range from PetApi. On a zero response code it marks the recorded days on the calendar and fills
 * ActivityStats, which the layout binds to and which also writes the progress text and ring
 * directly. Views are looked up once and kept in viewCache, and both that cache and pending
 * requests are dropped in onDestroyView.
 */
package app.pet.calendar

import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.Observer
import app.base.ui.BaseLayoutFragment
import app.pet.api.PetApi
import app.pet.setup.PetManager
import app.ui.binding2.MonthCalendarBinding2
import app.ui.binding2.ItemTextBinding
import app.util2.CommonUtil
import app.util2.LambdaObserver
import app.util2.Logger
import com.alibaba.fastjson.JSON
import com.yy.comm.widget.CircleProgress
import com.uupet.R
import com.yy.eco.model.http.bean.BaseBean
import com.yy.eco.model.http.bean.NetworkResponse
import com.yy.eco.ui.movement.widget.MonthCalendarView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/** Minutes as hours with one decimal, the way the activity pages show them: 135 gives "2.3小时". */
internal fun hoursText(minutes: Int): String = String.format("%.1f", minutes / 60f) + "小时"

class PetActivityFragment : BaseLayoutFragment(com.uupet.R.layout.fragment_month) {
    /**
     * Maps resource id to its looked-up view; created on first use and set back to null in
     * onDestroyView so a recreated view never gets views from the old one.
     */
    private var viewCache:HashMap<Int,View?>? = null
    private val stats = ActivityStats()
    /**
     * Collects each activity request's subscription so onDestroyView can cancel requests still in
     * flight before their callbacks touch the view.
     */
    private val disposables = CompositeDisposable()

    override fun isTitleVisible(): Boolean {
        return false
    }

    override fun initViews() {
        // Registers the month-change callback before observing the pet, so both triggers lead to
        // loadActivities.
        setupCalendar()
        (binding as MonthCalendarBinding2).setData(this.stats)
        // The emitted pet is ignored because loadActivities reads PetManager's current value
        // itself; if the calendar view cannot be found, nothing is loaded.
        PetManager.getCurrentPet().observe(viewLifecycleOwner, Observer {
           var calendar = findCachedView(R.id.calendar_view) as MonthCalendarView?
            calendar?.let {
                loadActivities(calendar.curMonthStartDay, calendar.curMonthEndDay)
            }
        })
    }

    public fun getStats() = this.stats

    fun setupCalendar() {
        var calendar = findCachedView(R.id.calendar_view) as MonthCalendarView
        calendar.withCallback { start, end ->
            loadActivities(start, end)
        }
    }

    /**
     * Both dates are formatted as eight digits: year, then month, then day. With no current pet,
     * no request is made.
     */
    fun loadActivities(startDate: Date, endDate: Date) {
        var sdf = SimpleDateFormat("yyyyMMdd")
        var start = sdf.format(startDate)
        var end = sdf.format(endDate)
        var pet = PetManager.getCurrentPet().value
        pet?.let {
            PetApi.getActivity( pet.petId, start, end, 2)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposables.add(it) }
                .subscribe(LambdaObserver(Consumer<BaseBean<NetworkResponse.Entity.Activity>> {
                    Logger.log(JSON.toJSONString(it))
                    // 1.更新日历的已打卡日期
                    if (it.code == 0) {
                        // Must run before bindActivity, because it sets completedCount and goal,
                        // which bindActivity uses for the steps text and the progress text.
                        updateSelectedDays(it.data)
                        getStats().bindActivity(it.data)
                    }
                }))
        }

    }

    /**
     * Each record adds one entry, so completedCount counts records rather than distinct days. A
     * date ending in "07" marks day 7; an ending that is not two digits makes toInt throw.
     */
    fun updateSelectedDays(activity: NetworkResponse.Entity.Activity) {
        var days = ArrayList<Int>()
        activity.data.forEach {
            // the last two characters of the date are the day of the month
            var s = it.date.substring(it.date.length-2,it.date.length)
            days.add(s.toInt())
        }
        stats.completedCount = days.size
        var calendar = (findCachedView(R.id.calendar_view) as MonthCalendarView?)!!
        // goal becomes the number of days in the calendar's current month, for example 31, and
        // replaces the default of 30.
        stats.goal = calendar.getCurMonthDayCount()

        var calendar2 = findCachedView(R.id.calendar_view) as MonthCalendarView?
        calendar2?.setSelectedDay(days)
    }

    /**
     * Returns null while the fragment has no view. A lookup that finds nothing stores null, and
     * because get then also returns null, that id is searched again on the next call.
     */
    private fun findCachedView(resId:Int):View?{
        if(viewCache == null)viewCache=HashMap<Int,View?>()
        var v = viewCache!!.get(resId)
        if(v == null){
            val root = view ?: return null
            v=root.findViewById(resId)
            viewCache!!.put(resId,v)
        }
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        if(viewCache != null){
            viewCache!!.clear()
            viewCache=null
        }
    }

    /**
     * The bindable text fields have private setters, so only bindActivity writes them. Its single
     * notifyChange call at the end refreshes all bound views together.
     */
    inner class ActivityStats:BaseObservable() {
        @get:Bindable
        var sportTimeText = ""
            private set
        @get:Bindable
        var restTimeText = ""
            private set
        @get:Bindable
        var caloriesText=""
            private set
        @get:Bindable
        var distanceText =""
            private set
        @get:Bindable
        var stepsText =""
            private set

        var completedCount = 0
        var goal = 30

        public fun bindActivity(a:NetworkResponse.Entity.Activity){
           // A total of 90 minutes gives "1.5" followed by the hours suffix.
           sportTimeText = hoursText(a.totoalSportTime)
            restTimeText = hoursText(a.totoalRestTime)
            caloriesText = "${a.calories}卡"

            // Distances strictly above 10000 are shown in kilometres with one decimal, so 12345
            // gives "12.3". A distance of exactly 10000 stays in metres.
            if(a.totalDistance > 10000){
                var km = String.format("%.1f",(a.totalDistance.toFloat()/1000f))
                distanceText="${km}千米"
            }else {
                distanceText = "${a.totalDistance}米"
            }
            // Uses integer division of total steps by goal: 9000 steps with a goal of 30 gives
            // "300", and any remainder is dropped.
            stepsText = "${a.totoalSteps/goal}"

            // The progress text and ring are set directly on the views rather than through data
            // binding.
            var tvProg = findCachedView(R.id.text_progress) as TextView
            tvProg.text = "$completedCount/$goal"
            var pb = findCachedView(R.id.progress_bar) as CircleProgress
            pb.setCurProgress(completedCount)

            notifyChange()
        }

        /**
         * The clicked view is ignored; each handler anchors its tip on one fixed panel and asks
         * for a height of 80 dp (60 dp for rest).
         */
        fun showActiveTip(view: View){
            val  tip = "这是根据宠物的种类，品种年龄和体重，以及${getString(com.uupet.R.string.app_name)}记录的步数来综合计的。"
            val alphaView = findCachedView(R.id.layout_active) as RelativeLayout
            showTip(alphaView,tip,80)
        }

        fun showRestTip(view: View){
            val  tip = "这是根据${getString(com.uupet.R.string.app_name)}记录的步数为零的时间段进行计算的。"
            val alphaView = findCachedView(R.id.layout_rest) as RelativeLayout
            showTip(alphaView,tip,60)
        }

        fun showCalorieTip(view: View){
            val  tip = "这是根据宠物的种类，品种，年龄和体重，以及${getString(com.uupet.R.string.app_name)}记录的步数综合计算的。"
            val alphaView = findCachedView(R.id.layout_calorie) as RelativeLayout
            showTip(alphaView,tip,80)
        }

        fun showDistanceTip(view: View){
            val  tip = "这是根据宠物的种类，品种年龄和体重，以及${getString(com.uupet.R.string.app_name)}记录的步数来综合计算的。"
            val alphaView = findCachedView(R.id.layout_distance) as RelativeLayout
            showTip(alphaView,tip,80)
        }

        /**
         * The popup is as wide as the host view and height dp tall. showAsDropDown places it at
         * the host's bottom edge, and the offset lifts it by the host height plus its own height.
         * For a 200 px host and a 240 px popup, the offset is -440, so the popup's bottom meets
         * the host's top.
         */
        fun showTip(hostView:View,text:String,height:Int){
            val contentView = LayoutInflater.from(context).inflate(com.uupet.R.layout.layout_pet_active_tip,null,false)
            val binding= ItemTextBinding.bind(contentView)
            val mTextTip = binding.text
            mTextTip.text=text
            val yOff =CommonUtil.dpToPx(height)
            // The popup is not focusable. Because it has a background and isOutsideTouchable is
            // set, a tap outside it dismisses it.
            val popupWindow=PopupWindow(contentView,hostView.width, yOff,false).apply {
                setBackgroundDrawable(resources.getDrawable(com.uupet.R.drawable.bg_white_color_round))
                //touch事件处理
                isOutsideTouchable=true
            }
            // shown directly above the host view
            popupWindow.showAsDropDown(hostView,0,-(hostView.height + yOff))
        }

    }
}
