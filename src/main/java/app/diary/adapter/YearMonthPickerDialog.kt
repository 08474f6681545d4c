/*
 * Shows a bottom-anchored dialog with two wheels, one for a year label from "0年" to "20年" and one
 * for a month label, and passes the chosen pair to the callback on confirm. Callers set the
 * starting values and the callback with the chained setters before the dialog is created. onCreate
 * runs initViews and setupWheels once, and they read selectedYear and selectedMonth to position
 * the wheels. After that, onChanged keeps selectedYear and the month list in step with the year
 * wheel, and the confirm button reads the month straight from the month wheel.
 */
package app.diary.adapter

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.uupet.R
import com.yy.comm.widget.wheelView.WheelView
import app.dialog2.wheel.OnWheelChangedListener
import app.dialog2.wheel.OnWheelScrollListener
import app.dialog2.wheel.WheelAdapter
import app.util2.CommonUtil

class YearMonthPickerDialog(context: Context) : Dialog(context), OnWheelChangedListener,
    OnWheelScrollListener {
    /**
     * Both values are held as full wheel labels including their one-character suffix, such as
     * "7年". setupWheels strips the last character to get the wheel index.
     */
    private var selectedYear = ""
    private var selectedMonth = ""
    /**
     * This can only be set through setCallback, and it receives the year and month labels when the
     * user confirms.
     */
    var callback: ((String, String) -> Unit)? = null
        private set
    /**
     * These lists are built in setupWheels: 13 labels from "0月" to "12月" and 21 labels from "0年"
     * to "20年". In each list the index equals the number in the label.
     */
    lateinit var monthEntities: MutableList<WheelItem>
    lateinit var yearEntities: MutableList<WheelItem>
    lateinit var pickerViewOne: WheelView
    lateinit var pickerViewTwo: WheelView
    /**
     * This is the list the month wheel currently shows. When the year is "0年" it is a subList view
     * of monthEntities without "0月"; otherwise it is monthEntities itself. Month wheel indexes
     * must therefore be resolved against this list.
     */
    lateinit var curMonthEntities: MutableList<WheelItem>

    /**
     * This only affects the wheels if called before the dialog is first created, since setupWheels
     * reads these values a single time.
     */
    fun setSelectedDate(selectedYear: String, selectedMonth: String): YearMonthPickerDialog {
        this.selectedYear = selectedYear
        this.selectedMonth = selectedMonth
        return this
    }


    fun setCallback(callback: (String, String) -> Unit): YearMonthPickerDialog {
        this.callback = callback
        return this
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        initViews()

        // A missing window throws NullPointerException instead of being skipped.
        val dialogWindow = window ?: throw NullPointerException()
        dialogWindow.setWindowAnimations(R.style.DialogAnim)
        val wlp = dialogWindow.attributes
        // This anchors the dialog to the bottom of the screen at full width and a fixed height of
        // 230dp.
        wlp.gravity = Gravity.BOTTOM
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wlp.height = CommonUtil.dpToPx(context, 230f)
        dialogWindow.attributes = wlp
        dialogWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.transparent))
        // On Lollipop and later, the window lays out behind transparent status and navigation
        // bars, and on P and later also into short-edge cutouts. Older versions use the
        // translucent-bar flags instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val lp = dialogWindow.attributes
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            dialogWindow.attributes = lp
            val decorView = dialogWindow.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            dialogWindow.statusBarColor = Color.TRANSPARENT
            dialogWindow.navigationBarColor = Color.TRANSPARENT
        } else {
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
    }

    fun initViews() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_age_picker, null))
        pickerViewOne = findViewById(R.id.picker_one)
        pickerViewTwo = findViewById(R.id.picker_two)
        findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_confirm).setOnClickListener {
            // The month is read from the wheel rather than from selectedMonth, because a year
            // change resets the month wheel to item 0 without updating selectedMonth.
            selectedMonth = curMonthEntities[pickerViewTwo.currentItem].time
            callback?.invoke(selectedYear, selectedMonth)
            dismiss()
        }
        setupWheels()
    }


    fun setupWheels() {
        pickerViewOne.visibleItems = 3
        pickerViewTwo.visibleItems = 3
        // Only the year wheel gets a scrolling listener, and both scroll callbacks below are
        // empty.
        pickerViewOne.addChangingListener(this)
        pickerViewOne.addScrollingListener(this)
        pickerViewTwo.addChangingListener(this)
        //月
        monthEntities = mutableListOf()
        (0..12).forEachIndexed { idx, _ ->
            val s = "${idx}月"
            monthEntities.add(WheelItem(s))
        }
        //年
        yearEntities = mutableListOf()
        (0..20).forEachIndexed { idx, _ ->
            val s = "${idx}年"
            yearEntities.add(WheelItem(s))
        }
        var adapter = PickerAdapter(context, yearEntities)
        pickerViewOne.viewAdapter = adapter
        pickerViewOne.currentItem = 0
        // A blank year defaults to the first label, "0年".
        if (selectedYear.isNullOrBlank()) {
            selectedYear = yearEntities[0].time
        }
        // Dropping the suffix gives the index: "7年" becomes 7, which matches its position in
        // yearEntities.
        val s = selectedYear.substring(0,selectedYear.length -1)
        pickerViewOne.setCurrentItem(s.toInt(), false)
        // 0年时不显示0月
        curMonthEntities = if (selectedYear == "0年") {
            // Year "0年" hides the "0月" entry, so its month wheel starts at "1月".
            monthEntities.subList(1, monthEntities.size)
        } else {
            monthEntities
        }
        adapter = PickerAdapter(context, curMonthEntities)
        pickerViewTwo.viewAdapter = adapter
        pickerViewTwo.currentItem = 0
        // A blank month, or "0月", falls back to the first shown item. That is "1月" when the year
        // is "0年", and "0月" otherwise.
        if (selectedMonth.isNullOrBlank() || selectedMonth == "0月") {
            selectedMonth = curMonthEntities[0].time
        }
        // 天生月计数从1开始,WheelView从0开始
        if (selectedYear == "0年") {
            // With year "0年" the list starts at "1月", so "3月" maps to index 2. For any other year,
            // "3月" is at index 3.
            pickerViewTwo.setCurrentItem(
                selectedMonth.substring(0,selectedMonth.length -1).toInt() - 1, false
            )
        } else {
            pickerViewTwo.setCurrentItem(selectedMonth.substring(0,selectedMonth.length -1).toInt(), false)
        }
    }

    /**
     * Moving the year wheel updates selectedYear, swaps the month list (dropping "0月" for index
     * 0), sets a fresh adapter and resets the month wheel to its first item. Moving the month
     * wheel updates selectedMonth from the current list.
     */
    override fun onChanged(wheel: WheelView, oldValue: Int, newValue: Int) {
        if (wheel == pickerViewOne) {
            selectedYear = yearEntities[newValue].time

            curMonthEntities = if (newValue == 0) {
                monthEntities.subList(1, monthEntities.size)
            } else {
                monthEntities
            }
            val pickerAdapter = PickerAdapter(context, curMonthEntities)
            pickerViewTwo.viewAdapter = pickerAdapter
            pickerViewTwo.currentItem = 0
        } else if (wheel == pickerViewTwo) {
            selectedMonth = curMonthEntities[newValue].time
        }
    }

    override fun onScrollingStarted(wheel: WheelView) {

    }

    override fun onScrollingFinished(wheel: WheelView) {

    }

    /**
     * toString returns the bare label, which PickerAdapter uses as the item text.
     */
    class WheelItem(val time: String) {
        override fun toString(): String {
            return "" + time
        }
    }

    class PickerAdapter(context: Context?, list: List<WheelItem>) :
        WheelAdapter<WheelItem>(context, list) {
        /**
         * The item at the given index is shown by its label, so the wheel displays strings such as
         * "5月".
         */
        override fun getItemText(index: Int): CharSequence {
            val entity = items!![index]
            return "" + entity.toString()
        }
    }
}
