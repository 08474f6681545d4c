/*
 * Shows and edits one pet's settings screen. The pet is parsed from the "pet" JSON argument and
 * exposed through a data-binding observable inner class whose click handlers drive each edit.
 * Every edit opens a dialog, picker or sub-fragment and sends one PetApi update. On code 0 it
 * updates the local pet, the matching PetManager entry and the bound text, notifies the binding
 * and posts a PetEvent on LiveEventBus; otherwise it toasts the server message. initViews must
 * assign pet before building PetInfoData. It also starts reverse geocoding into the note,
 * family-avatar loading, the screenshot-share flow and the avatar upload path through
 * onActivityResult.
 */
package app.family.removal

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.alibaba.fastjson.JSON
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.comm.base.CommonActivity
import com.uupet.R
import com.yy.eco.model.http.bean.NetworkResponse.Entity.Pet
import com.yy.eco.model.http.bean.NetworkResponse.Entity.User
import com.yy.eco.model.user.UserCenter
import com.yy.eco.ui.mine.PetInfoFragViewModel
import com.yy.eco.ui.widget.AvatarView
import app.base.ui.BaseActivity
import app.base.ui.BaseLayoutFragment
import app.base.ui.finishActivity
import app.base.ui.navController
import app.base.ui.getStringArgumentWithDefault
import app.base.ui.getViewModelWithActivity
import app.base.ui.setDebouncedClickListener
import app.dialog.BottomListDialogFragment
import app.dialog.extra.MotionTimeDialog
import app.dialog2.ConfirmDialog
import app.diary.adapter.PlaceholderAdapter
import app.diary.adapter.YearMonthPickerDialog
import app.key.OssService
import app.key.OssService.AvatarKey
import app.pet.api.PetApi
import app.pet.event.PetEvent
import app.pet.setup.PetManager
import app.pet.setup.PetVarietyFragment
import app.share.pet.PetShareFragment
import app.ui.binding2.UserInfoBinding
import app.util.BitmapUtils
import com.yy.comm.ui.imagepicker.ImagePicker
import app.util2.CommonUtil
import app.util2.FileManager
import app.util2.FileUtils
import app.util2.LambdaObserver
import app.util2.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Random

class PetInfoFragment : BaseLayoutFragment(R.layout.fragment_pet_info) {
    /**
     * Bound to the layout in initViews; nested callbacks reach it as data because PetInfoData is
     * an inner class.
     */
    lateinit var data: PetInfoData
    /**
     * Holds the OSS upload result so the subscriber in uploadAvatar can read its key after
     * concatMap has moved on to the avatar-update response.
     */
    var avatarUpload: AvatarKey? = null
    /**
     * Local copy of the pet, edited alongside the PetManager entry on each successful update.
     */
    lateinit var pet: Pet

    /**
     * Property initializers read pet when the object is built, so it must be created after pet is
     * assigned; later changes reach the UI only through the notifyPropertyChanged calls in each
     * handler.
     */
    inner class PetInfoData : BaseObservable() {
        @get:Bindable
        var name = pet.nickname

        @get:Bindable
        var species = if (pet.type.toInt() == 0) "猫" else "狗"

        @get:Bindable
        var breed = pet.breed

        /**
         * A sex of 1 gives the male label; any other value, including the 2 that editGender sends,
         * gives the female label.
         */
        @get:Bindable
        var gender = if (pet.sex.toInt() == 1) "男" else "女"

        /**
         * Starts empty and is filled from year and month by initViews or editBirthDate;
         * editDuration refuses to open while it is blank.
         */
        @get:Bindable
        var ageText: String = ""

        /**
         * The weight string with "Kg" appended, e.g. "4.5" shows as "4.5Kg".
         */
        @get:Bindable
        var weightText = pet.weight + "Kg"

        @get:Bindable
        var durationText = "${pet.duration}分钟"

        /**
         * Filled asynchronously by loadAddress's reverse-geocode callback.
         */
        @get:Bindable
        var note: String = ""

        /**
         * Pushes the advanced settings page without passing any arguments.
         */
        fun openSubPage(view: View) {
            val fm = PetAdvanceSettingFragment()
            navController?.pushFragment(fm)
        }

        /**
         * Pets with applyId > 0 return at once, and the same guard is used by the other edit
         * handlers. The picker is preset with suffixed labels such as "3年" and "7月", and the
         * callback strips the suffix before parsing to Int.
         */
        fun editBirthDate(view: View) {
            //如果不是正式宠物
            if(pet.applyId > 0)
                return

            context?.let {
                val datePicker = YearMonthPickerDialog(it).apply {
                    setSelectedDate(pet.year.toString() + "年", pet.month.toString() + "月")
                }
                datePicker.setCallback { selectedYear, selectedMonth ->
                    PetApi.updatePetYearMonth(pet.petId, selectedYear.substringBefore("年").toInt(), selectedMonth.substringBefore("月").toInt())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(LambdaObserver(Consumer
                    {
                        // Rebuilds ageText leaving out zero parts: "2年" + "3月" gives "2年3月", while
                        // a year of 0 with "6月" gives just "6月".
                        if(it.code == 0){
                            val year = selectedYear.substringBefore("年").toInt()
                            val month = selectedMonth.substringBefore("月").toInt()
                            ageText = ""
                            if(year > 0){
                                ageText = selectedYear
                            }
                            if(month > 0){
                                ageText +=  selectedMonth
                            }
                            pet.year = year
                            pet.month = month
                            // getPetById may return null, in which case only the local pet is
                            // updated.
                            PetManager.instance.getPetById(pet.petId)?.year = pet.year
                            PetManager.instance.getPetById(pet.petId)?.month = pet.month
                            LiveEventBus.get(PetEvent::class.java).post(PetEvent.create())
                            notifyPropertyChanged(3)
                        }else{
                            ToastUtil.showShort(it.message)
                        }
                    }))
                }
                datePicker.show()
            }
        }

        fun editBreed(view: View) {
            //如果不是正式宠物
            if(pet.applyId > 0)
                return

            navController?.let {
                // The variety picker receives 1 when species is the cat label and 2 otherwise.
                val fragment = PetVarietyFragment.newInstance(if(species == "猫") 1 else 2)
                fragment.setCallback { name ->
                    PetApi.updatePetField(pet.petId, "breed", name).observeOn(AndroidSchedulers.mainThread()).subscribe(LambdaObserver(Consumer
                    {
                        if(it.code == 0){
                            // The cache, local pet and bound text are all updated only after the
                            // server accepts the new breed.
                            PetManager.instance.getPetById(pet.petId)?.breed = name
                            LiveEventBus.get(PetEvent::class.java).post(PetEvent.create())
                            pet.breed = name
                            breed = name
                            notifyPropertyChanged(5)
                        }else{
                            ToastUtil.showShort(it.message)
                        }
                    }))
                }
                it.pushFragment(fragment)
            }
        }

        fun editGender(view: View) {
            //如果不是正式宠物
            if(pet.applyId > 0)
                return

            val items = listOf("男", "女")
            val bottomDialog = BottomListDialogFragment()
            bottomDialog.setListener(object : BottomListDialogFragment.OnItemClickListener {
                override fun onItemClick(position: Int, item: String) {
                    // The server gets "1" for the male label and "2" for the female label as a
                    // string, while the PetManager entry stores the same number as a Byte.
                    PetApi.updatePetField(pet.petId, "sex", if(item == "男") "1" else "2").observeOn(AndroidSchedulers.mainThread()).subscribe(LambdaObserver(Consumer
                    {
                        if(it.code == 0){
                            PetManager.instance.getPetById(pet.petId)?.sex = if(item == "男") 1.toByte() else 2.toByte()
                            LiveEventBus.get(PetEvent::class.java).post(PetEvent.create())
                            gender = item
                            notifyPropertyChanged(30)
                        }else{
                            ToastUtil.showShort(it.message)
                        }
                    }))
                }
            })
            bottomDialog.showWithItems(childFragmentManager, "BottomItemDialog", items)
        }

        // 编辑活动时长
        fun editDuration(v: View) {
            // The checks run in order, and the first blank field shows its tip in text_tip and
            // stops; this handler never hides the tip again.
            if(species.isBlank()){
                requireView().findViewById<TextView>(R.id.text_tip).apply {
                    text = "请先选择您的宠物种类"
                    visibility = View.VISIBLE
                }
                return
            }

            if(breed.isBlank()){
                requireView().findViewById<TextView>(R.id.text_tip).apply {
                    text = "请先选择您的宠物品种"
                    visibility = View.VISIBLE
                }
                return
            }

            if(ageText.isBlank()){
                requireView().findViewById<TextView>(R.id.text_tip).apply {
                    text = "请先选择您的宠物年龄"
                    visibility = View.VISIBLE
                }
                return
            }

            if(weightText.isBlank()){
                requireView().findViewById<TextView>(R.id.text_tip).apply {
                    text = "请先选择您的宠物体重"
                    visibility = View.VISIBLE
                }
                return
            }



            val bottomDialog = MotionTimeDialog()
            // The duration dialog receives breed, birth year, weight and type from the local pet.
            bottomDialog.setPetInfo(pet.breed, pet.year, pet.weight, pet.type.toInt())
            bottomDialog.setDurationListener { time ->
                PetApi.updatePetField(pet.petId, "duration", time).observeOn(AndroidSchedulers.mainThread()).subscribe(LambdaObserver(Consumer
                {
                    if(it.code == 0){
                        // duration, durationText and the cached pet are updated only after the
                        // server accepts the chosen time.
                        pet.duration = time.toLong()
                        durationText = "${time}分钟"
                        data.notifyPropertyChanged(32)
                        PetManager.instance.getPetById(pet.petId)?.duration = pet.duration
                        LiveEventBus.get(PetEvent::class.java).post(PetEvent.create())
                    }else{
                        ToastUtil.showShort(it.message)
                    }
                }))
            }
            bottomDialog.showMotionTimeDialog(childFragmentManager)
        }

        //删除宠物
        fun deletePet(view: View) {
            // A pet with deviceId > 0 still has a bound device, and only a message is shown.
            if(pet.deviceId.toInt() > 0){
                showMessageWithConfirm("请先完成解绑设备，否则不可以删除宠物", null)
                return
            }

            (context as BaseActivity).showConfirmDialog(
                "提示",
                "确定要删除宠物" + pet.nickname + "吗？",
                getString(R.string.confirm),
                getString(R.string.cancel),
                null,
                object : ConfirmDialog.ConfirmListener {
                    override fun onConfirm(dialog: ConfirmDialog) {
                        // applyId > 0 cancels the pending application; otherwise the pet is
                        // removed. Both success paths mark the pet list as not loaded, post a
                        // PetEvent and finish the activity.
                        if(pet.applyId > 0){
                            PetApi.cancelApply(pet.applyId).observeOn(AndroidSchedulers.mainThread()).subscribe(LambdaObserver(Consumer
                            {
                                if(it.code == 0){
                                    PetManager.instance.setPetListLoaded(false)
                                    LiveEventBus.get(PetEvent::class.java).post(PetEvent.create())
                                    // Only the application branch also posts a PlaceholderAdapter
                                    // event.
                                    LiveEventBus.get(PlaceholderAdapter::class.java).post(PlaceholderAdapter.create())
                                    finishActivity()
                                }
                            }))
                        }else{
                            PetApi.removePet(pet.petId).observeOn(AndroidSchedulers.mainThread()).subscribe(LambdaObserver(Consumer
                            {
                                if(it.code == 0){
                                    PetManager.instance.setPetListLoaded(false)
                                    LiveEventBus.get(PetEvent::class.java).post(PetEvent.create())
                                    finishActivity()
                                }
                            }))
                        }
                    }
                })
        }

        fun editNickname(view: View){
            //如果不是正式宠物
            if(pet.applyId > 0)
                return

            // The text editor opens with the current name, limited to 10 characters.
            val fragment = ChangeTextFragment.Companion.newInstance("宠物名字", name)
            fragment.setMaxLength(10)
            fragment.clickListener = { newText ->
                PetApi.updatePetField(pet.petId, "nickname", newText).observeOn(AndroidSchedulers.mainThread()).subscribe(LambdaObserver(Consumer
                {
                    if(it.code == 0){
                        name = newText
                        pet.nickname = newText
                        data.notifyPropertyChanged(20)
                        PetManager.instance.getPetById(pet.petId)?.nickname = name
                        LiveEventBus.get(PetEvent::class.java).post(PetEvent.createWithPayload(pet.petId, 4, name))
                        // The editor page is popped only on success; on failure it stays open
                        // after the toast.
                        navController?.popBackStack()
                    }else{
                        ToastUtil.showShort(it.message)
                    }
                }))
            }
            navController?.pushFragment(fragment)
        }

        /**
         * 编辑宠物体重
         */
        fun editWeight(view: View){
            //如果不是正式宠物
            if(pet.applyId > 0)
                return

            // The editor is preset with the raw weight without the "Kg" suffix and accepts decimal
            // input.
            val fragment = ChangeTextFragment.Companion.newInstance("宠物体重", pet.weight)
            fragment.setDecimalInput()
            fragment.clickListener = { newText ->
                PetApi.updatePetField(pet.petId, "weight", newText).observeOn(AndroidSchedulers.mainThread()).subscribe(LambdaObserver(Consumer
                {
                    if(it.code == 0){
                        pet.weight = newText
                        weightText = newText + "Kg"
                        data.notifyPropertyChanged(39)
                        PetManager.instance.getPetById(pet.petId)?.weight = newText
                        LiveEventBus.get(PetEvent::class.java).post(PetEvent.create())
                        navController?.popBackStack()
                    }else{
                        ToastUtil.showShort(it.message)
                    }
                }))
            }
            navController?.pushFragment(fragment)
        }

        /**
         * Passes the whole pet as JSON; the callback reloads owners so the avatar row reflects
         * changes made on the sharing page.
         */
        fun openPetDetail(view: View){
            //家人分享
            val detailFragment = PetShareUsersFragment()
            detailFragment.callback = {
                loadOwners(pet.petId)
            }
            val args = Bundle()
            args.putString("pet", JSON.toJSONString(pet))
            detailFragment.arguments = args
            navController?.pushFragment(detailFragment)
        }
    }

    override fun initViews() {
        setupHeader("宠物设置", true)

        // Must run before PetInfoData is built, since its initializers read pet.
        pet = JSON.parseObject(getStringArgumentWithDefault("pet"), Pet::class.java)
        data = PetInfoData()
        (binding as UserInfoBinding).setData(data)

        // loadAddress reads pet and writes data, so both must already be assigned.
        loadAddress()
        // The activity-scoped view model receives this fragment and the pet; the avatar picker is
        // opened through it, and its result returns to onActivityResult.
        val model = activity?.let { getViewModelWithActivity(it, PetInfoFragViewModel::class.java) }
        model?.apply {
            fragment = this@PetInfoFragment
            pet = this@PetInfoFragment.pet
        }

        // Same composition as editBirthDate, e.g. year 1 and month 0 gives "1年".
        if(pet.year > 0)
            data.ageText = "${pet.year}年"
        if(pet.month > 0)
            data.ageText += "${pet.month}月"
        data.notifyPropertyChanged(3)


        //宠物头像
        requireView().findViewById<AvatarView>(R.id.avatar_view).setDebouncedClickListener { v ->
            if(pet.applyId > 0)
                return@setDebouncedClickListener

            model?.showImagePickerDialog(v)
        }
        requireView().findViewById<AvatarView>(R.id.avatar_view).setPetImage(pet.avatar)

        // Pets with a pending application hide the family-sharing row.
        if(pet.applyId > 0){
            requireView().findViewById<RelativeLayout>(R.id.layout_share_family).visibility = View.GONE
        }
        //分享信息截图
        requireView().findViewById<ImageView>(R.id.image_share).setDebouncedClickListener { v ->
            requireView().findViewById<LinearLayout>(R.id.layout_info).apply {
                this.isDrawingCacheEnabled = true
                this.buildDrawingCache()
            }
            val bitmap = requireView().findViewById<LinearLayout>(R.id.layout_info).drawingCache
            if(bitmap != null){
                // The PNG is written on the IO dispatcher under a name with a random 0–9999
                // suffix. The share page opens on the original context only after the write has
                // finished.
                launch {
                    var imagePath = ""
                    withContext(Dispatchers.IO) {
                        imagePath = FileUtils.getImageDir() + "shareImage" + Random().nextInt(10000)
                        BitmapUtils.saveBitmap(imagePath, bitmap, Bitmap.CompressFormat.PNG, 100)
                    }
                    //跳转到分享页面
                    val args = Bundle()
                    args.putString("image", imagePath)
                    args.putString("title", "宠物设置")
                    CommonActivity.startFragmentActivity(context, PetShareFragment::class.java, args)
                }
            }
        }

        //家人分享
        requireView().findViewById<RelativeLayout>(R.id.layout_share_family).setDebouncedClickListener {
            // Same flow as the data binding's openPetDetail.
            data.openPetDetail(it)
        }
        //加载已有的家庭成员
        loadOwners(pet.petId)
    }

    //加载宠物主人
    fun loadOwners(petId: Long){
        // A non-empty list shows the avatar row and an empty one hides it; a non-zero code leaves
        // the row as it was.
        PetApi.getPetUsers(petId).observeOn(AndroidSchedulers.mainThread()).subscribe(LambdaObserver(Consumer {
            if(it.code == 0){
                if(it.data.isNotEmpty()) {
                    showAvatars(it.data)
                    requireView().findViewById<RelativeLayout>(R.id.layout_avatar).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.layout_avatar).visibility = View.GONE
                }
            }
        }))
    }

    /**
     * The first slot always shows the signed-in user's avatar, and the next two slots show
     * users[0] and users[1]. Example: one user shows avatar_1 and avatar_2 and hides avatar_3; any
     * users beyond two are not shown.
     */
    fun showAvatars(users: List<User>){
        if(users.size > 0) {
            requireView().findViewById<AvatarView>(R.id.avatar_1).setImage(UserCenter.getInstance().originalAvatarUrl)
            requireView().findViewById<AvatarView>(R.id.avatar_1).visibility = View.VISIBLE
        } else
            requireView().findViewById<AvatarView>(R.id.avatar_1).visibility = View.GONE

        if(users.size > 0) {
            requireView().findViewById<AvatarView>(R.id.avatar_2).setImage(users[0].avatarUrl)
            requireView().findViewById<AvatarView>(R.id.avatar_2).visibility = View.VISIBLE
        } else
            requireView().findViewById<AvatarView>(R.id.avatar_2).visibility = View.GONE



        if(users.size > 1) {
            requireView().findViewById<AvatarView>(R.id.avatar_3).setImage(users[1].avatarUrl)
            requireView().findViewById<AvatarView>(R.id.avatar_3).visibility = View.VISIBLE
        } else
            requireView().findViewById<AvatarView>(R.id.avatar_3).visibility = View.GONE
    }

    /**
     * Reacts only to RESULT_OK with the view model's request code. The picture selector is given a
     * FileManager image path and hands the chosen path to uploadAvatar.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == PetInfoFragViewModel.requestCode){
                //选择图片回调
                val path = FileManager.getInstance().getImagePath(false)
                ImagePicker.getPictureSelector().selectPicture(context, path, object:ImagePicker.PathCallback{
                    override fun onPathSelected(imagePath: String?) {
                        //要把图片上传
                        uploadAvatar(imagePath)
                    }
                })
            }
        }
    }

    //上传头像
    fun uploadAvatar(path: String?){
        // Uploads to OSS, then concatMap turns the returned key into the avatar-update call;
        // doOnError dismisses the loading dialog if either step fails.
        showLoadingDialog(false, true, CommonUtil.getString(R.string.uploading_avatar))
        OssService.getInstance().uploadAvatar(path).concatMap {
            avatarUpload = it
            PetApi.updatePetAvatar(pet.petId, it.key)
        }.observeOn(AndroidSchedulers.mainThread()).doOnError { dismissLoadingDialog() }.subscribe(LambdaObserver(Consumer {
            dismissLoadingDialog()
            // Success here checks errorCode rather than code, and it also needs the stored upload
            // result, whose key updates the avatar view, the PetManager map entry and the event
            // payload.
            if(it.errorCode == 0 && avatarUpload != null){
                requireView().findViewById<AvatarView>(R.id.avatar_view).setPetImage(avatarUpload!!.key)
                PetManager.instance.getPetMap()[pet.petId]?.let{
                    it.avatar = avatarUpload!!.key
                }
                LiveEventBus.get(PetEvent::class.java).post(PetEvent.createWithPayload(pet.petId, 3, avatarUpload!!.key))
            }else{
                ToastUtil.showShort(it.message)
            }
        }))
    }

    fun loadAddress(){
        // Reverse-geocodes the pet's latitude and longitude; the forward-geocode callback is
        // intentionally empty.
        var geocoder = GeoCoder.newInstance()
        geocoder.setOnGetGeoCodeResultListener(object :OnGetGeoCoderResultListener{
            override fun onGetGeoCodeResult(result: GeoCodeResult?) {

            }

            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                result?.let {
                    if(result.error == SearchResult.ERRORNO.NO_ERROR){

                        // Prefers the first POI's address and falls back to the general address
                        // when the POI list is null or empty; results with any error are ignored.
                        data.note = if(result.poiList != null && result.poiList.size > 0) result.poiList.get(0).address else result.address
                        data.notifyPropertyChanged(17)
                    }
                }
            }
        })

        // The query uses a 1000 radius, the first page (0) and newVersion(0).
        val option: ReverseGeoCodeOption = ReverseGeoCodeOption().location(
            LatLng(pet.latitude, pet.longitude)
        ).newVersion(0)
            .radius(1000)
            .pageNum(0)
        geocoder.reverseGeoCode(option);
    }
}
