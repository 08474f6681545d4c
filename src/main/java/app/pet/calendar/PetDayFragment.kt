/*
 * Shows a pet's activity for each of the last 61 days in a ViewPager that shows three day pages at
 * once, with the middle one enlarged and treated as the selected day. Selecting a day calls
 * showDayDataAt, which fetches that day and its two neighbours through PetApi, stores results in
 * dailyActivities by yyyyMMdd key, and fills the hourly bar chart, the bound ActivitySummary and
 * any live page views found in pageBindings. shownDate stops slow responses from overwriting the
 * chart for a newer selection. setupViews must run fillDates before setupPager, because the pager,
 * the date label and the first load all read dates.
 */
package app.pet.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.yy.eco.ui.movement.widget.TrackerDayBarView
import androidx.databinding.BaseObservable
import androidx.lifecycle.Observer
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.base.ui.BaseLayoutFragment
import app.base.ui.setDebouncedClickListener
import app.pet.api.PetApi
import app.pet.setup.PetManager
import app.util2.CommonUtil
import app.util2.LambdaObserver
import com.uupet.R
import app.ui.binding2.DayBarBinding
import app.ui.binding2.StepsProgressBinding
import app.ui.binding2.ItemTextBinding
import app.ui.binding2.StepsTimeBinding
import com.yy.eco.model.http.bean.BaseBean
import com.yy.eco.model.http.bean.NetworkResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class PetDayFragment : BaseLayoutFragment(R.layout.fragment_day) {
    /**
     * Bound to the layout through DayBarBinding in setupViews; bindActivity refreshes the sport,
     * rest, calorie and distance texts.
     */
    val summary = ActivitySummary()
    /**
     * Ordered oldest first, so the last entry is today; adapter position p shows dates[p - 1]
     * because of the leading spacer page.
     */
    var dates: ArrayList<Date> = ArrayList()
    /**
     * timeLabels and stepCounts are parallel 24-entry lists rebuilt by updateBarChart; the bar
     * click popup reads both at the same index.
     */
    val timeLabels: ArrayList<String> = ArrayList()
    val stepCounts: ArrayList<Int> = ArrayList()
    /**
     * Cache keyed by yyyyMMdd; it is cleared when the pet changes so another pet's days are not
     * reused.
     */
    val dailyActivities: HashMap<String, NetworkResponse.Entity.Activity> = HashMap()
    /**
     * Holds only pages currently instantiated by the adapter (added in instantiateItem, removed in
     * destroyItem), so a late response updates a page only while it exists.
     */
    val pageBindings: HashMap<String, StepsProgressBinding> = HashMap()
    /**
     * Key of the last date loaded with show = true; responses for any other date leave the chart
     * and summary alone.
     */
    private var shownDate: String? = null

    /**
     * Each accessor looks the view up again through requireView, so they work only while the
     * fragment's view exists.
     */
    private val view_pager get() = requireView().findViewById<ViewPager>(R.id.view_pager)
    private val text_date get() = requireView().findViewById<TextView>(R.id.text_date)
    private val image_page_forward get() = requireView().findViewById<ImageView>(R.id.image_page_forward)
    private val image_page_back get() = requireView().findViewById<ImageView>(R.id.image_page_back)
    private val bar_view get() = requireView().findViewById<TrackerDayBarView>(R.id.bar_view)
    private val layout_active get() = requireView().findViewById<View>(R.id.layout_active)
    private val layout_rest get() = requireView().findViewById<View>(R.id.layout_rest)
    private val layout_calorie get() = requireView().findViewById<View>(R.id.layout_calorie)
    private val layout_distance get() = requireView().findViewById<View>(R.id.layout_distance)

    override fun isPageSwipeEnabled(): Boolean{
        return false
    }

    override fun setupViews() {
        fillDates()
        setupPager()
        setupBarClick()
        var binding = getBinding2() as DayBarBinding
        binding.setData(summary)

        // LiveData also delivers an already-set pet when observing starts, so this runs once at
        // start and again on each pet change, jumping back to today and reloading it.
        PetManager.petHolder.observe(this.viewLifecycleOwner, Observer {
            view_pager.setCurrentItem(dates.size - 1,false)
            dailyActivities.clear()
            showDayDataAt(dates.size - 1)
        })
    }

    /**
     * Builds 61 dates, from 60 days ago up to today, each keeping the current time of day; only
     * their yyyyMMdd form is used as a key.
     */
    fun fillDates(){
        for (ii in -60..0) {
            var calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, ii)
            var newDate = calendar.time
            dates.add(newDate)
        }
    }

    fun applyPageScale(page: View, scale: Float) {
        page.setScaleY(scale)
        page.setScaleX(scale)
        page.setAlpha(scale)
    }

    fun setupPager(){
        // With page width 1/3, the page in the middle slot sits near position 0.333 and gets the
        // peak scale of 1.3, falling linearly to 1.0 at 0 and 0.666; e.g. position 0.1665 gives
        // 1.0 + 0.3 × 0.5 = 1.15. Alpha follows the same value.
        view_pager.setPageTransformer(false, object: ViewPager.PageTransformer {
            override fun transformPage(page: View, position: Float) {
                val MIN_SCALE = 1.0f
                val MAX_SCALE = 1.3f
                page.pivotX = (page.getWidth() / 2).toFloat()
                page.pivotY = 0f
                if (position <= 0) {
                    applyPageScale(page, MIN_SCALE)
                } else if (position <= 0.333f) {
                    val scale: Float = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (position / 0.333f)
                    applyPageScale(page, scale)
                } else if (position <= 0.666f) {
                    val scale: Float =
                        MAX_SCALE - (MAX_SCALE - MIN_SCALE) * ((position - 0.333f) / 0.333f)
                    applyPageScale(page, scale)
                } else {
                    applyPageScale(page, MIN_SCALE)
                }
            }
        })

        view_pager.adapter = DayPagerAdapter()
        // Because the current item is the leftmost visible page, item dates.size - 1 puts
        // dates[dates.size - 1], today, in the enlarged middle slot with the trailing spacer on
        // its right.
        view_pager.setCurrentItem(dates.size - 1,false)
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // The pager can select items up to dates.size + 1 (the spacers), which have no
                // date, so they are ignored.
                if (position >= dates.size) {
                    return
                }

                text_date.setText(SimpleDateFormat("MM月dd日").format(dates[position]))
                showDayDataAt(position)
                // The forward arrow hides on today and the back arrow on the oldest date, matching
                // the ends the arrow clicks below can reach.
                if (position < dates.size - 1) {
                    image_page_forward.visibility = View.VISIBLE
                } else {
                    image_page_forward.visibility = View.INVISIBLE
                }
                if (position > 0) {
                    image_page_back.visibility = View.VISIBLE
                } else {
                    image_page_back.visibility = View.INVISIBLE
                }

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        // onPageSelected does not fire for the initial setCurrentItem, so the label, the first
        // load and the hidden forward arrow are set here by hand.
        text_date.setText(SimpleDateFormat("MM月dd日").format(dates[dates.size - 1]))
        showDayDataAt(dates.size - 1)
        image_page_forward.visibility = View.INVISIBLE
        image_page_back.setDebouncedClickListener {
            view_pager.setCurrentItem(view_pager.currentItem - 1, true)
        }
        image_page_forward.setDebouncedClickListener {
            view_pager.setCurrentItem(view_pager.currentItem + 1, true)
        }
    }

    /**
     * The middle day is loaded with show = true; its neighbours are loaded with show = false only
     * to fill their visible side pages.
     */
    fun showDayDataAt(position: Int) {
        var curDate = dates[position]
        loadDayData(curDate, true)

        if (position > 0) {
            var preDate = dates[position - 1]
            loadDayData(preDate, false)
        }
        if (position < dates.size - 1) {
            var nextDate = dates[position + 1]
            loadDayData(nextDate, false)
        }
    }

    /**
     * Requests the range fromDate up to the next day, e.g. 20240301 to 20240302. Nothing is
     * requested while no pet is set.
     */
    fun loadDayData(curDate:Date, show: Boolean) {
        var fromDate = SimpleDateFormat("yyyyMMdd").format(curDate)
        if (show) {
            shownDate = fromDate
        }
        // today's data is always refetched, other days come from the cache when present
        if (dailyActivities[fromDate] == null || fromDate == SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().time)) {
            var calendar = Calendar.getInstance()
            calendar.time = curDate
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            var toDate = SimpleDateFormat("yyyyMMdd").format(calendar.time)
            var pet = PetManager.petHolder.value
            if (pet != null) {
                PetApi.getActivity(pet.petId, fromDate, toDate, 1).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(LambdaObserver(Consumer<BaseBean<NetworkResponse.Entity.Activity>> {
                        if (it.code == 0) {
                            // Both checks are needed: a neighbour load never drives the chart, and
                            // an older selection whose response arrives late is dropped.
                            if (show && fromDate == shownDate) {
                                updateBarChart(it.data)
                                summary.bindActivity(it.data)
                            }
                            // Stored even for non-shown days, so a later selection of a neighbour
                            // can use the cache branch without a request.
                            dailyActivities[fromDate] = it.data

                            var binding = pageBindings[fromDate]
                            if (binding != null) {
                                binding.textSteps.setText(formatStepsText(it.data))
                                // The bar is reset to 0 first and only set when both steps and
                                // goal are positive; e.g. 4500 steps with goal 6000 gives 75.
                                binding.progressBar.setCurProgress(0)
                                var pet = PetManager.petHolder.value
                                if (pet != null) {
                                    if (it.data.totoalSteps > 0 && pet.goal > 0) {
                                        binding.textStepsPre.setText(formatGoalPercent(it.data.totoalSteps, pet.goal))
                                        binding.progressBar.setCurProgress((it.data.totoalSteps.toFloat() / pet.goal * 100).toInt())
                                    }
                                }
                            }
                        }
                    }))
            }
        } else {
            if (show) {
                // This branch is reached only when the cache already holds fromDate and it is not
                // today, so the entry is non-null here.
                updateBarChart(dailyActivities[fromDate]!!)
                summary.bindActivity(dailyActivities[fromDate]!!)
            }
        }
    }

    fun formatStepsText(activity: NetworkResponse.Entity.Activity): String {
        // Counts above 100000 are shown as a capped "100000+" text instead of the number.
        return if (activity.totoalSteps > 100000) "100000+步" else "${activity.totoalSteps}步"
    }

    fun formatGoalPercent(totoalSteps: Int, goal: Int): String {
        if (totoalSteps > 0) {
            // The percentage is floored, e.g. 3000/6000 gives 50% and 9000/6000 gives 150%. Both
            // callers only pass goal > 0.
            return "${(totoalSteps.toFloat() / goal * 100).toInt()}%已完成"
        }
        // Zero or negative steps give an empty string.
        return ""
    }

    /**
     * Walks activity.data in order, taking each entry's hour from the last two characters of its
     * date and matching it when the loop reaches that hour. For entries at hours 08 and 14, hours
     * 0 to 7 get 0, hour 8 gets the first entry's steps, 9 to 13 get 0, 14 gets the second, and
     * the rest get 0. Empty data gives 24 zeros.
     */
    fun updateBarChart(activity: NetworkResponse.Entity.Activity) {
        timeLabels.clear()
        stepCounts.clear()
        var index = 0
        var t = 0
        for (ii in 0..23) {
            var sb = StringBuilder()
            if (ii < 10) {
                sb.append('0')
            }
            sb.append(ii).append(":00")
            timeLabels.add(sb.toString())

            // Once index passes the last entry, t keeps that entry's hour, which the loop has
            // already passed, so no later hour can match.
            if (activity.data.size > index) {
                var hour = activity.data[index].date.substring(activity.data[index].date.length - 2, activity.data[index].date.length)
                t = hour.toInt()
            }
            if (activity.data.size > 0 && t == ii) {
                stepCounts.add(activity.data[index].steps)
                index++
            } else {
                stepCounts.add(0)
            }
        }
        bar_view.setData(timeLabels, stepCounts, false)
    }

    fun setupBarClick() {
        // index addresses the same slot in stepCounts and timeLabels as the bar that was tapped.
        bar_view.setClickCallback { index, touchX, touchY ->
            val view = LayoutInflater.from(context).
            inflate(R.layout.layout_pet_tracker,null,false)
            var binding = StepsTimeBinding.bind(view)
            binding.textSteps.setText(stepCounts[index].toString())
            binding.textTime.setText(timeLabels[index])
            // The popup is 200 by 120 px, and the x offset of touchX - 100 centres it on the tap.
            // The negative y offset moves it from below the chart to above the chart's top.
            var pop = PopupWindow(view,200, 120, false)
            pop.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_white_color_round))
            pop.isOutsideTouchable = true
            pop.showAsDropDown(bar_view,touchX - 100,-(bar_view.height + 220))
        }
    }

    /**
     * Inner class, so it reads the fragment's dates, dailyActivities and pageBindings directly.
     */
    inner class DayPagerAdapter : PagerAdapter() {
        // one invisible spacer page on each side of the dates
        override fun getCount(): Int {
            // For 61 dates the count is 63: positions 0 and 62 are blank spacers that let the
            // first and last dates reach the middle slot.
            return dates.size + 2
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val binding = View.inflate(context, R.layout.item_pet_avatar, null)
            var  binding2 = StepsProgressBinding.bind(binding)
            // Spacer pages are inflated but hidden and never registered in pageBindings.
            if (position == 0 || position == count - 1) {
                binding2.root.visibility = View.INVISIBLE
            } else {
                binding2.root.visibility = View.VISIBLE

                // A page fills from the cache at once if its day is already loaded; otherwise the
                // registration below lets loadDayData fill it when the response arrives.
                var curDate = dates[position - 1]
                var fromDate = SimpleDateFormat("yyyyMMdd").format(curDate)
                var activity = dailyActivities[fromDate]
                if (activity != null) {
                    binding2.textSteps.setText(formatStepsText(activity))
                    binding2.progressBar.setCurProgress(0)
                    var pet = PetManager.petHolder.value
                    if (pet != null) {
                        if (activity.totoalSteps > 0 && pet.goal > 0) {
                            binding2.textStepsPre.setText(formatGoalPercent(activity.totoalSteps, pet.goal))
                            binding2.progressBar!!.setCurProgress((activity.totoalSteps.toFloat() / pet.goal * 100).toInt())
                        }
                    }
                }

                pageBindings[fromDate] = binding2
            }

            container.addView(binding)
            return binding
        }

        override fun getItemPosition(`object`: Any): Int {
            // Makes every notifyDataSetChanged recreate all pages rather than reusing existing
            // ones.
            return POSITION_NONE
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Mirrors instantiateItem: only date pages were registered, so only they are removed.
            if (position > 0 && position < count - 1) {
                var curDate = dates[position - 1]
                var fromDate = SimpleDateFormat("yyyyMMdd").format(curDate)
                pageBindings.remove(fromDate)
            }
            container.removeView(`object` as View)
        }

        override fun getPageWidth(position: Int): Float {
            // Three pages share the pager's width, which is what puts the selected date in the
            // middle.
            return 0.333333f
        }
    }

    /**
     * Inner class so its tip handlers can reach the fragment's layouts, context and getString;
     * notifyChange refreshes every bound field at once.
     */
    inner class ActivitySummary: BaseObservable() {
        var sportTime: String = ""
        var restTime: String = ""
        var calories: String = ""
        var distance: String = ""
        fun bindActivity(activity: NetworkResponse.Entity.Activity) {
            sportTime = hoursText(activity.totoalSportTime)
            restTime = hoursText(activity.totoalRestTime)
            calories = "${activity.calories}卡"

            // Distances above 10000 m are shown in kilometres with one decimal, e.g. 12345 becomes
            // 12.3; shorter ones stay in metres.
            if (activity.totalDistance > 10000) {
                distance = String.format("%.1f", activity.totalDistance.toFloat() / 1000) + "千米"
            } else {
                distance = "${activity.totalDistance}米"
            }

            notifyChange()
        }

        /**
         * The View parameter matches a click-handler signature and is not used; each tip uses its
         * own host layout and a height in dp.
         */
        fun showActiveTip(view: View) {
            val desc = "这是根据宠物的种类，品种年龄和体重，以及${getString(R.string.app_name)}记录的步数来综合计的。"
            showTipPopup(layout_active,desc,80)
        }

        fun showRestTip(view: View) {
            val desc = "这是根据${getString(R.string.app_name)}记录的步数为零的时间段进行计算的。"
            showTipPopup(layout_rest,desc,60)
        }

        fun showCalorieTip(view: View) {
            val desc = "这是根据宠物的种类，品种，年龄和体重，以及${getString(R.string.app_name)}记录的步数综合计算的。"
            showTipPopup(layout_calorie,desc,80)
        }

        fun showDistanceTip(view: View) {
            val desc = "这是根据宠物的种类，品种年龄和体重，以及${getString(R.string.app_name)}记录的步数来综合计算的。"
            showTipPopup(layout_distance,desc,80)
        }

        /**
         * The popup matches the host's width. Shifting it up by the host's height plus its own
         * height makes its bottom edge line up with the host's top.
         */
        fun showTipPopup(hostView: View, desc: String, heightD: Int) {
            val view = LayoutInflater.from(context).
            inflate(R.layout.layout_pet_active_tip,null,false)
            var binding = ItemTextBinding.bind(view)
            binding.text.setText(desc)
            val height = CommonUtil.dpToPx(heightD)
            val pop = PopupWindow(view, hostView!!.width, height, false)
            pop.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_white_color_round))
            pop.isOutsideTouchable = true
            pop.showAsDropDown(hostView,0,-(hostView.height + height))
        }
    }
}
