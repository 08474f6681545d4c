/*
 * Shows a pet's sleep data in two modes: a day view with an area trend chart and indicator texts,
 * and a week view with a column chart plus evaluation and suggestion lists. The current-pet
 * LiveData and two event-bus channels trigger loadSleepData and loadWeeklyData. Each of these
 * calls PetApi, handles the result on the main thread, and copies values into the data-bound
 * SleepViewModel and into chart arrays before redrawing. Day navigation shares selectedDay,
 * dateRangeType, needsLastDate and lastDate. Week navigation shares weekStartDate, weekEndDate and
 * weekOffset, and both modes read petId. The chart builders read the chart arrays, so each loader
 * assigns them before it draws.
 */
package app.health.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BaseActivity
import app.base.ui.BaseLayoutFragment
import app.base.ui.setDebouncedClickListener
import app.dialog.picker.DateUtils as DateUtil
import app.pet.api.PetApi
import app.pet.event.PetEvent
import app.pet.setup.PetManager
import app.ui.list.GenericAdapter
import app.util2.EventDispatcher
import app.util2.LambdaObserver
import app.util2.CommonUtil
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.uupet.R
import app.ui.binding2.SleepDayBinding
import app.ui.binding2.DayLabelBinding
import app.ui.binding2.DetailSubtitleBinding
import app.ui.binding2.ItemTextBinding
import com.yy.eco.model.http.bean.NetworkResponse.HealthyItemMode
import com.yy.eco.model.http.bean.NetworkResponse.SleepIndicators
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolStyleType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aatools.AAGradientColor
import com.github.aachartmodel.aainfographics.aatools.AALinearGradientDirection
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.databinding.BaseObservable
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date

class SleepFragment : BaseLayoutFragment(R.layout.fragment_sleep) {
    override fun isShowTitleBar(): Boolean {
        return false
    }

    /**
     * Replaced on every setIndicators call by a fresh list holding exactly one row.
     */
    private var indicatorItems: MutableList<HealthyItemMode>? = null
    /**
     * Replaced on every setSuggestions call by a fresh list holding exactly two rows, the
     * evaluation and the suggestion.
     */
    private var suggestionItems: MutableList<HealthyItemMode>? = null
    /**
     * Today's date, parsed once in initViews; the previous-day arrow measures its distance from
     * selectedDay to decide whether it may still move.
     */
    private var startDate: Date? = null

    /**
     * Reassigned by the week arrows to the parsed start or end of the shown week before the
     * adjacent range is computed.
     */
    private var selectedDate: Date? = null // 默认从当前时间开始
    /**
     * Holds "start,end" as returned by DateUtil; it is split on the comma, and parts 0 and 1
     * become the week dates.
     */
    private var currentWeekRange: String? = null // 存储当前选中的周范围
    /**
     * weekOffset is clamped to maxWeekOffset - 1, so this value bounds how many weeks back the
     * previous-week arrow can step.
     */
    private var maxWeekOffset: Int = 4 // 向前翻周的偏移上限
    /**
     * Grows by one per step back and is reset to 0 when the next-week arrow finds the initial
     * week.
     */
    private var weekOffset = 0

    private var weekStartDate: String? = null // 周开始日期
    private var weekEndDate: String? = null // 周结束日期
    /**
     * initialWeekStart and initialWeekEnd are fixed at setup; the next-week arrow stops moving
     * once the shown week equals them.
     */
    private var initialWeekStart: String? = null // 周开始日期
    private var initialWeekEnd: String? = null // 周结束日期
    /**
     * Pattern "yyyy-MM-dd" is used to parse the week date strings back into Date values.
     */
    private var dateFormat: SimpleDateFormat? = null // 日期格式化对象
    /**
     * Binds the view model first and sets selectedDay before registering observers, because
     * loadSleepData returns early while selectedDay is blank.
     */
    override fun initViews() {
        (getBinding2() as SleepDayBinding).setData(viewModel)
        selectedDay = DateUtil.getNowDate()

        if (selectedDay.isNotBlank()) {
            startDate = DateUtil.parseDate(selectedDay)
            val showDay: String = DateUtil.formatMonthDay(DateUtil.toDate(selectedDay))
            requireView().findViewById<TextView>(R.id.tvShowSleepDay).text = showDay
        }
        // LiveData delivers the current pet to this observer when it registers and then on each
        // change, so the day view loads without any user action.
        PetManager.currentPet.observe(viewLifecycleOwner) {
            if (it == null) {
                showNoData()
                showWeekNoData()
                // With no pet selected, both day and week views are reset and no request is made.
                // petId is reset to 0.
                petId = 0
                requireView().findViewById<View>(R.id.layout_empty)
                    .visibility = View.VISIBLE
                return@observe
            }
            // Only day data reloads here; week data loads when the weeks tab is chosen or a
            // PetEvent arrives.
            petId = it.petId
            loadSleepData()

        }
        // A PetEvent reloads day data at once and reloads week data 2000 ms later through
        // EventDispatcher.
        LiveEventBus.get(PetEvent::class.java).observe(viewLifecycleOwner) {
            if (it != null) {
                loadSleepData()
                EventDispatcher.getInstance().postToMainDelayed({
                    loadWeeklyData()
                }, 2000)

            }
        }

        // The previous-day arrow; it sets needsLastDate so that a later response carrying lastDate
        // can move the selection.
        requireView().findViewById<ImageView>(R.id.ivAfterSleepDay).setDebouncedClickListener {
            if (selectedDay.isEmpty()) {
                return@setDebouncedClickListener
            }
            needsLastDate = true
            val selectDate = DateUtil.parseDate(selectedDay)
            if (selectDate != null && startDate != null) {
                val dayDiff: Long = DateUtil.daysBetween(selectDate, startDate)
                // When DateUtil.daysBetween reports more than 7 days, the arrow turns grey and
                // nothing is requested; a distance of exactly 7 still moves back one day.
                if (dayDiff > 7) {
                    requireView().findViewById<ImageView>(R.id.ivAfterSleepDay).setImageResource(R.drawable.icon_gary_letf)
                    requireView().findViewById<ImageView>(R.id.ivBeforeSleepDay)
                        .setImageResource(R.drawable.icon_blank_right)
                } else {
                    requireView().findViewById<ImageView>(R.id.ivAfterSleepDay).setImageResource(R.drawable.icon_blank_arrow_left)
                    requireView().findViewById<ImageView>(R.id.ivBeforeSleepDay)
                        .setImageResource(R.drawable.icon_blank_right)
                    selectedDay =  DateUtil.getYesterday(selectDate)
                    // dateRangeType stays 0 until a response has supplied lastDate; after that,
                    // stepping back sends 1 to getSleepIndicators.
                    dateRangeType = if (lastDate.isBlank()) 0 else 1 //上一天
                    val showDay: String = DateUtil.formatMonthDay(DateUtil.toDate(selectedDay))
                    requireView().findViewById<TextView>(R.id.tvShowSleepDay).text = showDay
                    loadSleepData()
                }
            }
        }
        // The next-day arrow; needsLastDate is set even before the blank check, so it stays true
        // when the click is ignored.
        requireView().findViewById<ImageView>(R.id.ivBeforeSleepDay).setDebouncedClickListener {
            needsLastDate = true
            if (selectedDay.isBlank()) {
                return@setDebouncedClickListener
            }
            val selectDate = DateUtil.parseDate(selectedDay)
            //今日昨日明天
            if (selectedDay == DateUtil.getNowDate()) {
                requireView().findViewById<ImageView>(R.id.ivBeforeSleepDay).setImageResource(R.drawable.icon_gray_arrow_right)
                requireView().findViewById<ImageView>(R.id.ivAfterSleepDay)
                    .setImageResource(R.drawable.icon_blank_arrow_left)
            } else {
                requireView().findViewById<ImageView>(R.id.ivBeforeSleepDay)
                    .setImageResource(R.drawable.icon_blank_right)
                requireView().findViewById<ImageView>(R.id.ivAfterSleepDay)
                    .setImageResource(R.drawable.icon_blank_arrow_left)
                selectedDay = DateUtil.getTomorrow(selectDate)
                // As with the previous-day arrow, the value is 2 only once lastDate is known,
                // otherwise 0.
                dateRangeType = if (lastDate.isBlank()) 0 else 2 //下一天
                val showDay: String = DateUtil.formatMonthDay(DateUtil.toDate(selectedDay))
                requireView().findViewById<TextView>(R.id.tvShowSleepDay).text = showDay
                loadSleepData()
            }
        }
        // Tab switch message on key "key": the value "weeks" shows the week layout, and any other
        // value shows the day layout. Each branch shows its empty overlay instead of requesting
        // while petId is 0.
        LiveEventBus.get("key", String::class.java).observe(viewLifecycleOwner) {
            if ("weeks" == it) {
                requireView().findViewById<LinearLayout>(R.id.layout_weeks).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.layout_days).visibility = View.GONE
                if (petId?.toInt() == 0) {
                    requireView().findViewById<View>(R.id.layout_weeks_empty)
                        .visibility = View.VISIBLE
                } else {
                    loadWeeklyData()
                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.layout_weeks).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.layout_days).visibility = View.VISIBLE
                if (petId?.toInt() == 0) {
                    requireView().findViewById<View>(R.id.layout_empty)
                        .visibility = View.VISIBLE
                } else {
                    loadSleepData()
                }
            }
        }
        // Called last, after the day listeners, because it needs requireView for the week label
        // and arrows.
        initWeekView()
    }

    /**
     * Sets the current week as the starting range and wires the two week arrows, which move
     * weekStartDate and weekEndDate and reload.
     */
    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    private fun initWeekView() {
        // 初始化日期格式化对象
        dateFormat = SimpleDateFormat("yyyy-MM-dd")
        // 设置初始周范围为当前周
        selectedDate = Date()

        // If DateUtil returns null, the week dates stay null, and loadWeeklyData then falls into
        // showWeekNoData.
        currentWeekRange =DateUtil.getCurrentWeekRange(selectedDate) // 获取当前周的范围
        if (currentWeekRange != null) {
            val parts: List<String> = currentWeekRange!!.split(",")
            weekStartDate = parts[0]
            weekEndDate = parts[1]
            initialWeekStart = parts[0]
            initialWeekEnd = parts[1]
            val weekStartDay = DateUtil.formatMonthDay(DateUtil.toDate(weekStartDate))
            val weekEndDay = DateUtil.formatMonthDay(DateUtil.toDate(weekEndDate))
            requireView().findViewById<TextView>(R.id.tvWeeksDay).text =
                "$weekStartDay~$weekEndDay"
        }
        // 设置向后查看日期的点击事件
        requireView().findViewById<ImageView>(R.id.ivWeeksAfterDay).setDebouncedClickListener {
            // Previous-week arrow. Trace from 0 with cap 4: clicks one to three raise weekOffset
            // to 1, 2 and 3 and each loads an earlier week. The fourth click reaches 4, is clamped
            // back to 3, greys the arrow and loads nothing.
            weekOffset++ // 增加 weekOffset
            // 判断是否可以继续向后查看
            if (weekOffset >= maxWeekOffset) {
                // 达到最大限制，不能再向后查看
                weekOffset = maxWeekOffset - 1
                requireView().findViewById<ImageView>(R.id.ivWeeksAfterDay)
                    .setImageResource(R.drawable.icon_gary_letf)
                requireView().findViewById<ImageView>(R.id.ivWeeksBeforeDay)
                    .setImageResource(R.drawable.icon_blank_right)

            } else {
                requireView().findViewById<ImageView>(R.id.ivWeeksAfterDay)
                    .setImageResource(R.drawable.icon_blank_arrow_left)
                requireView().findViewById<ImageView>(R.id.ivWeeksBeforeDay)
                    .setImageResource(R.drawable.icon_blank_right)
                // When dateFormat is null or DateUtil returns no range, the dates and label stay
                // unchanged and no request is made.
                dateFormat?.let { format ->
                    selectedDate = format.parse(weekStartDate) // 解析日期

                    // 获取上一周的范围

                    val newWeekRange: String? = DateUtil.getLastWeekRange(selectedDate)
                    if (newWeekRange != null) {
                        // 可以继续向后查看
                        requireView().findViewById<ImageView>(R.id.ivWeeksBeforeDay)
                            .setImageResource(R.drawable.icon_blank_right)
                        // 更新页面显示的周范围
                        val newParts: List<String> = newWeekRange.split(",")
                        // Both dates are replaced before loadWeeklyData, which reads them as its
                        // request range.
                        weekStartDate = newParts[0]
                        weekEndDate = newParts[1]

                        // 更新页面显示
                        val weekStartDay = DateUtil.formatMonthDay(DateUtil.toDate(weekStartDate))
                        val weekEndDay = DateUtil.formatMonthDay(DateUtil.toDate(weekEndDate))
                        requireView().findViewById<TextView>(R.id.tvWeeksDay).text =
                            "$weekStartDay~$weekEndDay"
                        loadWeeklyData()
                    }
                }
            }
        }

        // 设置向前查看日期的点击事件
        requireView().findViewById<ImageView>(R.id.ivWeeksBeforeDay).setDebouncedClickListener {
            // Next-week arrow. The equality test runs before moving, so after one step back the
            // first click returns to the current week and a second click only greys the arrow and
            // resets weekOffset.
            weekOffset--
            dateFormat?.let { format ->
                selectedDate = format.parse(weekEndDate) // 解析日期


                if (weekStartDate.equals(initialWeekStart) && weekEndDate.equals(initialWeekEnd)) {
                    // 已经到达初始周范围，不能再向前查看
                    weekOffset = 0
                    requireView().findViewById<ImageView>(R.id.ivWeeksAfterDay).setImageResource(R.drawable.icon_blank_arrow_left)
                    requireView().findViewById<ImageView>(R.id.ivWeeksBeforeDay)
                        .setImageResource(R.drawable.icon_gray_arrow_right)
                } else {
                    requireView().findViewById<ImageView>(R.id.ivWeeksAfterDay)
                        .setImageResource(R.drawable.icon_blank_arrow_left)
                    requireView().findViewById<ImageView>(R.id.ivWeeksBeforeDay)
                        .setImageResource(R.drawable.icon_blank_right)
                    // The following week is computed from the end date of the shown week, not from
                    // its start.
                    val newWeekRange: String? = DateUtil.getNextWeekRange(selectedDate)
                    if (newWeekRange != null) {
                        // 更新页面显示的周范围
                        val newParts: List<String> = newWeekRange.split(",")
                        weekStartDate = newParts[0]
                        weekEndDate = newParts[1]
                        // 更新页面显示
                        val weekStartDay = DateUtil.formatMonthDay(DateUtil.toDate(weekStartDate))
                        val weekEndDay = DateUtil.formatMonthDay(DateUtil.toDate(weekEndDate))
                        requireView().findViewById<TextView>(R.id.tvWeeksDay).text =
                            "$weekStartDay~$weekEndDay"
                        loadWeeklyData()
                    }
                }
            }
        }
    }

    /**
     * Redraws the day chart from whatever trendData and weekCategories hold at call time.
     */
    private fun drawSleepChart() {

        requireView().findViewById<AAChartView>(R.id.aaChartView).aa_drawChartWithChartModel(buildAreaChartOptions())

    }

    /**
     * A value of 0 marks "no pet", and both loaders and the tab switch skip requests for it; the
     * currentPet observer is the only code shown that assigns it.
     */
    var petId: Long? = 0
    /**
     * A date string sent as-is to PetApi and parsed by DateUtil; it starts as today and is moved
     * by the arrows or by a lastDate from the server.
     */
    private var selectedDay: String = ""
    private var dateRangeType = 0 // 日期范围类型 0今天 1上一天 2下一天
    /**
     * Set by either day arrow; while true, a day response carrying lastDate moves selectedDay to
     * that date.
     */
    private var needsLastDate = false

    /**
     * Refreshes the update time into remark, then requests indicators for selectedDay. On code 0
     * with data, it fills the texts, categories and trendData and draws the chart last. On null
     * data, only the texts reset and the previous chart stays.
     */
    @SuppressLint("CheckResult")
    private fun loadSleepData() {

        if (selectedDay.isBlank())
            return
        loadUpdateTime(0)
        PetApi.getSleepIndicators(petId, selectedDay, dateRangeType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LambdaObserver {
                if (it.code == 0) {
                    if (it.data == null) {
                        showNoData()
                        return@LambdaObserver
                    }
                    showSleepIndicators(it.data)
                    // An empty times list gives an empty category array, not null, so the chart
                    // builder always receives an array.
                    weekCategories = if (it.data.times.isEmpty())  arrayOf() else it.data.times.toTypedArray()

                    // A null or empty dataList shows the empty overlay and clears trendData, so
                    // the redraw shows an empty series.
                    if (!it.data.dataList.isNullOrEmpty()) {
                        requireView().findViewById<View>(R.id.layout_empty)
                            .visibility = View.GONE
                        trendData = it.data.dataList.toTypedArray()
                    } else {
                        trendData = arrayOf<Any?>()
                        requireView().findViewById<View>(R.id.layout_empty)
                            .visibility = View.VISIBLE
                    }
                    // The server-given date replaces the selection, the label is updated, data is
                    // requested again for that date, and a notice dialog explains that the chosen
                    // day has no data.
                    if (needsLastDate) {
                        if (it.data.lastDate != null) {
                            lastDate = it.data.lastDate
                            selectedDay = it.data.lastDate
                            val newDay: String = DateUtil.formatMonthDay(DateUtil.toDate(selectedDay))
                            requireView().findViewById<TextView>(R.id.tvShowSleepDay).text = newDay
                            loadSleepData()
                            (context as BaseActivity).showCommonDialogWithTouch(
                                "温馨提示",
                                "当前所选日期无数据,请保持设备打开、电量充足，并佩戴在爱宠身上。",
                                "我知道了",
                                null,
                                false,
                                false
                            )
                        }
                    }

                    drawSleepChart()
                }
            })


    }

    /**
     * Also blanks average and unit, which the week view shares, then notifies the binding once for
     * all fields.
     */
    private fun showNoData() {
        viewModel.sleepTime = "无数据"
        viewModel.duration = "无数据"
        viewModel.wakeUpTime = "无数据"
        viewModel.sleepState = "无数据"
        viewModel.unit = ""
        viewModel.average = ""
        viewModel.notifyChange()

    }

    /**
     * Type 0 writes the day view's remark, and any other type writes the week view's updateTime. A
     * non-zero code leaves the old text in place.
     */
    @SuppressLint("CheckResult")
    private fun loadUpdateTime(type: Int) {
        PetApi.getDataUpdatedTime(petId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LambdaObserver {
                if (it.code == 0) {
                    if (type == 0) {
                        viewModel.remark = "数据更新时间：${it.data}"
                        viewModel.notifyChange()
                    } else {
                        viewModel.updateTime = "数据更新时间：${it.data}"
                        viewModel.notifyChange()
                    }

                }
            })
    }

    /**
     * sleepDuration is in minutes. From 120 up it is shown in hours, so 150 gives 2.5 hours. Zero
     * or less shows the no-data text, and values in between are shown as minutes, so 90 gives 90
     * minutes.
     */
    private fun showSleepIndicators(item: SleepIndicators) {
        if (item.sleepDuration >= BigDecimal("120")) {
            viewModel.duration =
                formatHours(item.sleepDuration, BigDecimal("60")) + "小时"
        } else if (item.sleepDuration <= BigDecimal.ZERO) {
            viewModel.duration = "无数据"

        } else {
            viewModel.duration = item.sleepDuration.toString() + "分钟"
        }
        if(item.sleepTime!=null){
            viewModel.sleepTime = item.sleepTime
        }else{
            viewModel.sleepTime = "无数据"
        }
        if(item.wakeUpTime!=null){
            viewModel.wakeUpTime =  item.wakeUpTime
        }else{
            viewModel.wakeUpTime =  "无数据"
        }
        // Only state 1 gives the positive label; every other value, including 0, gives the other
        // label.
        viewModel.sleepState = if (item.state == 1) "良好" else "难过"
        viewModel.notifyChange()
    }

    /**
     * Divides to one decimal with HALF_DOWN and then strips trailing zeros: 120/60 = 2.0 gives
     * "2", and 135/60 = 2.25 rounds to "2.2", because an exact half rounds down.
     */
    private fun formatHours(d1: BigDecimal, d2: BigDecimal): String {
        return d1.divide(d2, 1, BigDecimal.ROUND_HALF_DOWN).stripTrailingZeros().toPlainString()
    }

    /**
     * columnData and dayCategories feed the week column chart; trendData and weekCategories feed
     * the day area chart, despite their names.
     */
    private var columnData: Array<Any?> = arrayOf()
    private var trendData: Array<Any?> = arrayOf()
    private var dayCategories = arrayOf<String>()
    private var weekCategories = arrayOf<String>()
    /**
     * Empty until a day response supplies lastDate; the day arrows send dateRangeType 0 while it
     * is blank.
     */
    private var lastDate: String = ""


    /**
     * Requests the shown week's data with the fixed type value 4 and fills the week view. The
     * chart is drawn after columnData and dayCategories are assigned, and loadUpdateTime(1) then
     * fills updateTime.
     */
    @SuppressLint("CheckResult")
    private fun loadWeeklyData() {

        // The request is skipped when either date is blank or petId is 0.
        if (weekStartDate.isNullOrBlank()
            || weekEndDate.isNullOrBlank()
            || petId?.toInt() == 0
        ) {
            showWeekNoData()
            return
        }
        PetApi.getHealthyInfo(
            petId,
            weekStartDate,
            weekEndDate,
            4
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LambdaObserver {
                if (it.code == 0) {
                    if (it.data == null) {
                        showWeekNoData()
                        return@LambdaObserver
                    }
                    val result1 = it.data
                    if (result1 != null) {
                        requireView().findViewById<TextView>(R.id.tv_weeks_average).text =
                            "本周平均"
                        requireView().findViewById<View>(R.id.layout_weeks_empty)
                            .visibility = View.GONE
                        requireView().findViewById<AAChartView>(R.id.aaWeeksChartView)
                            .visibility = View.VISIBLE
                        // Both lists are rebuilt from the response on each load, with new
                        // adapters.
                        setSuggestions(
                            result1.weeklyEvaluationContent,
                            result1.suggestedContent
                        )
                        setIndicators(result1.item, result1.standard)
                        // With no series data, the empty overlay is shown while the chart is still
                        // drawn with an empty series.
                        if (result1.data == null) {
                            columnData = arrayOf()
                            requireView().findViewById<View>(R.id.layout_weeks_empty)
                                .visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<View>(R.id.layout_weeks_empty)
                                .visibility = View.GONE
                            columnData = result1.data.toTypedArray()
                        }
                        dayCategories =
                            if (result1.days == null) arrayOf() else result1.days.toTypedArray()
                        viewModel.label = result1.label
                        viewModel.labelCopy = result1.labelCopy
                        // A null or non-positive average shows "0" in minutes per day. From 120 up
                        // it is shown in hours per day, so 450 gives 7.5. Otherwise minutes are
                        // shown without trailing zeros, so 45.50 gives 45.5.
                        if (result1.average != null && result1.average > BigDecimal.ZERO) {
                            if (result1.average >= BigDecimal("120")) {
                                val average: String =
                                    formatHours(
                                        result1.average,
                                        BigDecimal("60")
                                    ).toString()
                                viewModel.average = average
                                viewModel.unit = "小时/日"
                            } else {
                                viewModel.average = result1.average
                                    .stripTrailingZeros().toPlainString()
                                viewModel.unit = "分钟/日"
                            }
                        } else {
                            viewModel.average = "0"
                            viewModel.unit = "分钟/日"
                        }
                        requireView().findViewById<AAChartView>(R.id.aaWeeksChartView)
                            .aa_drawChartWithChartModel(
                                buildColumnChartOptions()
                            )

                        loadUpdateTime(1)
                        viewModel.notifyChange()
                    }
                }
            })
    }

    /**
     * Hides the week chart, shows the empty overlay, and resets both lists to their default
     * no-data rows through the default arguments.
     */
    private fun showWeekNoData() {

        requireView().findViewById<TextView>(R.id.tv_weeks_average).text =
            "本周平均无数据"
        requireView().findViewById<View>(R.id.layout_weeks_empty)
            .visibility = View.VISIBLE
        requireView().findViewById<AAChartView>(R.id.aaWeeksChartView)
            .visibility = View.GONE
        viewModel.label = "无数据"
        viewModel.labelCopy = "无数据"
        setSuggestions()
        setIndicators()
        viewModel.notifyChange()
    }


    /**
     * Builds a new single-row list and a new GenericAdapter on each call; the row state is 0, so
     * DetailItemHolder gives it the blue background.
     */
    private fun setIndicators(name: String = "无数据", standard: String = "无数据") {
        indicatorItems = ArrayList()
        indicatorItems?.add(HealthyItemMode(name, standard, 0))
        val rvLabelEvaluation: RecyclerView = requireView().findViewById(R.id.rv_label_evaluation)
        val adapter = GenericAdapter<HealthyItemMode>(rvLabelEvaluation)
        adapter.setItems(indicatorItems)
        adapter.setLayoutId(R.layout.layout_movement_details)
        adapter.setItemBinder(DetailItemHolder)
        adapter.build()
    }

    /**
     * Two rows with states 0 and 1; DayItemHolder chooses each row's collapsed line count by its
     * name.
     */
    private fun setSuggestions(weeklyEvaluationContent: String = "无数据", suggestedContent: String = "无数据") {
        suggestionItems = ArrayList()
        suggestionItems?.add(HealthyItemMode("评价", weeklyEvaluationContent, 0))
        suggestionItems?.add(HealthyItemMode("建议", suggestedContent, 1))
        val rvDayDesc: RecyclerView = requireView().findViewById(R.id.rv_day_desc)
        val adapter = GenericAdapter<HealthyItemMode>(rvDayDesc)
        adapter.setItems(suggestionItems)
        adapter.setLayoutId(R.layout.layout_suggested_item)
        adapter.setItemBinder(DayItemHolder)
        adapter.build()
    }

    /**
     * Item binder passed to GenericAdapter as a function. It shows name as the label and time as
     * collapsible text, and maps state 0, 1 and 2 to blue, red and yellow backgrounds, with every
     * other value getting green.
     */
    object DetailItemHolder : (View, HealthyItemMode, Int) -> Unit {


        override fun invoke(itemView: View, itemData: HealthyItemMode, position: Int) {
            bindItem(itemView, itemData)
        }

        private fun bindItem(itemView: View, itemData: HealthyItemMode) {
            val binding = DetailSubtitleBinding.bind(itemView)
            binding.tvDetailLabel.text = itemData.name
            binding.tvDetailSubtitle.setCollapseMaxLines(2)
            binding.tvDetailSubtitle.setOriginalText(itemData.time)
            when (itemData.state) {
                0 -> {
                    binding.llLabel.setBackgroundResource(R.drawable.bg_left_label_blue)
                }

                1 -> {
                    binding.llLabel.setBackgroundResource(R.drawable.bg_left_label_red)

                }

                2 -> {
                    binding.llLabel.setBackgroundResource(R.drawable.bg_left_label_yellow)
                }

                else -> {
                    binding.llLabel.setBackgroundResource(R.drawable.bg_left_label_green)


                }
            }

        }
    }

    /**
     * Item binder for the evaluation and suggestion rows. The row named as the suggestion
     * collapses to 2 lines and any other row collapses to 4; in both cases the text comes from the
     * time field.
     */
    object DayItemHolder : (View, HealthyItemMode, Int) -> Unit {
        override fun invoke(itemView: View, itemData: HealthyItemMode, position: Int) {
            bindItem(itemView, itemData)
        }
        private fun bindItem(itemView: View, itemData: HealthyItemMode) {
            val binding = DayLabelBinding.bind(itemView)
            with(binding) {
                tvDayLabel.text = itemData.name
                if ("建议" == itemData.name) {
                    expandDaySubtitle.setCollapseMaxLines(2)
                    expandDaySubtitle.setOriginalText(itemData.time)
                } else {
                    expandDaySubtitle.setCollapseMaxLines(4)
                    expandDaySubtitle.setOriginalText(itemData.time)
                }
            }
        }
    }

    /**
     * Inner class so that its tip can reach requireView and the fragment's resources. Its fields
     * are plain vars, so bound views change only after notifyChange.
     */
    inner class SleepViewModel : BaseObservable() {

        var sleepTime: String = "无数据"
        var duration: String = "无数据"//睡眠时长
        var wakeUpTime: String = "无数据"
        var sleepState: String = "无数据"

        var label: String = "无数据"
        var labelCopy: String = "无数据"
        var average: String = ""
        var unit: String = ""//单元
        var remark: String = ""
        var updateTime: String = ""

        /**
         * Shows the tip above layout_content in a popup that is 40 dp tall.
         */
        fun showTip(view: View) {
            val text = "爱宠夜里睡眠时长和深度睡眠的综合数据"
            val parent = requireView().findViewById<LinearLayout>(R.id.layout_content)
            parent.showTipPopup(text, 40)
        }

        /**
         * The popup matches the anchor's width. The y offset of -(anchor height + h) lifts it from
         * below the anchor to just above its top edge. For example, an anchor 300 px high with h =
         * 120 gives an offset of -420, so the popup's bottom meets the anchor's top.
         */
        private fun View.showTipPopup(text: String, height: Int) {
            val root = LayoutInflater.from(this@SleepFragment.context)
                .inflate(R.layout.layout_pet_active_tip, null, false).apply {
                    ItemTextBinding.bind(this).text.text = text
                }
            val h = CommonUtil.dpToPx(height)
            val window = PopupWindow(root, this.width, h, false).apply {
                setBackgroundDrawable(this@SleepFragment.resources.getDrawable(R.drawable.bg_white_color_round))
                isOutsideTouchable = true
            }
            window.showAsDropDown(this, 0, -(this.height + h))
        }
    }

    /**
     * Created with the fragment and bound to the layout in initViews; both loaders and showNoData
     * write to it.
     */
    val viewModel: SleepViewModel = SleepViewModel()


    /**
     * Column chart for the week view built from dayCategories and columnData; a tick interval of 2
     * labels every second category.
     */
    private fun buildColumnChartOptions(): AAChartModel {

        return AAChartModel().chartType(AAChartType.Column)
            .categories(dayCategories)
            .markerRadius(8)
            .markerSymbolStyle(AAChartSymbolStyleType.InnerBlank)
            .markerSymbol(AAChartSymbolType.Circle)
            .yAxisLineWidth(1)
            .legendEnabled(false)
            .yAxisTitle("")
            .yAxisVisible(true)
            .xAxisTickInterval(2)
            .series(arrayOf<Any>(AASeriesElement().name("睡眠   ")
                .lineWidth(1)
                .borderRadiusTopLeft(10)
                .borderRadiusTopRight(10)
                .borderWidth(8)
                .color("rgba(135, 111, 237, 1)")
                .allowPointSelect(false)
                .data(columnData)))
    }

    /**
     * Area chart for the day view built from weekCategories and trendData. The fill is a
     * top-to-bottom gradient from the solid line colour to a nearly transparent tint.
     */
    private fun buildAreaChartOptions(): AAChartModel {
        val stopsArr = arrayOf<Any>(
            arrayOf<Any>(0, "rgba(135, 111, 237, 1)"),
            arrayOf<Any>(1, "rgba(240, 240, 255, 0.0700)")
        )
        val linearColor = AAGradientColor.linearGradient(
            AALinearGradientDirection.ToBottom,
            stopsArr
        )
        return AAChartModel().chartType(AAChartType.Areaspline)
            .categories(weekCategories)
            .markerRadius(4)
            .markerSymbolStyle(AAChartSymbolStyleType.InnerBlank)
            .markerSymbol(AAChartSymbolType.Circle)
            .yAxisLineWidth(1)
            .yAxisGridLineWidth(1)
            .legendEnabled(false)
            .yAxisTitle("")
            .xAxisTickInterval(2)
            .series(arrayOf<Any>(AASeriesElement().name("睡眠 ")
                .lineWidth(2)
                .color("rgba(135, 111, 237, 1)")
                .fillColor(linearColor)
                .data(trendData)))
    }


    /**
     * Only delegates to the base class; the listeners and observers registered with
     * viewLifecycleOwner are tied to the view lifecycle.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
