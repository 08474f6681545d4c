/*
 * Shows the current pet's activity week by week, in a pager that shows three week labels at once.
 * setupPager builds Monday-to-Sunday ranges from the current week back about 80 days and wires the
 * pager and arrows. Centring a week calls loadActivity, and its reply flows through fillStepCounts
 * into the bar chart and then into WeekSummaryViewModel, which the layout binds. dateRanges,
 * stepCounts and activityRequestSeq are shared between these steps. setupPager must run before the
 * pet observer reads dateRanges.
 */
package app.pet.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.BaseObservable
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.base.ui.BaseLayoutFragment
import app.base.ui.setDebouncedClickListener
import app.pet.api.PetApi
import app.pet.setup.PetManager
import app.util2.CommonUtil
import app.util2.LambdaObserver
import com.yy.comm.widget.CircleProgress
import com.uupet.R
import app.ui.binding2.TrackerBinding
import app.ui.binding2.TimeViewBinding
import app.ui.binding2.ItemTextBinding
import com.yy.eco.model.http.bean.BaseBean
import com.yy.eco.model.http.bean.NetworkResponse
import com.yy.eco.ui.movement.widget.TrackerBarView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class PetWeekFragment : BaseLayoutFragment(com.uupet.R.layout.fragment_week) {
    val summary = WeekSummaryViewModel()
    val dateRanges = ArrayList<DateRange>()
    /**
     * Labels run Monday to Sunday, matching the order fillStepCounts fills stepCounts from a
     * Monday start.
     */
    private val weekDayNames = listOf("一", "二", "三", "四", "五", "六", "日")
    /**
     * Cleared and refilled on every reply, then handed to the bar view.
     */
    private val stepCounts = ArrayList<Int>()
    /**
     * Counts issued activity requests so that replies to superseded requests can be ignored.
     */
    private var activityRequestSeq = 0
    override fun isCacheEnabled(): Boolean {
        return false
    }
    override fun onViewCreated2() {
        setupPager()
        (getBinding2() as TrackerBinding).setData(summary)

        // setCurrentItem does not fire onPageSelected when the pager is already on that item, so
        // the newest week is loaded explicitly on every pet change.
        PetManager.petHolder.liveData.observe(viewLifecycleOwner) {
            requireView().findViewById<ViewPager>(R.id.view_pager).setCurrentItem(dateRanges.size - 1, false)
            val lastPage = dateRanges[dateRanges.size - 1]
            loadActivity(lastPage.startDate, lastPage.endDate)
        }
    }

    fun setupPager() {
        val calendar = Calendar.getInstance()
        // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday, so this gives minus the days since
        // Monday. Wednesday (4) gives -(9 % 7) = -2, and Sunday (1) gives -6.
        val start = -((calendar[Calendar.DAY_OF_WEEK] + 5) % 7)
        // Day offsets of each week's first day, going back up to 80 days
        val progression = start downTo -80 step 7
        var index = progression.first
        val lastIndex = progression.last
        val step = progression.step
        // The progression always starts between 0 and -6, so it is never empty. Breaking on the
        // last element before stepping stops the index from going past it. Start 0 yields 12 weeks
        // (0 to -77); start -6 yields 11 (-6 to -76).
        if (if (step >= 0) index <= lastIndex else index >= lastIndex) {

            while (true) {
                val startCalendar = Calendar.getInstance()
                // Adding to DAY_OF_WEEK shifts the date by whole days while keeping the current
                // time of day. The end is six days later, on Sunday.
                startCalendar.add(Calendar.DAY_OF_WEEK, index)
                val startDate = startCalendar.time

                val endCalendar = Calendar.getInstance()
                endCalendar.add(Calendar.DAY_OF_WEEK, index + 6)
                val endDate = endCalendar.time
                dateRanges.add(DateRange(startDate, endDate))
                if (index == lastIndex) break
                index += step
            }
        }
        // After reversing, index 0 is the oldest week and the last index is the current week.
        dateRanges.reverse()


        val viewPagerId = R.id.view_pager
        requireView().findViewById<ViewPager>(viewPagerId).setPageTransformer(false, AlphaPageTransformer)
        requireView().findViewById<ViewPager>(viewPagerId).setAdapter(WeekPagerAdapter())
        // The adapter puts a blank page before the weeks, so item i shows week i - 1. The three
        // visible items i, i + 1 and i + 2 therefore centre dateRanges[i]. Item size - 1 centres
        // the current week with a blank page to its right.
        requireView().findViewById<ViewPager>(viewPagerId).setCurrentItem(dateRanges.size - 1, false)
        requireView().findViewById<ViewPager>(viewPagerId)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(index: Int) {
                    // The forward arrow hides once the newest week is centred.
                    if (index >= dateRanges.size - 1) {
                        requireView().findViewById<ImageView>(R.id.image_page_forward)
                            .visibility = View.INVISIBLE
                    } else {
                        requireView().findViewById<ImageView>(R.id.image_page_forward)
                            .visibility = View.VISIBLE
                    }
                    if (index <= 0) {
                        requireView().findViewById<ImageView>(R.id.image_page_back).visibility =
                            View.INVISIBLE
                    } else {
                        requireView().findViewById<ImageView>(R.id.image_page_back).visibility =
                            View.VISIBLE
                    }
                    // Items size and size + 1 centre only padding, so no request is made for them.
                    if (index >= dateRanges.size) {
                        return
                    }
                    loadActivity(dateRanges[index].startDate, dateRanges[index].endDate)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })


        // This listener is registered after the initial setCurrentItem, so the arrow state for the
        // starting page is set here by hand.
        requireView().findViewById<ImageView>(R.id.image_page_forward).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.image_page_back)
            .setDebouncedClickListener {
                requireView().findViewById<ViewPager>(viewPagerId)
                    .setCurrentItem(requireView().findViewById<ViewPager>(viewPagerId).getCurrentItem() - 1, true)
            }
        requireView().findViewById<ImageView>(R.id.image_page_forward)
            .setDebouncedClickListener {
                requireView().findViewById<ViewPager>(viewPagerId)
                    .setCurrentItem(requireView().findViewById<ViewPager>(viewPagerId).getCurrentItem() + 1, true)
            }

    }

    fun loadActivity(start: Date, end: Date) {
        val startDateStr = SimpleDateFormat("yyyyMMdd").format(start)
        val endDateStr = SimpleDateFormat("yyyyMMdd").format(end)
        // Nothing is requested until a pet is available.
        val pet = PetManager.petHolder.liveData.value ?: return
        // Each call takes a new sequence number, which the reply compares against the latest.
        val seq = ++activityRequestSeq
        PetApi.getActivity(pet.petId, startDateStr, endDateStr, 2)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LambdaObserver(object : Consumer<BaseBean<NetworkResponse.Entity.Activity>> {
                override fun accept(response: BaseBean<NetworkResponse.Entity.Activity>) {
                    // A reply that arrives after a newer request was issued is dropped. This keeps
                    // a slow reply for an earlier page from overwriting the week now shown.
                    if (seq != activityRequestSeq) {
                        return
                    }
                    // Replies with a nonzero code leave the previous figures on screen.
                    if (response.code == 0) {
                        // This must run before bindActivity, because it sets completedDays, which
                        // bindActivity writes into the progress text and ring.
                        fillStepCounts(start, end, response.data)
                        summary.bindActivity(response.data)
                    }
                }
            }))
    }

    /**
     * Walks the seven days from start in order, consuming activity.data entries whose date matches
     * the day being filled; days without a match get 0. Entries are expected in ascending date
     * order within the range. Example: with entries for Tuesday and Thursday, the result is 0, s1,
     * 0, s2, 0, 0, 0. completedDays counts the days with more than zero steps.
     */
    fun fillStepCounts(start: Date, end: Date, activity: NetworkResponse.Entity.Activity) {
        stepCounts.clear()
        var index = 0
        var dateStr = ""
        var startDateStr = SimpleDateFormat("yyyyMMdd").format(start)
        summary.completedDays = 0
        for (day in 1..7) {
            // Once every entry is used, dateStr keeps the last matched date, which no later day
            // equals, so the remaining days get 0.
            if (activity.data.size > index) {
                dateStr = activity.data[index].date
            }
            if (dateStr == startDateStr) {
                val steps = activity.data[index].steps
                if (steps > 0) {
                    summary.completedDays++
                }
                stepCounts.add(steps)
                index++
            } else {
                stepCounts.add(0)
            }
            val cal = Calendar.getInstance()
            cal.setTime(start)
            // Recomputes each day from start rather than chaining, so day 7 only produces an
            // unused next-week string.
            cal.add(Calendar.DAY_OF_YEAR, day)
            startDateStr = SimpleDateFormat("yyyyMMdd").format(cal.getTime())
        }
        requireView().findViewById<TrackerBarView>(R.id.bar_view)
            .setData(weekDayNames, stepCounts, true)
    }

    inner class DateRange(var startDate: Date, var endDate: Date)

    inner class WeekPagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            // One blank page at each end lets the first and last weeks sit in the centre slot.
            return dateRanges.size + 2
        }

        override fun isViewFromObject(view: View, item: Any): Boolean {
            return view == item
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = View.inflate(context, com.uupet.R.layout.item_pet_date, null)
            val itemBinding = TimeViewBinding.bind(view)
            if (position == 0 || position == count - 1) {
                itemBinding.root.visibility = View.INVISIBLE
            } else {
                itemBinding.root.visibility = View.VISIBLE
                // Produces labels such as "03/04-10", using the month of the start only.
                itemBinding.textTime.text =
                    ("${SimpleDateFormat("MM/dd").format(dateRanges[position - 1].startDate)}-${
                    SimpleDateFormat("dd").format(dateRanges[position - 1].endDate)
                    }")
            }
            container.addView(view)
            return view
        }

        override fun getItemPosition(item: Any): Int {
            // Returning POSITION_NONE makes every page be rebuilt whenever the adapter is notified
            // of a change.
            return POSITION_NONE
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }

        override fun getPageWidth(position: Int): Float {
            // Three pages fill the pager width, which the alpha transformer's one-third
            // breakpoints depend on.
            return 0.333333f
        }
    }

    inner class WeekSummaryViewModel : BaseObservable() {
        var sportTimeText = ""
        var restTimeText = ""
        var caloriesText = ""
        var distanceText = ""
        var stepsText = ""
        var completedDays = 0

        fun bindActivity(activity: NetworkResponse.Entity.Activity) {
            sportTimeText = hoursText(activity.totoalSportTime)
            restTimeText = hoursText(activity.totoalRestTime)
            caloriesText = "" + activity.calories + "卡"
            // Distances above 10000 metres switch to kilometres with one decimal, so 12345 becomes
            // "12.3千米". Distances up to 10000 stay in whole metres.
            if (activity.totalDistance > 10000) {
                distanceText = "" + String.format("%.1f", activity.totalDistance.toFloat() / 1000) + "千米"
            } else {
                distanceText = "" + activity.totalDistance + "米"
            }
            // Integer division gives a daily average over seven days, so 10000 steps shows as
            // 1428.
            stepsText = "" + activity.totoalSteps / 7
            requireView().findViewById<TextView>(R.id.text_progress).text =
                "" + completedDays + "/7"
            requireView().findViewById<CircleProgress>(R.id.progress_bar)
                .setCurProgress(completedDays)
            // Refreshes every bound text field at once; the progress views were set directly
            // above.
            notifyChange()
        }

        fun showActiveTip(view: View) {
            val tip =
                "这是根据宠物的种类，品种年龄和体重，以及" + getString(com.uupet.R.string.app_name) + "记录的步数来综合计的。"
            val tipView =
                requireView().findViewById<RelativeLayout>(R.id.layout_active)
            // Each tip shows in a popup sized to its own row's layout; the last argument is the
            // popup height passed to showTip.
            showTip(tipView, tip, 80)
        }

        fun showRestTip(view: View) {
            val tip =
                "这是根据" + getString(com.uupet.R.string.app_name) + "记录的步数为零的时间段进行计算的。"
            val tipView =
                requireView().findViewById<RelativeLayout>(R.id.layout_rest)
            showTip(tipView, tip, 60)
        }

        fun showCalorieTip(view: View) {
            val tip =
                "这是根据宠物的种类，品种，年龄和体重，以及" + getString(com.uupet.R.string.app_name) + "记录的步数综合计算的。"
            val tipView =
                requireView().findViewById<RelativeLayout>(R.id.layout_calorie)
            showTip(tipView, tip, 80)
        }

        fun showDistanceTip(view: View) {
            val tip =
                "这是根据宠物的种类，品种年龄和体重，以及" + getString(com.uupet.R.string.app_name) + "记录的步数来综合计算的。"
            val tipView =
                requireView().findViewById<RelativeLayout>(R.id.layout_distance)
            showTip(tipView, tip, 80)
        }

        /**
         * Inflates the tip layout, sets its text, and shows a non-focusable popup as wide as
         * hostView.
         */
        fun showTip(hostView: View, text: String, height: Int) {
            val inflater = LayoutInflater.from(context)
            val contentView =
                inflater.inflate(com.uupet.R.layout.layout_pet_active_tip, null, false)
            val tipBinding = ItemTextBinding.bind(contentView)
            tipBinding.text.text = (text)
            // Converts height with CommonUtil.toPixels before using it as the popup height.
            val popHeight = CommonUtil.toPixels(height)
            val popupWindow =
                PopupWindow(
                    contentView,
                    hostView.width,
                    popHeight,
                    false
                )
            popupWindow.setBackgroundDrawable(resources.getDrawable(com.uupet.R.drawable.bg_white_color_round))
            // Touches outside the popup dismiss it.
            popupWindow.isOutsideTouchable = true
            // showAsDropDown anchors below hostView, so shifting up by the host height plus the
            // popup height places the popup directly above the host.
            popupWindow.showAsDropDown(hostView, 0, -(hostView.height + popHeight))
        }
    }
}
