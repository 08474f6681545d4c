/*
 * Collects a new pet's profile on one data-bound form and copies each choice into the
 * PetViewModel's addPetReq. initData binds the inner PetInfoForm to the layout. Its click handlers
 * open list dialogs, a breed picker, a year-month picker and an exercise-time dialog. Each
 * callback sets a form property whose setter writes the matching request field, and the handler
 * then notifies the binding by numeric id. Submitting checks the fields in a fixed order and shows
 * the first missing one in the text_tip view; only when all are filled does it hide the tip and
 * push PetAvatarFragment.
 */
package app.pet.setup

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.base.ui.BaseLayoutFragment
import app.base.ui.getNavController
import app.base.ui.getViewModelWithActivity
import app.dialog.BottomListDialogFragment
import app.dialog.extra.MotionTimeDialog
import app.diary.adapter.YearMonthPickerDialog
import app.util2.ToastUtil
import com.uupet.R
import app.ui.binding2.SportTipBaseBinding
import com.yy.eco.ui.pet.PetViewModel

class CreatePetInfoFragment : BaseLayoutFragment(com.uupet.R.layout.fragment_create_pet_info) {

    /**
     * Stays null until initData fetches it. Every setter below uses a safe call, so a value set
     * before then reaches only the form and not addPetReq.
     */
    var viewModel: PetViewModel? = null
    /**
     * The form instance bound into the layout; the duration callback in onDetailsClick writes
     * through it.
     */
    val formData = PetInfoForm()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_PAN pans the window so a focused input stays visible, instead of resizing the
        // layout.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun initData() {
        setTitle("宠物注册", true)
        (binding as SportTipBaseBinding).setSportInfo(formData)
        // Null when the fragment is not attached to an activity, which leaves every request write
        // below skipped.
        viewModel = activity?.run {
            getViewModelWithActivity(this, PetViewModel::class.java)
        }
    }

    /**
     * Each bindable property keeps the displayed text in its backing field and mirrors a converted
     * value into addPetReq. The setters do not notify, so each caller calls notifyPropertyChanged
     * itself.
     */
    inner class PetInfoForm : BaseObservable() {

        @get:Bindable
        var nickname = ""
            set(value) {
                field = value
                viewModel?.addPetReq?.nickname = value
            }

        @get:Bindable
        var type = ""
            set(value) {
                field = value
                // Only the exact text 猫 maps to 0; any other value, including an empty string,
                // maps to 1.
                viewModel?.addPetReq?.type = if (value == "猫") {
                    0
                } else {
                    1
                }
            }

        @get:Bindable
        var breed = ""
            set(value) {
                field = value
                viewModel?.addPetReq?.breed = value
            }

        /**
         * Display only; the year and month behind this text are written to addPetReq in
         * onBirthdayClick.
         */
        @get:Bindable
        var age = ""
            set(value) {
                field = value
            }

        @get:Bindable
        var gender = ""
            set(value) {
                field = value
                viewModel?.addPetReq?.let {
                    // Any value other than 男 becomes 2, so an empty gender also maps to 2.
                    it.sex = if (value == "男") 1 else 2
                }
            }

        @get:Bindable
        var goal = ""
            set(value) {
                field = value
                // Empty text maps to 0; otherwise the text is parsed as an Int, e.g. the default
                // "4000" from onPetTypeClick becomes 4000.
                viewModel?.addPetReq?.goal = if (value.isNotEmpty()) {
                    value.toInt()
                } else {
                    0
                }
            }

        @get:Bindable
        var duration = ""
            set(value) {
                field = value
                // Empty text maps to 0; otherwise the text is parsed as a Long.
                viewModel?.addPetReq?.duration = if (value.isNotEmpty()) {
                    value.toLong()
                } else {
                    0
                }
            }

        @get:Bindable
        var weight: String = ""
            set(value) {
                field = value
                // Both branches store the text unchanged.
                viewModel?.addPetReq?.weight = if (value.isNotEmpty()) {
                    "${value}"
                } else {
                    ""
                }
            }

        fun onPetTypeClick(v: View) {
            val list = listOf("猫", "狗")
            BottomListDialogFragment().apply {
                setListener(object : BottomListDialogFragment.OnItemClickListener {
                    override fun onItemClick(position: Int, item: String) {
                        // Picking a different type clears the breed, because breeds are chosen per
                        // type; picking the same type keeps the breed.
                        if (type != item) {
                            breed = ""
                            notifyPropertyChanged(5)
                        }
                        type = item
                        notifyPropertyChanged(7)
                        // The goal default follows the type: 4000 for 猫 and 6000 for any other
                        // item. It overwrites any earlier goal, even when the same type is picked
                        // again.
                        goal = if (type == "猫") {
                            "4000"
                        } else {
                            "6000"
                        }
                        notifyPropertyChanged(33)
                    }
                })
            }.showWithItems(childFragmentManager, "BottomItemDialog", list)
        }

        fun onBreedClick(v: View) {
            // A breed needs a type first, because the type decides the code passed to the breed
            // picker.
            if (type.isBlank()) {
                ToastUtil.showShort("请先设置你的宠物种类")
                return
            }
            getNavController()?.run {
                // The picker code is 2 for 狗 and 1 otherwise. This numbering differs from
                // addPetReq.type, where 猫 is 0 and every other value is 1.
                val fragment = PetVarietyFragment.newInstance(if (type == "狗") 2 else 1)
                fragment.setCallback {
                    breed = it
                    notifyPropertyChanged(5)
                }
                pushFragment(fragment)
            }
        }

        fun onGenderClick(v: View) {
            val list = listOf("男", "女")
            BottomListDialogFragment().apply {
                setListener(object : BottomListDialogFragment.OnItemClickListener {
                    override fun onItemClick(position: Int, item: String) {
                        gender = item
                        notifyPropertyChanged(30)
                    }
                })
            }.showWithItems(childFragmentManager, "BottomItemDialog", list)

        }

        fun onBirthdayClick(v: View) {
            context?.let {
                val dialog = YearMonthPickerDialog(it)
                // Preselects the dialog from the stored year and month, using the same 年 and 月
                // suffixes that the callback strips off.
                val yearS = "${viewModel?.addPetReq?.year}年"
                val monthS = "${viewModel?.addPetReq?.month}月"
                dialog.setSelectedDate(yearS, monthS)
                dialog.setCallback { yearStr, monthStr ->
                    val y = yearStr.substringBefore("年").toInt()
                    val m = monthStr.substringBefore("月").toInt()
                    // If both parts are 0, age stays empty, so the age checks in onDetailsClick
                    // and onSubmitClick keep failing.
                    age = ""
                    if (y > 0) {
                        age = yearStr
                    }
                    if (m > 0) {
                        age += monthStr
                    }
                    // Year and month reach the request only here, never through the age setter.
                    viewModel?.addPetReq?.year = y
                    viewModel?.addPetReq?.month = m
                    notifyPropertyChanged(3)
                }
                dialog.show()
            }
        }

        fun onDetailsClick(v: View) {
            // The checks run in the order type, breed, age, weight and stop at the first empty
            // one. Each check writes its message into the same text_tip view and makes it visible.
            if (type.isBlank()) {
                requireView().findViewById<TextView>(R.id.text_tip).also {
                    it.text = "请先选择您的宠物种类"
                }
                requireView().findViewById<TextView>(R.id.text_tip).visibility = View.VISIBLE
                return
            }
            if (breed.isBlank()) {
                requireView().findViewById<TextView>(R.id.text_tip).also {
                    it.text = "请先选择您的宠物品种"
                }
                requireView().findViewById<TextView>(R.id.text_tip).visibility = View.VISIBLE
                return
            }
            if (age.isBlank()) {
                requireView().findViewById<TextView>(R.id.text_tip).also {
                    it.text = "请先选择您的宠物年龄"
                }
                requireView().findViewById<TextView>(R.id.text_tip).visibility = View.VISIBLE
                return
            }
            if (weight.isBlank()) {
                requireView().findViewById<TextView>(R.id.text_tip).also {
                    it.text = "请先选择您的宠物体重"
                }
                requireView().findViewById<TextView>(R.id.text_tip).visibility = View.VISIBLE
                return
            }

            // The dialog receives request values rather than form text. Type here is the 0/1 code
            // set by the type setter, or 0 when the request is missing.
            val dialog = MotionTimeDialog()
            dialog.setPetInfo(
                viewModel?.addPetReq?.breed,
                viewModel?.addPetReq?.year,
                viewModel?.addPetReq?.weight,
                (viewModel?.addPetReq?.type ?: 0).toInt()
            )
            dialog.setDurationListener {
                // Assigning formData.duration already writes addPetReq.duration through its
                // setter; the next line then writes the same field again.
                formData.duration = it
                viewModel?.addPetReq?.duration = it.toLong()
                notifyPropertyChanged(11)
            }
            dialog.showMotionTimeDialog(childFragmentManager)

        }

        fun onSubmitClick(v: View) {

            // Submission requires every field, checked in this order, except goal. onPetTypeClick
            // fills goal with a default whenever a type is chosen.
            if (nickname.isBlank()) {
                requireView().findViewById<TextView>(R.id.text_tip).also {
                    it.text = "宠物名字不能为空"
                }
                requireView().findViewById<TextView>(R.id.text_tip).visibility = View.VISIBLE
                return
            }
            if (type.isBlank()) {
                requireView().findViewById<TextView>(R.id.text_tip).also {
                    it.text = "请先选择您的宠物种类"
                }
                requireView().findViewById<TextView>(R.id.text_tip).visibility = View.VISIBLE
                return
            }
            if (breed.isBlank()) {
                requireView().findViewById<TextView>(R.id.text_tip).also {
                    it.text = "请先选择您的宠物品种"
                }
                requireView().findViewById<TextView>(R.id.text_tip).visibility = View.VISIBLE
                return
            }
            if (gender.isBlank()) {
                requireView().findViewById<TextView>(R.id.text_tip).also {
                    it.text = "请先选择您的宠物性别"
                }
                requireView().findViewById<TextView>(R.id.text_tip).visibility = View.VISIBLE
                return
            }
            if (age.isBlank()) {
                requireView().findViewById<TextView>(R.id.text_tip).also {
                    it.text = "请先选择您的宠物年龄"
                }
                requireView().findViewById<TextView>(R.id.text_tip).visibility = View.VISIBLE
                return
            }
            if (weight.isBlank()) {
                requireView().findViewById<TextView>(R.id.text_tip).also {
                    it.text = "请先选择您的宠物体重"
                }
                requireView().findViewById<TextView>(R.id.text_tip).visibility = View.VISIBLE
                return
            }
            if (duration.isBlank()) {
                requireView().findViewById<TextView>(R.id.text_tip).also {
                    it.text = "请先设置您的运动时长"
                }
                requireView().findViewById<TextView>(R.id.text_tip).visibility = View.VISIBLE
                return
            }
            // Hides any tip left from an earlier failed check before moving on to the avatar step.
            requireView().findViewById<TextView>(R.id.text_tip).visibility = View.GONE
            getNavController()?.pushFragment(PetAvatarFragment())
        }
    }



}
