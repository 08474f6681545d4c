/*
 * Keeps the plan form's values in one AddPlanViewModel request object shared with the hosting
 * activity. The bound PlanForm reads and writes that object, and picker dialogs fill the fields
 * that are not typed in. initView reads the plan id, attaches the view model before binding the
 * form, then draws the category labels and, for an existing plan, fetches it and swaps it in.
 * submit checks the required fields in order and sends either an add or an update, depending on
 * whether a plan id was given.
 */
package app.pet.setup

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.base.ui.BaseLayoutFragment
import app.base.ui.finishActivity
import app.base.ui.getLongArgument
import app.base.ui.getViewModelWithActivity
import app.dialog.extra.DayTimeDialog
import app.dialog.extra.LeadTimeDialog
import app.pet.api.PetApi
import app.ui.binding2.PetDetailBindingBase
import app.util2.LambdaObserver
import app.util2.ToastUtil
import app.voice.dialog.SelectPetDialog
import com.google.android.flexbox.FlexboxLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.uupet.R
import com.yy.eco.model.http.bean.BaseBean
import com.yy.eco.model.http.bean.NetworkResponse
import com.yy.eco.ui.pet.AddPlanViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.Calendar
import java.util.Locale

/**
 * Adds a plan for a pet, or with the argument "planId" shows that plan and saves changes to it.
 * The form is the activity-scoped AddPlanViewModel.addPlanReq; saving posts "refresh" so the plan
 * lists reload, then closes the screen.
 */
class AddScheduleFragment : BaseLayoutFragment(R.layout.fragment_add_schedule) {

    /**
     * Created with the fragment, before initView attaches the view model. Until then its reads and
     * writes land in its own fallback request.
     */
    val form = PlanForm()
    var viewModel: AddPlanViewModel? = null
        private set
    /**
     * 0 means a new plan. Any other value is the plan being shown and later updated.
     */
    private var planId = 0L

    override fun initView() {
        planId = getLongArgument("planId", 0L)
        setTitle(if (planId == 0L) "添加计划" else "计划详情", true)
        // Must run before setItem and setPet, so the binding and the pet id use the activity's
        // request and not the form's fallback.
        viewModel = activity?.let { getViewModelWithActivity(it, AddPlanViewModel::class.java) }
        (binding as PetDetailBindingBase).setItem(form)
        // Preselects the current pet. loadPlan later overrides this with the plan's own pet.
        PetManager.getCurrentPet().value?.let { form.setPet(it.petId, it.nickname, it.avatar) }
        showClassifications()
        if (planId != 0L) {
            loadPlan()
        }
    }

    /** One label per category in the flex box; the chosen one is the plan's classification. */
    private fun showClassifications() {
        val box = requireView().findViewById<FlexboxLayout>(R.id.flex_box)
        // The labels are rebuilt from scratch on every call, so each click redraws all six with
        // the new selection.
        box.removeAllViews()
        for (name in CLASSIFICATIONS) {
            val label = TextView(context)
            label.text = name
            label.setPadding(24, 8, 24, 8)
            // Selection is plain text equality, so a null or unknown classification highlights no
            // label.
            label.isSelected = name == form.classification
            label.setTextColor(if (label.isSelected) Color.WHITE else Color.DKGRAY)
            label.setBackgroundResource(R.drawable.selector_plan_label)
            label.setOnClickListener {
                // The label text itself is stored as the classification, then the labels are
                // redrawn.
                form.classification = name
                showClassifications()
            }
            box.addView(label)
        }
    }

    @SuppressLint("CheckResult")
    private fun loadPlan() {
        PetApi.getPlanDetail(planId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LambdaObserver(Consumer<BaseBean<NetworkResponse.AddPlanReq>> {
                // A success code with null data takes the error branch and shows the message.
                if (it.code == 0 && it.data != null) {
                    // Swapping the request makes every PlanForm getter read the loaded plan, which
                    // notifyChange then pushes to the views.
                    viewModel?.addPlanReq = it.data
                    val pet = PetManager.getPetById(it.data.petId)
                    // If the pet is not in the local list, the server's petName is shown with no
                    // avatar.
                    form.setPet(it.data.petId, pet?.nickname ?: it.data.petName, pet?.avatar)
                    form.notifyChange()
                    // The labels are not bound, so they are redrawn by hand for the loaded
                    // classification.
                    showClassifications()
                } else {
                    ToastUtil.showShort(it.message)
                }
            }))
    }

    /**
     * The bound form. Reads and writes go to the view model's request, so a plan loaded for
     * editing shows in the views after notifyChange.
     */
    inner class PlanForm : BaseObservable() {
        /**
         * Recomputed on each access, so the form follows whichever request the view model holds at
         * that moment.
         */
        private val req: NetworkResponse.AddPlanReq
            get() = viewModel?.addPlanReq ?: fallback
        private val fallback = NetworkResponse.AddPlanReq()

        @get:Bindable
        var planMatters: String?
            get() = req.planMatters
            set(value) {
                req.planMatters = value
            }

        @get:Bindable
        var remark: String?
            get() = req.remark
            set(value) {
                req.remark = value
            }

        /**
         * Not bindable, because the category labels show it through showClassifications.
         */
        var classification: String?
            get() = req.classification
            set(value) {
                req.classification = value
            }

        @get:Bindable
        val planCompletionTime: String?
            get() = req.planCompletionTime

        /**
         * Text picked in a dialog. Once set, it wins over the text derived from the stored
         * numbers.
         */
        private var reminderText: String? = null
        private var repeatText: String? = null

        /**
         * With no dialog choice, 0 reads 不提前 and a stored 15 reads 提前15分钟.
         */
        @get:Bindable
        val reminderLabel: String
            get() = reminderText ?: if (req.reminderTime == 0) "不提前" else "提前${req.reminderTime}分钟"

        /**
         * Follows the same pattern: 0 reads 不设置周期 and a stored 7 reads 7天.
         */
        @get:Bindable
        val repeatLabel: String
            get() = repeatText ?: if (req.repetitionPeriod == 0) "不设置周期" else "${req.repetitionPeriod}天"

        fun setPet(petId: Long, name: String?, avatar: String?) {
            // Only petId is kept in the request. The name and avatar go straight into the views,
            // not through the binding.
            req.petId = petId
            (binding as PetDetailBindingBase).tvPetName.text = name
            (binding as PetDetailBindingBase).ivPlanAvatar.setPetImage(avatar)
        }

        fun showDateTimePicker(v: View) {
            val c = Calendar.getInstance()
            // Both pickers open at the current date and time, and the time picker uses the 24-hour
            // clock. The date picker's month is zero-based, hence month + 1: month index 2 and a
            // time of 9:07 store -03- and 09:07, and Locale.US keeps the digits ASCII.
            DatePickerDialog(v.context, { _, year, month, day ->
                TimePickerDialog(v.context, { _, hour, minute ->
                    req.planCompletionTime = String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", year, month + 1, day, hour, minute)
                    notifyPropertyChanged(13)
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show()
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show()
        }

        fun showReminderDialog(v: View) {
            val dialog = LeadTimeDialog(v.context)
            dialog.setOnSelectListener { label, minutes ->
                reminderText = label
                req.reminderTime = minutes
                notifyPropertyChanged(18)
            }
            dialog.show(childFragmentManager)
        }

        fun showRepeatDialog(v: View) {
            val dialog = DayTimeDialog(v.context)
            dialog.setClickListener { text, days ->
                repeatText = text
                req.repetitionPeriod = days
                notifyPropertyChanged(10)
            }
            dialog.show(childFragmentManager)
        }

        fun showPetPicker(v: View) {
            val pets = PetManager.getPetList()
            // With no pets loaded, the picker does not open and nothing is shown.
            if (pets.isEmpty()) {
                return
            }
            // The current petId is passed so the dialog can mark it. Picking calls setPet, as
            // initView does.
            SelectPetDialog().setOnPetSelected { setPet(it.petId, it.nickname, it.avatar) }
                .show(childFragmentManager, pets, req.petId)
        }

        @SuppressLint("CheckResult")
        fun submit(v: View) {
            val r = req
            // Checks run in this order, and only the first missing field is reported.
            // reminderTime, repetitionPeriod and remark are not required, so 0 and null go out as
            // they are.
            when {
                r.planMatters.isNullOrBlank() -> ToastUtil.showShort("请输入计划事项")
                r.classification.isNullOrBlank() -> ToastUtil.showShort("请选择计划分类")
                r.planCompletionTime.isNullOrBlank() -> ToastUtil.showShort("请设置计划完成时间")
                // A petId of 0 means no pet has been chosen.
                r.petId == 0L -> ToastUtil.showShort("请选择关联宠物")
                else -> {
                    // planId decides between creating and updating, and the update also sends
                    // planId.
                    val request = if (planId == 0L) {
                        PetApi.addPlan(r.planMatters, r.classification, r.planCompletionTime, r.reminderTime, r.repetitionPeriod, r.petId, r.remark)
                    } else {
                        PetApi.updatePlan(r.planMatters, r.classification, r.planCompletionTime, r.reminderTime, r.repetitionPeriod, r.petId, r.remark, planId)
                    }
                    request.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(LambdaObserver(Consumer<BaseBean<String>> {
                            if (it.code == 0) {
                                // Tells listening plan lists to reload before this screen closes.
                                LiveEventBus.get("refresh", Boolean::class.java).post(true)
                                finishActivity()
                            } else {
                                ToastUtil.showShort(it.message)
                            }
                        }))
                }
            }
        }
    }

    companion object {
        /**
         * The labels appear on screen in this order, and the chosen text itself is what gets
         * saved.
         */
        val CLASSIFICATIONS = listOf("运动", "喂食", "洗护", "驱虫", "疫苗", "其他")
    }
}
