/*
 * Shows a pet's health dashboard: a capped health score, sport time, distance, sleep duration and
 * sleep quality, with sport and sleep pages in a tabbed pager. When the current pet in
 * PetManager's holder changes, or a type 3 PetEvent arrives for that same pet, it stores petId and
 * calls loadHealthData. That method fetches the condition from PetApi and then either resets the
 * views or binds the numbers. Binding writes display strings into the HealthStats observable and
 * sets the progress widgets directly, then calls notifyChange once. The day/weeks toggle appears
 * only on the sleep tab and posts its choice on LiveEventBus under "key".
 */
package app.health.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.base.ui.BaseActivity
import app.base.ui.BaseLayoutFragment
import app.base.ui.setDebouncedClickListener
import app.dialog2.ConfirmDialog
import app.message.detail.MessageCenterFragment
import app.pet.api.PetApi
import app.pet.event.PetEvent
import app.pet.setup.PetDeviceFragment
import app.pet.setup.PetManager
import app.share.pet.PetShareFragment
import app.ui.binding2.HealthFragmentBinding
import app.util.BitmapUtils
import app.util2.FileUtils
import app.util2.LambdaObserver
import app.voice.dialog.SelectPetDialog
import com.alibaba.fastjson.JSON
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.tabs.TabLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.comm.base.CommonActivity
import com.yy.comm.widget.CircleProgress
import com.uupet.R
import com.yy.eco.model.http.bean.BaseBean
import com.yy.eco.model.http.bean.NetworkResponse
import com.yy.eco.ui.widget.AvatarView
import com.yy.eco.ui.widget.view.AutoHeightViewPager
import com.yy.eco.ui.widget.view.QQStepView
import androidx.databinding.BaseObservable
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.gyf.immersionbar.ImmersionBar
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * setupTabs calls requireView throughout, so bindView is only valid once the fragment's view
 * exists.
 */
class HealthFragment : BaseLayoutFragment(R.layout.fragment_health) {

    /**
     * This single instance is handed to the binding in bindView. Each reset or bind mutates its
     * fields and then calls notifyChange, so the layout refreshes all at once.
     */
    private val viewModel = HealthStats()
    /**
     * Tab titles by pager index. The second entry is also the text that onTabSelected compares
     * against to decide whether the toggle group is shown.
     */
    val tabTitles = listOf("运动", "睡眠")
    /**
     * Metres per kilometre. Distances at or above it are shown in kilometres and set the distance
     * ring to 1000.
     */
    private val distanceDivisor = BigDecimal("1000")
    /**
     * A 120-minute threshold shared by the sleep and sport branches. At or above it, durations
     * switch from minutes to hours.
     */
    private val sleepThreshold = 120.0.toBigDecimal()
    /**
     * Id sent to PetApi. It starts at 0 and is overwritten from the current pet before each load
     * the observers trigger.
     */
    var petId: Long? = 0

    companion object {
        fun create() = HealthFragment()
    }

    override fun initData() {
        super.initData()
        val currentPet = PetManager.petHolder.getCurrentPet().value
        // Prompts only when a current pet exists with deviceId 0. With no current pet, nothing is
        // shown.
        if (currentPet != null && currentPet.deviceId == 0L) {
            showBindDevicePrompt()
        }
    }

    /**
     * The cast fails if the layout's binding is not a HealthFragmentBinding.
     */
    override fun bindView() {
        (getBinding2() as HealthFragmentBinding).let {
            it.setViewModel(viewModel)
        }
        setupTabs()
    }

    /**
     * Wires the pager, tabs, header buttons, both pet observers and the toggle group. The
     * observers use viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private fun setupTabs() {
        // childFragmentManager keeps the sport and sleep pages nested inside this fragment.
        requireView().findViewById<AutoHeightViewPager>(R.id.vp_auto).adapter =
            HealthPagerAdapter(childFragmentManager)
        requireView().findViewById<TabLayout>(R.id.tab_layout)
            .setupWithViewPager(requireView().findViewById<AutoHeightViewPager>(R.id.vp_auto))

        requireView().findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                //选中
                if (tab != null) {
                    // The toggle group shows only for the tab whose text matches the sleep title;
                    // every other tab hides it.
                    if ("睡眠" == tab.text?.toString()) {
                        requireView().findViewById<MaterialButtonToggleGroup>(R.id.toggle_group).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<MaterialButtonToggleGroup>(R.id.toggle_group).visibility = View.GONE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                //未选中
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                //已选中
            }
        })
        requireView().findViewById<AutoHeightViewPager>(R.id.vp_auto).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Forces a new measure pass so the pager is sized again for the page just
                // selected.
                requireView().findViewById<AutoHeightViewPager>(R.id.vp_auto).requestLayout()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        requireView().findViewById<ImageView>(R.id.iv_share).setDebouncedClickListener {
            val currentPet = PetManager.petHolder.getCurrentPet().value
            // Sharing is refused with a notice when the current pet has deviceId 0. A null current
            // pet falls through to sharing.
            if (currentPet != null && currentPet.deviceId == 0L) {
                (context as BaseActivity).showCommonDialog(
                    "温馨提示",
                    "当前无数据,请使用设备并绑定宠物,待有数据后,即可分享。",
                    "我知道了",
                    DismissDialogListener
                )
                return@setDebouncedClickListener
            }
            shareHealthImage()
        }
        requireView().findViewById<ImageView>(R.id.iv_msg).setDebouncedClickListener {
            CommonActivity.startFragmentActivity(context, MessageCenterFragment::class.java, null)
        }
        requireView().findViewById<AvatarView>(R.id.iv_health_avatar).setDebouncedClickListener {
            showDevicePicker()
        }

        // A null pet clears every figure and hides the avatar. Otherwise the avatar and petId are
        // updated, data is reloaded and the toggle is reset to days.
        PetManager.petHolder.getCurrentPet().observe(viewLifecycleOwner, Observer {
            // 处理宠物信息变化的逻辑
            if (it == null) {
                resetHealthViews()
                requireView().findViewById<AvatarView>(R.id.iv_health_avatar).visibility = View.INVISIBLE
            } else {
                // 处理宠物信息变化的逻辑
                requireView().findViewById<AvatarView>(R.id.iv_health_avatar).visibility = View.VISIBLE
                requireView().findViewById<AvatarView>(R.id.iv_health_avatar).setPetImage(it.avatar)
                // Must precede loadHealthData, which reads this field rather than taking a
                // parameter.
                petId = it.petId
                loadHealthData()
                requireView().findViewById<MaterialButtonToggleGroup>(R.id.toggle_group).check(R.id.toggle_days)
            }
        })
        // A null event clears the views. Otherwise only type 3 events for the current pet have an
        // effect: the payload, via toString, becomes the pet's avatar and data is reloaded.
        LiveEventBus.get(PetEvent::class.java).observe(viewLifecycleOwner, Observer<PetEvent> { petEvent ->
            if (petEvent == null) {
                resetHealthViews()
            } else {
                // 处理宠物信息变化的逻辑
                val value = PetManager.petHolder.getCurrentPet().value
                if (value != null && value.petId == petEvent.petId) {
                    if (petEvent.type == 3) {
                        // Mutates the held pet object in place without posting it again, so the
                        // current-pet observer above does not run for this change.
                        value.avatar = petEvent.payload.toString()
                        petId = value.petId
                        requireView().findViewById<AvatarView>(R.id.iv_health_avatar).setPetImage(value.avatar)
                        loadHealthData()
                    }
                }
            }
        })

        // This first selection is made before the listener below is attached, so it posts nothing
        // on the bus.
        requireView().findViewById<MaterialButtonToggleGroup>(R.id.toggle_group).check(R.id.toggle_days)
        // Uncheck events are ignored. Any checked event whose checkedId is not toggle_days takes the
        // weeks branch. Each branch makes the checked button white on back000 and posts "day" or
        // "weeks" under "key".
        requireView().findViewById<MaterialButtonToggleGroup>(R.id.toggle_group).addOnButtonCheckedListener { group, checkedId, isChecked ->
            if (!isChecked) return@addOnButtonCheckedListener
            if (checkedId == R.id.toggle_days) {
                requireView().findViewById<MaterialButton>(R.id.toggle_days).setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<MaterialButton>(R.id.toggle_weeks).setTextColor(resources.getColor(R.color.back000))
                requireView().findViewById<MaterialButton>(R.id.toggle_days).setBackgroundColor(resources.getColor(R.color.back000))
                requireView().findViewById<MaterialButton>(R.id.toggle_weeks).setBackgroundColor(resources.getColor(R.color.white))
                LiveEventBus.get<String>("key").post("day")
            } else {
                requireView().findViewById<MaterialButton>(R.id.toggle_weeks).setTextColor(resources.getColor(R.color.white))
                requireView().findViewById<MaterialButton>(R.id.toggle_days).setTextColor(resources.getColor(R.color.back000))
                requireView().findViewById<MaterialButton>(R.id.toggle_weeks).setBackgroundColor(resources.getColor(R.color.back000))
                requireView().findViewById<MaterialButton>(R.id.toggle_days).setBackgroundColor(resources.getColor(R.color.white))
                LiveEventBus.get<String>("key").post("weeks")
            }
        }
    }

    /**
     * Builds one ImmersionBar configuration and applies it with init() as the last step.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarColor(R.color.theme_background_EDEDED)
        setStatusBar()

        mImmersionBar.fitsSystemWindows(false)
        mImmersionBar.navigationBarColor(R.color.white)
        mImmersionBar.statusBarDarkFont(true)
        mImmersionBar.navigationBarDarkIcon(true)
        mImmersionBar.init()
    }

    override fun onResume() {
        // Runs before the base resume so bar styling is applied again each time the fragment
        // returns to the foreground.
        initImmersionBar()
        super.onResume()
    }

    override fun isShowTitleBar() = false

    /**
     * Snapshots the share layout's drawing cache to a PNG named with a random 0–9999 suffix. It
     * then opens PetShareFragment with that path and a title.
     */
    private fun shareHealthImage() {
        val layoutMotionShare = requireView().findViewById<LinearLayout>(R.id.layout_motion_share)
        // Dropping the old cache first makes buildDrawingCache redraw the current contents instead
        // of reusing an earlier bitmap.
        layoutMotionShare.destroyDrawingCache()
        layoutMotionShare.isDrawingCacheEnabled = true
        layoutMotionShare.buildDrawingCache()

        val bitmap = layoutMotionShare.drawingCache
        // A null cache skips sharing without any message.
        if (bitmap != null) {
            var imgFile: String = ""
            async {
                // Save the bitmap off the main thread
                val asyncJob = async(Dispatchers.IO) {
                    imgFile = FileUtils.getImageDir() + "shareImage" + Random().nextInt(10000)
                    BitmapUtils.saveBitmap(imgFile, bitmap, Bitmap.CompressFormat.PNG, 100)
                }
                // Waiting here orders the launch after the file write, so imgFile is filled in
                // before it goes into the bundle.
                asyncJob.await()

                Bundle().apply {
                    putString("image", imgFile)
                    putString("title", "健康")
                    CommonActivity.startFragmentActivity(context, PetShareFragment::class.java, this)
                }
            }
        }
    }

    /**
     * Does nothing when the pet list is null or empty, or when there is no current pet. Otherwise
     * it opens SelectPetDialog with the list and the current petId.
     */
    private fun showDevicePicker() {
        val petList = PetManager.petHolder.getPetList()
        if (petList == null || petList.isEmpty()) {
            return
        }

        val currentPet = PetManager.petHolder.getCurrentPet().value ?: return
        SelectPetDialog().apply {
            setOnPetSelected { pet ->
                PetManager.petHolder.getCurrentPet().postValue(pet)
                this@HealthFragment.requireView().findViewById<AvatarView>(R.id.iv_health_avatar).setPetImage(pet.avatar)
            }
        }.show(childFragmentManager, PetManager.petHolder.getPetList(), currentPet.petId)
    }

    /**
     * 更新健康指标
     */
    @SuppressLint("CheckResult")
    private fun loadHealthData() {
        // Results are handled on the main thread. Only code 0 responses are used, and they are
        // dropped if the view is gone by then, which keeps the requireView calls below from
        // throwing. Any other code leaves the views untouched.
        PetApi.getHealthyCondition(petId).observeOn(AndroidSchedulers.mainThread()).subscribe(LambdaObserver<BaseBean<NetworkResponse.HealthyCondition>>({ it ->
            if (view != null && it.code == 0) {
                val data = it.data
                if (data == null) {
                    resetHealthViews()
                } else {
                    bindHealthData(data)
                }
            }
        }))
    }

    /**
     * Returns every figure to a no-data state: rings and score at 0, texts set to the no-data
     * label with empty units, and value fonts shrunk to 13sp. bindHealthData enlarges them back to
     * 18sp.
     */
    private fun resetHealthViews() {
        requireView().findViewById<CircleProgress>(R.id.progress_sport_time).setCurProgress(0)
        requireView().findViewById<CircleProgress>(R.id.progress_distance).setCurProgress(0)
        requireView().findViewById<QQStepView>(R.id.stepView).setCurrentStep(0)
        requireView().findViewById<QQStepView>(R.id.stepView).setStepStepUnit("无数据")

        viewModel.status = "无数据"

        viewModel.sportText = "无数据"
        viewModel.sportUnit = ""
        requireView().findViewById<TextView>(R.id.tv_motion_time)
            .setTextSize(13f)
        requireView().findViewById<TextView>(R.id.tv_movement_distance)
            .setTextSize(13f)
        requireView().findViewById<TextView>(R.id.tv_sleep_time)
            .setTextSize(13f)
        requireView().findViewById<TextView>(R.id.tv_sleep_quality)
            .setTextSize(13f)

        viewModel.distanceText = "无数据"
        viewModel.distanceUnit = ""

        viewModel.sleepValue = 0
        viewModel.sleepText = "无数据"
        viewModel.sleepUnit = ""

        viewModel.qualityValue = 0
        viewModel.qualityText = "无数据"
        viewModel.qualityUnit = ""

        viewModel.notifyChange()
    }

    /**
     * Enlarges and bolds the four value texts, then derives each figure's text, unit and progress
     * from the response. notifyChange runs once at the end.
     */
    private fun bindHealthData(data: NetworkResponse.HealthyCondition) {
        //设置 运动 中的 文字
        requireView().findViewById<TextView>(R.id.tv_motion_time)
            .setTextSize(18f)
        requireView().findViewById<TextView>(R.id.tv_motion_time).paint.isFakeBoldText = true

        requireView().findViewById<TextView>(R.id.tv_movement_distance)
            .setTextSize(18f)
        requireView().findViewById<TextView>(R.id.tv_movement_distance).paint.isFakeBoldText = true

        //设置 睡眠 中的 文字
        requireView().findViewById<TextView>(R.id.tv_sleep_time)
            .setTextSize(18f)
        requireView().findViewById<TextView>(R.id.tv_sleep_time).paint.isFakeBoldText = true

        requireView().findViewById<TextView>(R.id.tv_sleep_quality)
            .setTextSize(18f)
        requireView().findViewById<TextView>(R.id.tv_sleep_quality).paint.isFakeBoldText = true

        //设置健康值
        requireView().findViewById<QQStepView>(R.id.stepView).setStepMax(100)
        // The score is capped at 100. For example, 120 shows 100 with the first status, while 73.6
        // shows 73 (toInt truncates) with the second.
        if (data.healthyMinute >= BigDecimal("100")) {
            requireView().findViewById<QQStepView>(R.id.stepView).setCurrentStep(100)
            viewModel.status = "健康"
            requireView().findViewById<QQStepView>(R.id.stepView).setStepStepUnit("100分")
        } else {
            requireView().findViewById<QQStepView>(R.id.stepView).setCurrentStep(data.healthyMinute.toInt())
            requireView().findViewById<QQStepView>(R.id.stepView).setStepStepUnit("${data.healthyMinute.toInt()}分")
            viewModel.status = "一般"
        }
        //设置健康值
        if (data.healthyMinute > BigDecimal.ZERO) {
            if (data.healthyMinute >= BigDecimal(100)) {
                viewModel.setHealthyMinute("100")
            } else {
                viewModel.setHealthyMinute(data.healthyMinute.toString())
            }
        } else {
            viewModel.setHealthyMinute("0")
        }

        //设置睡眠时长
        if (data.sleepDuration >= sleepThreshold) {
            val hours = data.sleepDuration.divideToPlainString(BigDecimal("60"))
            viewModel.sleepText = hours
            viewModel.sleepUnit = "小时"
            viewModel.sleepValue = data.sleepDuration.toInt()

        } else {
            viewModel.sleepText = data.sleepDuration.toString()
            viewModel.sleepValue = data.sleepDuration.toInt()
            viewModel.sleepUnit = "分钟"
        }

        //设置运动时长
        if (data.totoalSportTime >= sleepThreshold) {
            val hours = data.totoalSportTime.divideToPlainString(BigDecimal("60"))
            viewModel.sportText = hours
            requireView().findViewById<CircleProgress>(R.id.progress_sport_time).setCurProgress(data.totoalSportTime.toInt())
            viewModel.sportUnit = "小时"

        } else {
            if (data.totoalSportTime <= BigDecimal.ZERO) {
                requireView().findViewById<CircleProgress>(R.id.progress_sport_time).setCurProgress(0)
                viewModel.sportText = "0.0"
                viewModel.sportUnit = "小时"
            } else {
                requireView().findViewById<CircleProgress>(R.id.progress_sport_time).setCurProgress(data.totoalSportTime.toInt())
                viewModel.sportText = data.totoalSportTime.toString()
                viewModel.sportUnit = "分钟"
            }
        }

        //设置运动距离
        if (data.totalDistance >= distanceDivisor) {
            val kilometers = data.totalDistance.divideToPlainString(distanceDivisor)
            viewModel.distanceText = kilometers
            viewModel.distanceUnit = "公里"
            requireView().findViewById<CircleProgress>(R.id.progress_distance).setCurProgress(1000)
        } else {
            if (data.totalDistance <= BigDecimal.ZERO) {
                viewModel.distanceText = "0.0"
                requireView().findViewById<CircleProgress>(R.id.progress_distance).setCurProgress(0)
                viewModel.distanceUnit = "公里"
            } else {
                viewModel.distanceText = data.totalDistance.toString()
                requireView().findViewById<CircleProgress>(R.id.progress_distance).setCurProgress(data.totalDistance.toInt())
                viewModel.distanceUnit = "米"
            }
        }

        //设置睡眠质量
        if (data.sleepQuality > BigDecimal.ZERO) {
            if (data.sleepQuality >= BigDecimal(100)) {
                viewModel.qualityText = "100"
                viewModel.qualityValue = data.sleepQuality.toInt()
                viewModel.qualityUnit = "%"
            } else {
                viewModel.qualityText = data.sleepQuality.toString()
                viewModel.qualityValue = data.sleepQuality.toInt()
                viewModel.qualityUnit = "%"
            }

        } else {
            viewModel.qualityText = "0"
            viewModel.qualityValue = 0
            viewModel.qualityUnit = "%"
        }

        viewModel.notifyChange()
    }

    /**
     * Divides to one decimal with half-up rounding, strips trailing zeros, then prints without an
     * exponent. For example, 1250/1000 gives 1.3, and 600/60 gives 10.0, which strips to 1E+1 and
     * prints as 10.
     */
    private fun BigDecimal.divideToPlainString(scale: BigDecimal): String {
        return this.divide(scale, 1, RoundingMode.HALF_UP)
            .stripTrailingZeros()
            .toPlainString()
    }

    /**
     * Confirming closes the dialog and opens PetDeviceFragment with the current pet serialized as
     * JSON under "pet".
     */
    private fun showBindDevicePrompt() {
        showConfirmDialog("请先绑定设备！", object : ConfirmDialog.ConfirmListener {
            override fun onConfirm(dialog: ConfirmDialog) {
                dialog.dismiss()
                val bundle = Bundle()
                bundle.putString("pet", JSON.toJSONString(PetManager.petHolder.getCurrentPet().value))
                CommonActivity.startFragmentActivity(context, PetDeviceFragment::class.java, bundle)
            }
        })
    }

    /**
     * Observable holder that the layout binding reads. Its plain fields send no per-field
     * notifications, so changes appear only after notifyChange.
     */
    inner class HealthStats : BaseObservable() {
        /**
         * Whole-number forms of sleep minutes and quality, kept next to the display strings and
         * units.
         */
        var sleepValue: Int = 0
        var qualityValue: Int = 0
        var sleepText = "0.0"
        var distanceText = "0.0"
        var distanceUnit = "公里"
        var sportText = "0.0"
        var sportUnit = "小时"
        var sleepUnit = "小时"
        var qualityText = "0.0"
        var qualityUnit = "%"

        /**
         * Set to the no-data label, or to one of two labels depending on whether the score reached
         * 100.
         */
        var status: String = ""

        fun setHealthyMinute(value: String) {
            // The value is accepted but not stored
        }
    }

    /**
     * Creates both pages up front and keeps them in a list: index 0 is sport and index 1 is sleep,
     * matching tabTitles.
     */
    inner class HealthPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        val fragments = mutableListOf<Fragment>()

        init {
            fragments.add(SportFragment())
            fragments.add(SleepFragment())
        }

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = fragments.size

        // -2: pages are always recreated when the data changes
        override fun getItemPosition(obj: Any): Int = -2

        override fun getPageTitle(position: Int): CharSequence {
            // The position indexes tabTitles, so titles and the fragments list must stay the same
            // length and order.
            return tabTitles[position]
        }
    }

}
