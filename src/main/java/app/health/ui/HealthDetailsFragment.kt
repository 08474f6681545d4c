/*
 * Shows one pet's weekly health figures for a single metric, chosen by the "type" argument, as a
 * column chart, an average with its unit, two text lists and an update time. bindView binds the
 * view model and reads the arguments. initDateNavigation then sets the current week and makes the
 * first loadHealthyData request. Each arrow click moves the shown week and loads again.
 * HealthyInfoConsumer handles each reply: it fills the fragment's days, data and viewModel,
 * rebuilds both lists and redraws the chart through refreshChart. The share icon saves a snapshot
 * of the share layout and opens PetShareFragment with its path.
 */
package app.health.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.RecyclerView
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolStyleType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.uupet.R
import com.yy.comm.base.CommonActivity
import com.yy.eco.model.http.bean.BaseBean
import com.yy.eco.model.http.bean.NetworkResponse
import app.ui.list.GenericAdapter
import app.base.ui.BaseLayoutFragment
import app.base.ui.setDebouncedClickListener
import app.dialog.picker.DateUtils
import app.pet.api.PetApi
import app.share.pet.PetShareFragment
import app.ui.binding2.DayChartBindingBase
import app.ui.binding2.DetailSubtitleBinding
import app.ui.binding2.DayLabelBinding
import app.util.BitmapUtils
import app.util2.EventDispatcher
import app.util2.FileUtils
import app.util2.LambdaObserver
import app.util2.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 宠物健康数据详情
 */
class HealthDetailsFragment : BaseLayoutFragment(R.layout.fragment_health_details) {

    /**
     * Set from the arguments through a string template, so a missing "title" becomes the text
     * "null". It is shown in the toolbar and passed on to the share screen.
     */
    var title: String = ""
    /**
     * Bundle.getLong returns 0 when the key is absent, so after initArguments this is never null.
     */
    private var petId: Long? = 0
    /**
     * Besides choosing the title, type is sent with every request and picks the chart name and
     * colour in refreshChart. The value 2 also switches the average to metre and kilometre units
     * in HealthyInfoConsumer.
     */
    private var type: Int = 1// 1. 根据type 运动 距离  睡眠 休息 加载不同的 title
    /**
     * Bounds of the week now shown, split from the "start,end" text that DateUtils returns. They
     * are parsed back with dateFormat, so they must match its pattern.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * Bounds of the week shown at first load. The forward button compares against them to tell
     * that it is already at the current week.
     */
    private var initialStartDate: String? = null
    private var initialEndDate: String? = null
    /**
     * dayOffset counts weeks moved back from the current one. With a maximum of 4 it stays within
     * 0..3, so at most three earlier weeks can be reached.
     */
    private val maxDayOffset: Int = 4
    private var dayOffset: Int = 0
    /**
     * Created in initDateNavigation. Only used to turn startDate or endDate back into a Date for
     * the previous and next week lookups.
     */
    private var dateFormat: SimpleDateFormat? =null
    private var selectedDate: Date? = null
    private var weekRange:String?=null
    /**
     * Hold the lists most recently handed to the adapters. Each show call replaces them.
     */
    private var labelItems: MutableList<NetworkResponse.HealthyItemMode>? =null
    private var suggestionItems: MutableList<NetworkResponse.HealthyItemMode>? =null
    /**
     * Bound in bindView. Its fields are plain, so changes appear only after notifyChange.
     */
    var viewModel = HealthyViewModel()
    /**
     * Chart x categories and y values. The consumer replaces both before every refreshChart.
     */
    var days: Array<String> = arrayOf()
    var data: Array<Any> = arrayOf()
    /**
     * Default series colour. refreshChart replaces it for type 3.
     */
    private var chartColor = "rgba(78, 213, 181, 1)"
    private var chartCategory = ""

    override fun bindView() {
        // The view model is bound before any request is made, so the first reply's values show
        // once notifyChange runs.
        var binding = getBinding2() as DayChartBindingBase
        binding.setData(viewModel)
        initArguments() // 初始化传递参数
    }

    private fun initArguments() {
        arguments?.let {
            title = "${it.getString("title")}"// 显示标题
            petId = it.getLong("petId")//宠物id
            type = it.getInt("type") // 根据type 运动 距离  睡眠 休息 加载不同的 title
        }
        // Must follow reading the arguments, because the toolbar uses title.
        initToolbar(title, true)
        setRightIcon(R.drawable.ic_arror_share) {
            shareLayoutImage()
        }
        // Runs last because it starts the first load, which needs petId and type already set.
        initDateNavigation()
    }

    /**
     * 初始化时间导航
     */
    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    private fun initDateNavigation() {
        // The pattern has to agree with the date strings DateUtils produces, since startDate and
        // endDate are parsed with it.
        dateFormat = SimpleDateFormat("yyyy-MM-dd")
        selectedDate = Date()
        // If DateUtils returns null, startDate and endDate stay null and loadHealthyData returns
        // without a request.
        weekRange = DateUtils.currentWeekRange(selectedDate)?.also {
            val parts = it.split(",")
            startDate = parts[0]
            endDate = parts[1]
            initialStartDate = parts[0]
            initialEndDate = parts[1]
            // Each bound is parsed and re-formatted for display, then joined as "start~end" in
            // tvShowDay.
            val start = DateUtils.formatDate(DateUtils.parseDate(startDate))
            val end = DateUtils.formatDate(DateUtils.parseDate(endDate))
            requireView().findViewById<TextView>(R.id.tvShowDay).text = "$start~$end"
        }
        val ivAfterDay:ImageView =requireView().findViewById(R.id.ivAfterDay)
        val ivBeforeDay:ImageView =requireView().findViewById(R.id.ivBeforeDay)
        // ivAfterDay steps one week back. Example: at offset 3 a click makes it 4, which reaches
        // maxDayOffset, so it is set back to 3, only the icons change and nothing is loaded.
        ivAfterDay.setDebouncedClickListener {
            dayOffset++
            if(dayOffset>=maxDayOffset){
                dayOffset = maxDayOffset - 1
                ivAfterDay.setImageResource(R.drawable.icon_gary_letf)
                ivBeforeDay.setImageResource(R.drawable.icon_blank_right)
            }else{
                ivAfterDay.setImageResource(R.drawable.icon_blank_arrow_left)
                ivBeforeDay.setImageResource(R.drawable.icon_blank_right)
                dateFormat?.let { format ->
                    selectedDate = format.parse(startDate)
                    DateUtils.previousWeekRange(selectedDate)?.also {
                        ivBeforeDay.setImageResource(R.drawable.icon_blank_right)
                        val parts = it.split(",")
                        startDate = parts[0]
                        endDate = parts[1]
                        val start = DateUtils.formatDate(DateUtils.parseDate(startDate))
                        val end = DateUtils.formatDate(DateUtils.parseDate(endDate))
                        requireView().findViewById<TextView>(R.id.tvShowDay).text = "$start~$end"
                        // Reloads for the new week; the reply updates chart and lists.
                        loadHealthyData()
                    }
                }
            }
        }
        // ivBeforeDay steps one week forward toward the current week. At the initial week it only
        // swaps icons and leaves dayOffset alone. Example: after one step back, dayOffset is 1;
        // this click lowers it to 0 and loads the next week.
        ivBeforeDay.setDebouncedClickListener {
            dateFormat?.let { format ->
                selectedDate = format.parse(endDate)
                if(startDate ==initialStartDate && endDate ==initialEndDate){
                    ivBeforeDay.setImageResource(R.drawable.icon_gray_arrow_right)
                    ivAfterDay.setImageResource(R.drawable.icon_blank_arrow_left)
                } else {
                    ivAfterDay.setImageResource(R.drawable.icon_blank_arrow_left)
                    ivBeforeDay.setImageResource(R.drawable.icon_blank_right)
                    dayOffset--
                    DateUtils.nextWeekRange(selectedDate)?.also {
                        val parts = it.split(",")
                        startDate = parts[0]
                        endDate = parts[1]
                        val start = DateUtils.formatDate(DateUtils.parseDate(startDate))
                        val end = DateUtils.formatDate(DateUtils.parseDate(endDate))
                        requireView().findViewById<TextView>(R.id.tvShowDay).text = "$start~$end"
                        loadHealthyData()
                    }
                }
            }
        }
        loadHealthyData()
    }


    private fun shareLayoutImage() {
        val layoutName = requireView().findViewById<LinearLayout>(R.id.layout_motion_share)
        // The old cache is dropped first, so the bitmap is rebuilt from the layout as it looks
        // now.
        layoutName.destroyDrawingCache()
        layoutName.isDrawingCacheEnabled = true
        layoutName.buildDrawingCache()
        val bitmap = layoutName.drawingCache
        // When no bitmap can be built, nothing is saved or shared.
        if (bitmap != null) {
            async {
                // The PNG is written on the IO dispatcher. The share screen is started only after
                // await returns the path.
                val imagePath = async(Dispatchers.IO) {
                    val cacheDir = FileUtils.getCacheDir()
                    // The name is "shareImage" plus a number from 0 to 9999, joined to the cache
                    // dir with no separator added.
                    val randomName =  Random().nextInt(10000)
                    val fileName = "shareImage"+randomName
                    val fullPath = "$cacheDir$fileName"
                    BitmapUtils.saveBitmap(fullPath, bitmap, Bitmap.CompressFormat.PNG, 100)
                    fullPath
                }.await()
                // PetShareFragment receives the saved path under "image" and the title under
                // "title".
                val intent = Bundle().apply {
                    putString("image", imagePath)
                    putString("title", title)
                }
                CommonActivity.startFragmentActivity( context, PetShareFragment::class.java, intent)
            }

        }
    }

    private fun loadHealthyData() {
        // Returns only when both bounds are blank; with one bound present the request is still
        // made.
        if (startDate.isNullOrBlank() && endDate.isNullOrBlank()) return
        if(petId!=null){
            showLoading("")
            // Only the success path goes to HealthyInfoConsumer. On error, doOnError dismisses the
            // loading indicator.
            PetApi.getHealthyInfo(petId!!, startDate, endDate,type)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { dismissLoading() }
                .subscribe(
                    LambdaObserver(HealthyInfoConsumer(petId!!,this))
                )
        }
    }

    /**
     * Builds a new adapter on every call, holding one item with state 0. Called without arguments,
     * it shows the default placeholder text.
     */
    fun showLabelItem(itemLabel:String="无数据",standard:String="无数据"){
        labelItems =  mutableListOf(
            NetworkResponse.HealthyItemMode(itemLabel, standard, 0)
        )
        val list =labelItems!!
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_label_evaluation)
        GenericAdapter<NetworkResponse.HealthyItemMode>(recyclerView)
            .setItems(list)
            .setLayoutId(R.layout.layout_movement_details)
            .setItemBinder { itemView, itemData, _ ->
                val viewBinding = DetailSubtitleBinding.bind(itemView)
                viewBinding.tvDetailLabel.text = itemData.name
                viewBinding.tvDetailSubtitle.setCollapseMaxLines(2)
                viewBinding.tvDetailSubtitle.setOriginalText(itemData.time)
                // The state picks the label background: 0 blue, 1 red, 2 yellow, anything else
                // green.
                when (itemData.state) {
                    0 ->viewBinding.llLabel.setBackgroundResource(R.drawable.bg_left_label_blue)
                    1 ->viewBinding.llLabel.setBackgroundResource(R.drawable.bg_left_label_red)
                    2 ->viewBinding.llLabel.setBackgroundResource(R.drawable.bg_left_label_yellow)
                    else ->viewBinding.llLabel.setBackgroundResource(R.drawable.bg_left_label_green)
                }
            }
            .build()
    }

    /**
     * Always two items: the evaluation with state 0 and the suggestion with state 1. The state is
     * not read by this binder.
     */
    fun showSuggestions(weeklyEvaluationContent:String="无数据",suggestedContent:String="无数据"){
        suggestionItems = mutableListOf(NetworkResponse.HealthyItemMode("评价", weeklyEvaluationContent, 0))
        val list =suggestionItems!!.also {
            it.add(NetworkResponse.HealthyItemMode("建议", suggestedContent, 1))
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_day_desc)
        GenericAdapter<NetworkResponse.HealthyItemMode>(recyclerView)
            .setItems(list)
            .setLayoutId(R.layout.layout_suggested_item)
            .setItemBinder { itemView, itemData, _ ->
                val viewBinding = DayLabelBinding.bind(itemView)
                viewBinding.tvDayLabel.setText(itemData.name)
                // The item is matched by its name text. The suggestion collapses to 2 lines and
                // the evaluation to 4.
                if("建议".equals(itemData.name)){
                    viewBinding.expandDaySubtitle.setCollapseMaxLines(2)
                    viewBinding.expandDaySubtitle.setOriginalText(itemData.time)
                }else{
                    viewBinding.expandDaySubtitle.setCollapseMaxLines(4)
                    viewBinding.expandDaySubtitle.setOriginalText(itemData.time)
                }
            }
            .build()
    }

    private fun refreshChart() {
        // For any other type, chartCategory keeps its previous value. The purple colour set for
        // type 3 stays for later draws.
        when (type) {
            1 ->chartCategory="运动"
            2 ->chartCategory="距离"
            3 ->{
                chartCategory="休息"
                chartColor = "rgba(135, 111, 237, 1)"
            }
            4 ->chartCategory="睡眠"
            else -> {}
        }
        // Draws the days and data that the consumer has just stored.
        requireView().findViewById<AAChartView>(R.id.aaChartView).aa_drawChartWithChartModel(configureChartModel())
    }

    /**
     * A single column series named after chartCategory with spaces appended. Its bars have rounded
     * top corners and take their values from data.
     */
    private fun configureChartModel(): AAChartModel {
        return AAChartModel().chartType(
            AAChartType.Column,//图表类型
        ).categories(
            days//X轴数据 星期
        ).markerRadius(8).markerSymbolStyle(
            AAChartSymbolStyleType.InnerBlank
        ).markerSymbol(AAChartSymbolType.Circle).yAxisLineWidth(1).yAxisGridLineWidth(1).legendEnabled(false).yAxisVisible(
            true
        ).yAxisTitle("").yAxisLabelsEnabled(true).xAxisTickInterval(2).series(
            arrayOf<Any>(
                AASeriesElement()//series: 各种值域点次以及点次相关的数值设置
                .name(chartCategory+"   ")
                    .lineWidth(15).borderRadiusTopLeft(15).borderRadiusTopRight(15)
                    .borderWidth(5).color(chartColor).allowPointSelect(false)
                    .data(data) //Y Series's Data
            )
        )
    }

    /**
     * Divides to one decimal place, rounding half down, then drops trailing zeros. Examples:
     * 150/60 gives "2.5", 120/60 gives "2", 1250/1000 gives "1.2". A zero divisor throws
     * ArithmeticException; the callers pass 60 or 1000.
     */
    fun divideToPlainString(d1: BigDecimal, d2: BigDecimal): String {
        return d1.divide(d2, 1, BigDecimal.ROUND_HALF_DOWN).stripTrailingZeros().toPlainString()
    }

    /**
     * Fields have no per-field change events. Callers set them, then call notifyChange once.
     */
    class HealthyViewModel : BaseObservable() {
        var label: String = ""
        var labelCopy: String = ""
        var averageValue: String = ""
        var averageUnit: String = ""
        var updateTime: String = ""
        var averageTitle: String ="本周平均"
    }

    /**
     * Keeps a strong reference to the fragment for as long as the subscription lives.
     */
    class HealthyInfoConsumer(private val petId: Long,private val b:HealthDetailsFragment): Consumer<BaseBean<NetworkResponse.HealthyInfo>> {
        override fun accept(it: BaseBean<NetworkResponse.HealthyInfo>) {
            // Dismissal is posted with a 1000 ms delay on every reply, before the view check, so
            // it happens even when the view is gone.
            EventDispatcher.getInstance().postToMainDelayed({ b?.dismissLoading() }, 1000)
            // A reply that arrives after the view is destroyed is ignored.
            if (b.view == null) return
            if (it.code == 0) {
                val healthyData = it.data

                // With no data, default lists and the empty layout are shown. The chart is not
                // redrawn, so it keeps the previous days and data.
                if (healthyData==null){
                    b.showSuggestions()
                    b.showLabelItem()
                    b.requireView().findViewById<View>(R.id.layout_empty).visibility=View.VISIBLE

                    b.viewModel.label=""
                    b.viewModel.labelCopy=""
                    b.viewModel.averageTitle ="本周平均无数据"
                    b.viewModel.averageValue=""
                    b.viewModel.averageUnit=""
                    b.viewModel.notifyChange()
                    return
                }
                // Hidden here, but shown again below if data turns out empty.
                b.requireView().findViewById<View>(R.id.layout_empty).visibility=View.GONE
                // 更新健康建议
                b.showSuggestions(healthyData.weeklyEvaluationContent,healthyData.suggestedContent)

                // 更新标签评价
                b.showLabelItem(healthyData.item,healthyData.standard)
                // Null or empty days both become an empty array.
                healthyData.days?.takeIf { it.isNotEmpty() }?.let { daysList ->
                    b.days = daysList.toTypedArray()
                } ?: run {
                    b.days = arrayOf()  // 处理 days 为 null 或空集合的情况
                }

                healthyData.data?.takeIf { it.isNotEmpty() }?.let { dataList ->
                    b.data = dataList.toTypedArray()
                    b.requireView().findViewById<View>(R.id.layout_empty).visibility=View.GONE
                } ?: run {
                    b.data = arrayOf()  // 处理 data 为 null 或空集合的情况
                    b.requireView().findViewById<View>(R.id.layout_empty).visibility=View.VISIBLE
                }
                b.viewModel.label=healthyData.label
                b.viewModel.labelCopy =healthyData.labelCopy

                // Examples: type 1 with 90 shows "90" 分钟/日, and 150 shows "2.5" 小时/日. Type 2 with
                // 800 shows "800" 米/日, and 2500 shows "2.5" 公里/日.
                val average =healthyData.average

                // Averages are in minutes (distances, type 2, in metres). 120 or more are shown as
                // hours, 1000 metres or more as kilometres. Null, zero and negative values show "0".
                if (average!=null && average > BigDecimal.ZERO) {
                    // 根据条件设置显示值和单位
                    if (b.type == 2) {
                        val km = average >= BigDecimal("1000")
                        b.viewModel.averageValue = if (km) b.divideToPlainString(average, BigDecimal("1000")) else average.stripTrailingZeros().toPlainString()
                        b.viewModel.averageUnit = if (km) "公里/日" else "米/日"
                    } else if (average >= BigDecimal("120")) {
                        b.viewModel.averageValue=b.divideToPlainString(average, BigDecimal("60"))
                        b.viewModel.averageUnit="小时/日"
                    } else {
                        b.viewModel.averageValue =average.stripTrailingZeros().toPlainString()
                        b.viewModel.averageUnit="分钟/日"
                    }
                } else {
                    b.viewModel.averageValue="0"
                    b.viewModel.averageUnit=if (b.type == 2) "米/日" else "分钟/日"
                }
                // Restores the title in case an earlier reply had set the no-data text.
                b.viewModel.averageTitle ="本周平均"

                // Called only after days and data are stored, since the chart model reads them.
                b.refreshChart()
                // 获取数据更新时间
                PetApi.getDataUpdatedTime(petId).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.code == 0) {
                          b.viewModel.updateTime ="数据更新时间："+it.data
                          b.viewModel.notifyChange()
                        }
                    }, { })
                b.viewModel.notifyChange()
            } else {
                // Any non-zero code shows the server message, and the view is left as it was.
                ToastUtil.showLong(it.message)
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Calls the hook declared below, which has an empty body here.
        onViewDestroyed()
    }

    override fun onViewDestroyed() {

    }
}
