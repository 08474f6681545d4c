/*
 * Shows one day of a pet's activity figures (active time, rest time, distance, calories) with
 * last-week comparisons and an area chart, and lets the user step the day backwards and forwards.
 * Control comes from the current-pet LiveData, the PetEvent bus or an arrow tap into
 * loadIndicators. That method requests the day's indicators and the update time. bindIndicators
 * turns the response into text, the chart values are kept in chartData and chartCategories, and
 * buildChart draws them. Display text lives in the SportStats object bound to the layout and
 * reaches the screen through notifyChange after each batch of assignments, while selectedDay,
 * dataType, lastDate and dayChanged are shared by the arrow handlers and the response handler to
 * decide which day is requested next.
 */
package app.health.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.databinding.BaseObservable
import androidx.lifecycle.Observer
import app.base.ui.BaseActivity
import app.base.ui.BaseLayoutFragment
import app.base.ui.setDebouncedClickListener
import app.util2.CommonUtil
import app.util2.LambdaObserver
import app.util2.Logger
import app.ui.binding2.StatsBindingBase
import app.ui.binding2.ItemTextBinding
import app.pet.api.PetApi
import app.pet.event.PetEvent
import app.dialog.picker.DateUtils
import app.pet.setup.PetManager
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolStyleType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aatools.AAGradientColor
import com.github.aachartmodel.aainfographics.aatools.AALinearGradientDirection
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.comm.base.CommonActivity
import com.uupet.R
import com.yy.eco.model.http.bean.NetworkResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.math.BigDecimal
import java.util.Date

/**
 * 活动
 */
class SportFragment : BaseLayoutFragment(R.layout.fragement_sport) {

    /**
     * Bound into the layout in bindViews; every screen text below is written to it and published
     * with notifyChange.
     */
    val stats = SportStats()
    /**
     * Set to 0 when no pet is current; sent as-is to both API calls and to the detail screen.
     */
    var petId: Long? = 0L

    var deviceId: Long = 0L
    var title: String = "运动时长"

    /**
     * Also changed by SportStats.openDetail; a dataType outside 1 to 4 there leaves the previous
     * title and type in place.
     */
    var type: Int? = 1 //1-运动时长、2-运动距离、3-休息时长、4-卡路里
    var selectedDay = ""
    var selectedDate: Date? = null
    /**
     * Sent with each indicators request; the arrow handlers set 1 or 2 only once lastDate has been
     * filled from a response, otherwise 0.
     */
    private var dataType: Int =
        0//加载数据类型 0-默认 1-向前翻日期 2-向后翻日期
    /**
     * Set by either arrow; while true, a response carrying lastDate makes the screen jump to that
     * date.
     */
    private var dayChanged: Boolean = false
    /**
     * Stays empty until a response that follows a day change carries lastDate.
     */
    private var lastDate: String = ""
    /**
     * Threshold and divisor for both metres-to-kilometres and calories-to-kilocalories, e.g. 1500
     * becomes 1.5.
     */
    private val distanceBase = BigDecimal("1000") // 将基数声明为固定的 BigDecimal
    /**
     * Minute count from which durations are shown in hours, e.g. 150 minutes shows as 2.5 hours;
     * below it they stay in minutes.
     */
    private val timeBase = BigDecimal("120.0")

    /**
     * Axis labels and series values read by buildChart, so they must be set before it runs.
     */
    var chartCategories: Array<String> = arrayOf()
    var chartData: Array<Any> = emptyArray()

    override fun bindViews() {
        (binding as StatsBindingBase).setStats(stats)

        // Starts on today's date string; selectedDate keeps that starting date as the fixed
        // reference for the limit on the earlier-day arrow.
        selectedDay = DateUtils.getNowDate()
        if (selectedDay.isNotBlank()) {
            selectedDate = DateUtils.stringToDate(selectedDay)
            val newDate = DateUtils.parseDate(selectedDay)
            binding!!.root.findViewById<TextView>(R.id.tvShowDay).apply {
                text = DateUtils.formatDate(newDate)
            }
        }

        // Each change of the current pet resets the screen: no pet clears or hides the details,
        // otherwise the ids are stored and the selected day is reloaded. The observer is tied to
        // the view lifecycle, so it stops with the view.
        PetManager.currentPet.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                petId = 0
                updateDetailVisibility()
                binding!!.root.findViewById<View>(R.id.layout_empty).visibility = View.VISIBLE
            } else {
                petId = it.petId
                deviceId = it.deviceId

                loadIndicators()
            }
        })

        // Any non-null PetEvent reloads the same day for the current pet; the event contents are
        // not read.
        LiveEventBus.get(PetEvent::class.java).observe(viewLifecycleOwner) {
            it?.let {
                loadIndicators()
            }
        }

        // This arrow moves one day earlier. DateUtils.daysBetween from the shown day to the day
        // captured in bindViews sets the limit: at 7 or more the arrow is greyed and nothing is
        // loaded.
        binding!!.root.findViewById<ImageView>(R.id.ivAfterDay).setDebouncedClickListener {
            if (selectedDay.isEmpty()) return@setDebouncedClickListener
            dayChanged = true
            // A null parse result skips the whole step without loading.
            val starData = DateUtils.parseSelectedDate(selectedDay)
            if (starData != null && selectedDate != null) {
                val numberDays = DateUtils.daysBetween(starData, selectedDate!!)
                if (numberDays >= 7) {
                    binding!!.root.findViewById<ImageView>(R.id.ivAfterDay)
                        .setImageResource(R.drawable.icon_gary_letf)
                    binding!!.root.findViewById<ImageView>(R.id.ivBeforeDay)
                        .setImageResource(R.drawable.icon_blank_right)
                } else {
                    binding!!.root.findViewById<ImageView>(R.id.ivAfterDay)
                        .setImageResource(R.drawable.icon_blank_arrow_left)
                    binding!!.root.findViewById<ImageView>(R.id.ivBeforeDay)
                        .setImageResource(R.drawable.icon_blank_right)

                    // The new day is derived from the shown day, while selectedDate stays at the
                    // starting date.
                    selectedDay = DateUtils.getYesterday(starData)
                    binding!!.root.findViewById<TextView>(R.id.tvShowDay).apply {
                        text = DateUtils.formatDate(DateUtils.parseDate(selectedDay))
                    }
                    // Once a lastDate has been received, earlier-day requests carry 1 instead of
                    // 0.
                    dataType = if (lastDate.isBlank()) {
                        0
                    } else {
                        1
                    }
                    loadIndicators()
                }
            }
        }
        // This arrow moves one day later and stops at today: when selectedDay already equals
        // today's date string, the arrow is greyed and nothing loads.
        binding!!.root.findViewById<ImageView>(R.id.ivBeforeDay).setDebouncedClickListener {
            if (selectedDay.isEmpty()) return@setDebouncedClickListener
            dayChanged = true
            val endDate = DateUtils.parseSelectedDate(selectedDay)
            if (selectedDay == DateUtils.getNowDate()) {
                binding!!.root.findViewById<ImageView>(R.id.ivBeforeDay)
                    .setImageResource(R.drawable.icon_gray_arrow_right)
                binding!!.root.findViewById<ImageView>(R.id.ivAfterDay)
                    .setImageResource(R.drawable.icon_blank_arrow_left)
            } else {
                binding!!.root.findViewById<ImageView>(R.id.ivBeforeDay)
                    .setImageResource(R.drawable.icon_blank_right)
                binding!!.root.findViewById<ImageView>(R.id.ivAfterDay)
                    .setImageResource(R.drawable.icon_blank_arrow_left)

                selectedDay = DateUtils.getTomorrow(endDate)
                binding!!.root.findViewById<TextView>(R.id.tvShowDay).apply {
                    text = DateUtils.formatDate(DateUtils.parseDate(selectedDay))
                }
                // Later-day requests carry 2 once lastDate is known.
                dataType = if (lastDate.isBlank()) {
                    0
                } else {
                    2
                }
                loadIndicators()
            }
        }
    }

    override fun isToolbarVisible(): Boolean {
        return false
    }

    @SuppressLint("CheckResult")
    private fun loadIndicators() {
        // Nothing is requested until a day has been chosen; bindViews sets it only if today's date
        // string is non-blank.
        if (selectedDay.isBlank()) {
            return
        }

        //数据更新时间
        loadUpdateTime()

        // Results are handled on the main thread because they touch views. A response with a
        // non-zero code is ignored, leaving the previous figures and chart on screen.
        PetApi.getSportsIndicators(petId, selectedDay, dataType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                LambdaObserver(Consumer {
                    if (it.code == 0) {

                        val data = it.data
                        // Code 0 with no data is treated like a pet without readings, and
                        // updateDetailVisibility resets the texts.
                        if (data == null) {
                            updateDetailVisibility()
                            return@Consumer
                        }

                        val de = data?.let { data -> data } ?: null
                        // bindIndicators runs before the chart fields change, so the texts update
                        // even when the list is empty.
                        de?.let { d ->
                            bindIndicators(d)

                            // An empty or missing dataList shows the empty layout and clears the
                            // chart data and labels.
                            if (d.dataList == null || d.dataList.isEmpty() || d.dataList.size <= 0) {
                                binding!!.root.findViewById<View>(R.id.layout_empty).visibility =
                                    View.VISIBLE
                                chartData = emptyArray()
                                chartCategories = arrayOf()
                            } else {
                                binding!!.root.findViewById<View>(R.id.layout_empty).visibility =
                                    View.GONE
                                // The list entries go to the chart unchanged as the series values.
                                chartData = d.dataList!!.toTypedArray<Any>()
                            }

                            // The date from the response replaces the shown day, and a second
                            // request is issued for it while this response is still being handled.
                            if (dayChanged && it.data.lastDate != null) {
                                //当无数据时 加载最后一次有数据的日期数据，并弹窗提示当前日期无数据
                                lastDate = it.data.lastDate
                                selectedDay = it.data.lastDate
                                binding!!.root.findViewById<TextView>(R.id.tvShowDay)
                                    .apply {
                                        text = DateUtils.formatDate(
                                            DateUtils.parseDate(
                                                selectedDay
                                            )
                                        )
                                    }
                                // The chart that buildChart draws below for this response is
                                // replaced when the reply to this request arrives.
                                loadIndicators()

                                (context as BaseActivity).showCommonDialogWithTouch(
                                    "温馨提示",
                                    "当前所选日期无数据,请保持设备打开、电量充足，并佩戴在爱宠身上。",
                                    "我知道了",
                                    null,
                                    false, false
                                )
                            }

                            // Categories are taken from times when it is present. Otherwise the
                            // labels already set stay on the axis.
                            if (d.times != null) {
                                chartCategories = d.times.toTypedArray()
                            }

                            buildChart()
                        }
                    }
                })
            )
    }

    @SuppressLint("CheckResult")
    private fun loadUpdateTime() {
        // Runs alongside every indicators request; on code 0 the returned value is prefixed with a
        // label and stored.
        PetApi.getDataUpdatedTime(petId).observeOn(AndroidSchedulers.mainThread()).subscribe(
            LambdaObserver(
                Consumer {
                    if (it.code == 0) {
                        stats.caloriesLastWeek = "数据更新时间：${it.data}"
                        stats.notifyChange()
                    }
                })
        )
    }

    /**
     * Turns one day's indicators into display text. Each metric splits three ways: at or above the
     * threshold it is converted by formatQuotient or formatRatio, above zero it is shown in the
     * base unit, and at zero or below it is cleared or shows no data. The comparisons use
     * BigDecimal compareTo, so 120 and 120.00 count as equal.
     */
    private fun bindIndicators(item: NetworkResponse.SportsIndicators) {
        binding!!.root.findViewById<TextView>(R.id.tvMovementDetails).visibility = View.VISIBLE
        binding!!.root.findViewById<TextView>(R.id.tvRestDetails).visibility = View.VISIBLE
        binding!!.root.findViewById<TextView>(R.id.tvDistanceDetails).visibility = View.VISIBLE
        binding!!.root.findViewById<AAChartView>(R.id.aaChartView).visibility = View.VISIBLE

        // Active time also sets the status word: 120 or more minutes is high, above 20 is normal,
        // and above 0 up to 20 is low. For example 150 gives 2.5 hours, 45.7 shows 45 minutes
        // because toInt truncates, and 20 is low.
        if (item.totoalSportTime >= timeBase) {
            val time = formatQuotient(item.totoalSportTime, BigDecimal("60"))
            stats.distance = item.totoalSportTime!!.toInt()
            stats.sportStatus = "偏高"
            stats.restStatus = "${time}小时/日"
        } else if (item.totoalSportTime > BigDecimal.ZERO) {
            stats.distance = item.totoalSportTime!!.toInt()
            stats.restStatus = "${stats.distance}分钟/日"
            if (item.totoalSportTime <= BigDecimal("20")) {
                stats.sportStatus = "偏低"
            } else {
                stats.sportStatus = "正常"
            }
        } else {
            stats.distance = 0
            stats.sportStatus = ""
            stats.restStatus = ""
        }

        if (item.lastWeekTotoalSportTime >= timeBase) {
            val time = formatQuotient(item.lastWeekTotoalSportTime, BigDecimal("60"))
            stats.sportLastWeek = "${time}小时/日"
        } else if (item.lastWeekTotoalSportTime > BigDecimal.ZERO) {
            // Last-week values below the threshold are printed with BigDecimal's own text, so
            // decimals from the server appear unrounded, e.g. 45.5 shows as 45.5.
            stats.sportLastWeek = "${item.lastWeekTotoalSportTime}分钟/日"
        } else {
            stats.sportLastWeek = "无数据"
        }

        // Rest time feeds sportMinutes and restLastWeek; distanceStatus is set to normal only in
        // the minutes case and is left unchanged at 120 minutes or more.
        if (item.restTime >= timeBase) {
            val time = formatQuotient(item.restTime, BigDecimal("60"))
            stats.sportMinutes = item.restTime!!.toInt()
            stats.restLastWeek = "${time}小时/日"
        } else if (item.restTime > BigDecimal.ZERO) {
            stats.sportMinutes = item.restTime!!.toInt()
            stats.distanceStatus = "正常"
            stats.restLastWeek = "${stats.sportMinutes}分钟/日"
        } else {
            stats.sportMinutes = 0
            stats.distanceStatus = ""
            stats.restLastWeek = ""
        }

        if (item.lastWeekRestTime >= timeBase) {
            val time = formatQuotient(item.lastWeekRestTime, BigDecimal("60"))
            stats.sportSummary = "${time}小时/日"
        } else if (item.lastWeekRestTime > BigDecimal.ZERO) {
            stats.sportSummary = "${item.lastWeekRestTime}分钟/日"
        } else {
            stats.sportSummary = "无数据"
        }

        // At 1000 m or more, today's distance shows kilometres, e.g. 2350 gives 2.4 because 2.35
        // rounds half-even to 2.4. Below that, the metre value is shown as received.
        if (item.totalDistance >= distanceBase) {
            val dis = formatRatio(item.totalDistance, distanceBase!!)
            stats.restMinutes = item.totalDistance!!.toInt()
            stats.distanceLastWeek = "${dis}公里/日"
        } else if (item.totalDistance > BigDecimal.ZERO) {
            stats.restMinutes = item.totalDistance!!.toInt()
            stats.distanceLastWeek = "${item.totalDistance}米"
        } else {
            stats.restMinutes = 0
            stats.distanceLastWeek = ""
        }

        if (item.lastWeekTotalDistance >= distanceBase) {
            val dis = formatRatio(item.lastWeekTotalDistance, distanceBase!!)
            stats.restSummary = "${dis}公里/日"
        } else if (item.lastWeekTotalDistance > BigDecimal.ZERO) {
            stats.restSummary = "${item.lastWeekTotalDistance}米/日"
        } else {
            stats.restSummary = "无数据"
        }

        // Calories use the same 1000 divisor: 2500 shows as 2.5 kilocalories and 800 as 800
        // calories. Any positive value is marked normal.
        if (item.calories >= distanceBase) {
            val calories = formatRatio(item.calories, distanceBase!!)
            stats.caloriesSummary = "正常"
            stats.caloriesStatus = "${calories}千卡"
            stats.calories = item.calories!!.toInt()

        } else if (item.calories > BigDecimal.ZERO) {
            stats.calories = item.calories.toInt()
            stats.caloriesSummary = "正常"
            stats.caloriesStatus = "${item.calories}卡"
        } else {
            stats.caloriesStatus = ""
            stats.calories = 0
            stats.caloriesSummary = ""
        }

        // One notifyChange refreshes every binding on SportStats, since its fields are plain
        // properties without their own change events.
        stats.notifyChange()
    }

    /**
     * Resets the screen for the no-data case. The outer test passes only for a non-null current
     * pet whose deviceId is not 0, so the inner test then always reaches the branch that shows the
     * detail rows and chart, and every text goes to no data or empty. With no pet, or with
     * deviceId 0, the details and chart are hidden and the empty layout is shown instead.
     */
    private fun updateDetailVisibility() {
        //判断当前宠物是否配置设备
        Logger.log("${PetManager.currentPet.value?.deviceId}-----------------------")
        Logger.log("${PetManager.currentPet.value.toString()}-----------------------")
        if (PetManager.currentPet.value != null && (PetManager.currentPet.value == null ||
                    PetManager.currentPet.value?.deviceId != 0L)
        ) {
            if (PetManager.currentPet.value == null || PetManager.currentPet.value?.deviceId == 0L) {
            } else {
                binding!!.root.findViewById<TextView>(R.id.tvMovementDetails).visibility = View.VISIBLE
                binding!!.root.findViewById<TextView>(R.id.tvRestDetails).visibility = View.VISIBLE
                binding!!.root.findViewById<TextView>(R.id.tvDistanceDetails).visibility = View.VISIBLE
                binding!!.root.findViewById<AAChartView>(R.id.aaChartView).visibility = View.VISIBLE
            }
            stats.sportLastWeek = "无数据"
            stats.sportSummary = "无数据"
            stats.restSummary = "无数据"

            stats.sportStatus = ""
            stats.distance = 0
            stats.restStatus = ""

            stats.distanceStatus = ""
            stats.sportMinutes = 0
            stats.restLastWeek = ""

            stats.distanceSummary = ""
            stats.restMinutes = 0
            stats.distanceLastWeek = ""

            stats.caloriesSummary = ""
            stats.calories = 0
            stats.caloriesStatus = ""

            stats.notifyChange()
        } else {
            binding!!.root.findViewById<TextView>(R.id.tvMovementDetails).visibility = View.GONE
            binding!!.root.findViewById<TextView>(R.id.tvRestDetails).visibility = View.GONE
            binding!!.root.findViewById<TextView>(R.id.tvDistanceDetails).visibility = View.GONE
            binding!!.root.findViewById<View>(R.id.layout_empty).visibility = View.VISIBLE
            binding!!.root.findViewById<AAChartView>(R.id.aaChartView).visibility = View.GONE
        }
    }

    /**
     * Rebuilds the whole area chart from chartCategories and chartData each time, so an empty
     * chartData draws an empty series. The fill fades from an opaque tint at the top to almost
     * transparent at the bottom, the y axis is hidden, and a tick is placed on every second
     * category.
     */
    private fun buildChart() {
        // 曲线图
        val aaGradientColor: Map<String, Any> = AAGradientColor
            //方向是从上到下的
            .linearGradient(AALinearGradientDirection.ToBottom, arrayOf<Any>(
                arrayOf<Any>(0, "rgba(255, 221, 211, 1)"),
                arrayOf<Any>(1, "rgba(255, 240, 235, 0.1500)")
            ))

        val aaChartModel = AAChartModel()
            .categories(chartCategories)
            .chartType(AAChartType.Areaspline)
            .markerRadius(4)
            .markerSymbolStyle(AAChartSymbolStyleType.InnerBlank)
            .markerSymbol(AAChartSymbolType.Circle)
            .yAxisVisible(false)
            .yAxisLineWidth(1)
            .yAxisGridLineWidth(1)
            .legendEnabled(false)
            .yAxisTitle("")
            .xAxisTickInterval(2)
            .series(
                arrayOf<Any>(
                    AASeriesElement()
                        .name("运动   ")
                        .borderColor("rgba(136, 145, 175, 0.3000)")
                        .lineWidth(2)
                        .color("rgba(250,142,138,1)")
                        .fillColor(aaGradientColor)
                        .data(chartData)
                )
            )

        binding!!.root.findViewById<AAChartView>(R.id.aaChartView).aa_drawChartWithChartModel(aaChartModel)
    }

    /**
     * Divides to one decimal place with half-even rounding and drops trailing zeros: 1500/1000
     * gives 1.5, 2000/1000 gives 2, and 1050/1000 gives 1 because 1.05 rounds to the even 1.0. A
     * zero divisor throws ArithmeticException; the callers here pass only 1000.
     */
    fun formatRatio(d1: BigDecimal, d2: BigDecimal): String {
        // 使用指定的小数位数进行除法运算
        val quotient = d1.divide(d2, 1, BigDecimal.ROUND_HALF_EVEN) // 保留 1 位小数
        // 格式化结果为字符串并移除尾部的零
        return quotient.stripTrailingZeros().toPlainString()
    }

    /**
     * Uses the same rounding as formatRatio, with 60 to turn minutes into hours: 150 gives 2.5,
     * 125 gives 2.1 and 120 gives 2.
     */
    private fun formatQuotient(a: BigDecimal, b: BigDecimal): String {
        val quotient = a.divide(b, 1, BigDecimal.ROUND_HALF_EVEN)
        return quotient.stripTrailingZeros().toPlainString()
    }


    /**
     * An inner class, so its click handlers can reach the fragment's binding, context, ids and
     * title fields. Its fields hold finished display text and integers, and the screen picks up
     * changes only through notifyChange.
     */
    inner class SportStats : BaseObservable() {
        var sportMinutes: Int = 0 //今日休息时长
        var restMinutes: Int = 0 //今日运动距离
        var distance: Int = 0 //今日运动时长
        var calories: Int = 0 //今日卡路里

        var sportSummary: String = "无数据" //上周休息时长
        var restSummary: String = "无数据"   //上周运动距离
        var sportLastWeek: String = "无数据" //上周运动时长
        var sportStatus: String = ""  //今日运动时长状态
        var restStatus: String = ""   //今日运动时长
        var distanceSummary: String = ""
        var distanceLastWeek: String = ""//今日运动距离
        var distanceStatus: String = "" //今日休息时长状态
        var restLastWeek: String = ""   //今日休息时长
        var caloriesSummary: String = ""//今日卡路里状态
        var caloriesStatus: String = ""//今日卡路里
        var caloriesLastWeek: String = ""//数据更新时间


        /**
         * Each tip handler shows a fixed explanation in a 40 dp popup above its row.
         */
        fun onSportTipClick(view: View) {
            val tip = "爱宠离开家庭WI-FI的时间长度"
            showTipPopup(binding!!.root.findViewById<LinearLayout>(R.id.ll_move_time), tip, 40)
        }

        fun onRestTipClick(view: View) {
            val tip = "爱宠在室内休息时间"
            showTipPopup(binding!!.root.findViewById<LinearLayout>(R.id.ll_rest_time), tip, 40)
        }

        fun onDistanceTipClick(view: View) {
            val tip = "户外运动距离+室内运动距离"
            showTipPopup(binding!!.root.findViewById<LinearLayout>(R.id.layout_distance), tip, 40)
        }

        fun onCaloriesTipClick(view: View) {

        }

        /**
         * The popup matches the host's width and sits directly above it, because the y offset
         * lifts it by the host height plus its own height. For a 100 px host and a 120 px popup
         * the offset is -220, so the popup's bottom meets the host's top. It is not focusable;
         * with a background set and outside touches enabled, a tap outside dismisses it.
         */
        private fun showTipPopup(hostView: View, text: String, height: Int) {
            val tipView =
                LayoutInflater.from(context).inflate(R.layout.layout_pet_active_tip, null, false)
            // This local binding hides the fragment's binding inside this method.
            val binding = ItemTextBinding.bind(tipView)
            binding.text.text = text
            val realHeight: Int = CommonUtil.dpToPx(height)
            val pop =
                PopupWindow(tipView, hostView.width, realHeight, false)
            pop.setBackgroundDrawable(
                resources.getDrawable(
                    R.drawable.bg_white_color_round
                )
            );
            pop.isOutsideTouchable = true
            pop.showAsDropDown(hostView, 0, -(hostView.height + realHeight))
        }

        /**
         * Maps the tapped metric to the title and type passed to the detail screen. These are
         * fragment fields, so the choice persists for later taps.
         */
        fun openDetail(view: View, dataType: Int) {
            val b = Bundle()
            when (dataType) {
                1 -> {
                    title = "运动时长"
                    type = 1
                }

                2 -> {
                    title = "运动距离"
                    type = 2
                }

                3 -> {
                    title = "休息时长"
                    type = 3
                }

                4 -> {
                    title = "卡路里"
                    type = 4
                }
            }
            b.putString("title", title)
            type?.let { b.putInt("type", it) }
            petId?.let { b.putLong("petId", it) }
            // The detail screen opens only when a pet is current and both petId and deviceId are
            // non-zero; otherwise the tap does nothing.
            if (PetManager.currentPet.value == null || petId?.toInt() == 0 || deviceId.toInt() == 0) {
            } else {
                CommonActivity.startFragmentActivity(
                    context,
                    HealthDetailsFragment::class.java,
                    b
                )
            }

        }
    }

    /**
     * Adds nothing beyond the base class's teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
