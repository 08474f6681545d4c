/*
 * Lets the user write a diary entry about a pet, attach up to nine photos and publish it. The pet
 * shown comes from the current-pet LiveData in PetManager, and both the avatar/name views and
 * selectedPetId follow it; PetEvent broadcasts can also refresh its avatar. Picked photo paths
 * live in photoPaths, which is shared with PhotoPickerAdapter, so every change to the list is
 * followed by notifyDataSetChanged. Publishing runs publishDiary, then uploadPhotos when there are
 * photos, then submitDiary. submitDiary sends the text, the uploaded URLs and the pet id, and on
 * success broadcasts a refresh and closes the activity.
 */
package app.pet.setup

import android.annotation.SuppressLint
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BaseActivity
import app.base.ui.BaseLayoutFragment
import app.base.ui.finishActivity
import app.base.ui.getViewModelWithActivity
import app.base.ui.setDebouncedClickListener
import app.diary.adapter.PhotoPickerAdapter
import app.dialog.BottomListDialogFragment
import app.dialog2.ConfirmDialog
import com.yy.comm.ui.imagepicker.ImagePicker
import com.yy.comm.ui.imagepicker.bean.ImageItem
import app.key.OssService
import app.pet.api.PetApi
import app.pet.event.PetEvent
import app.ui.binding2.PetPushBaseBinding
import app.ui.imageloader.GlideImageLoader
import app.util2.CommonUtil
import app.util2.EventDispatcher
import app.util2.LambdaObserver
import app.util2.Logger
import app.util2.ToastUtil
import app.voice.dialog.SelectPetDialog
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig
import androidx.databinding.BaseObservable
import com.yy.comm.ui.imagepicker.view.CropImageView
import com.uupet.R
import com.yy.eco.model.http.bean.BaseBean
import com.yy.eco.ui.pet.AddPlanViewModel
import com.yy.eco.ui.widget.AvatarView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class PushDiaryFragment : BaseLayoutFragment(R.layout.fragment_push_diary) {

    /**
     * Id of the pet the diary is linked to. It stays 0 until the current-pet observer sees a pet,
     * and publishDiary refuses to send while it is 0.
     */
    private var selectedPetId: Long = 0L
    /**
     * Diary text, re-read from the EditText on cancel and on publish, so submitDiary sends what
     * was last typed.
     */
    private var content: String = ""
    /**
     * Local paths of picked photos in display order. The same list object is handed to
     * PhotoPickerAdapter, so changing it here changes what the grid shows once the adapter is
     * notified.
     */
    val photoPaths: MutableList<String> = mutableListOf()
    /**
     * Remote URLs passed to the addLog request: an empty list when there are no photos, otherwise
     * filled by the upload callbacks.
     */
    var uploadedUrls: MutableList<String>? = null
    /**
     * Number of photos already picked when the picker is opened, used to cap how many more may be
     * chosen.
     */
    var existingPhotoCount = 0

    var photoAdapter: PhotoPickerAdapter? = null
    /**
     * Photo cap. Adding is ignored at this size, and the picker's selection limit is the room left
     * below it.
     */
    val maxPhotos = 9

    override fun canSwipeBack(): Boolean = false

    override fun setupStatusBar() {
        val bar = ImmersionBar.with(this)
        bar.statusBarColor(R.color.theme_background_EDEDED)
        initStatusBar()
        bar.fitsSystemWindows(false)
        bar.navigationBarColor(R.color.theme_background)
        bar.statusBarDarkFont(true)
        bar.navigationBarDarkIcon(true)
        bar.init()
    }

    override fun initViews() {
        (binding as PetPushBaseBinding).apply {
            setData(PetPickListener())
        }
        activity?.let {
            val addPlanViewModel = getViewModelWithActivity(this, it, AddPlanViewModel::class.java)
        }
        setupButtons()
        //监听宠物切换
        PetManager.getCurrentPet().observe(viewLifecycleOwner) { it ->
            if (it == null) {
                // With no current pet the avatar is hidden, and selectedPetId keeps its previous
                // value.
                requireView().findViewById<AvatarView>(R.id.iv_avatar).visibility = View.INVISIBLE
                return@observe
            } else {
                requireView().findViewById<AvatarView>(R.id.iv_avatar).visibility = View.VISIBLE
            }
            val pet = it
            val ivAvatar = requireView().findViewById<AvatarView>(R.id.iv_avatar)
            ivAvatar.setPetImage(pet.avatar)
            // Every non-null pet emission, including ones posted from the pet selection dialog,
            // updates the linked pet id, the avatar and the name.
            selectedPetId = pet.petId
            requireView().findViewById<TextView>(R.id.tv_pet_name).apply {
                text = pet.nickname
            }
        }

        // PetEvent broadcasts matter only for the pet currently shown; events for other pets are
        // ignored.
        LiveEventBus.get(PetEvent::class.java).observe(viewLifecycleOwner) { event ->
            val pet = PetManager.getCurrentPet().value
            if (pet != null && pet.petId == event.petId) {
                when (event.type) {
                    // For type 3 the payload's string form becomes the pet's avatar; it is written
                    // into the shared pet object and then redrawn.
                    3 -> {
                        pet.avatar = event.payload.toString()
                        requireView().findViewById<AvatarView>(R.id.iv_avatar)
                            .setPetImage(pet.avatar)

                        selectedPetId = pet.petId
                        requireView().findViewById<TextView>(R.id.tv_pet_name).apply {
                            text = pet.nickname
                        }
                    }
                }
            }
        }
    }

    /**
     * Wires cancel, publish and the photo grid. It must run after the view exists, because every
     * lookup goes through requireView.
     */
    private fun setupButtons() {
        requireView().findViewById<TextView>(R.id.tv_cancel).setDebouncedClickListener {
            content = requireView().findViewById<EditText>(R.id.et_push_content).text.toString()
            // With nothing typed and no photos there is nothing to lose, so the activity closes
            // without asking. Otherwise a confirm dialog is shown, and only its onCancel2 callback
            // closes the activity.
            if (content.isEmpty() && photoPaths.isEmpty()) {
                finishActivity()
                return@setDebouncedClickListener
            }

            (context as BaseActivity).showMessageDialogWithTouch(
                "温馨提示", "退出将清空内容,是否继续编辑?",
                "继续", "退出", object : ConfirmDialog.CancelListener {
                    override fun onCancel2(dialog: ConfirmDialog?) {
                        finishActivity()
                    }
                }, null, false, false
            )
        }

        requireView().findViewById<TextView>(R.id.tv_push).setDebouncedClickListener {
            // Hides the keyboard of the content field, then starts the publish chain.
            CommonUtil.hideKeyboard(requireView().findViewById<EditText>(R.id.et_push_content))
            publishDiary()
        }

        photoAdapter = PhotoPickerAdapter(context, photoPaths)

        requireView().findViewById<RecyclerView>(R.id.nine_photo_list).apply {
            adapter = photoAdapter
        }

        photoAdapter?.setListener(object : PhotoPickerAdapter.OnPhotoClickListener {
            override fun onAddPhoto(view: View, position: Int) {
                // With 9 photos already in the grid, the add tile does nothing.
                if (photoPaths.size >= maxPhotos) {
                    return
                }
                openPhotoPicker()
            }

            override fun onPhotoPreview(v: View?, position: Int) {
                if (photoPaths.size < 0) {
                    return
                }
                val previewBuilder = MNImageBrowser.with(context)
                previewBuilder.setCurrentPosition(position)
                previewBuilder.setImageEngine(GlideImageLoader())
                previewBuilder.setIndicatorType(ImageBrowserConfig.IndicatorType.Indicator_Circle)
                // The browser receives photoPaths cast to ArrayList; mutableListOf creates an
                // ArrayList, so the cast holds.
                previewBuilder.setImageList(photoPaths as ArrayList<String>)
                previewBuilder.show()
            }

            override fun onRemovePhoto(v: View?, position: Int) {
                // Removes the path at the tapped position and redraws the whole grid, so every
                // later photo moves down one position.
                photoPaths.removeAt(position)
                photoAdapter?.notifyDataSetChanged()
            }
        })

    }

    /**
     * 调起相册
     */
    private fun openPhotoPicker() {
        // The bottom sheet offers a single entry, so any item click leads to the permission
        // request and the picker.
        val items: MutableList<String> = mutableListOf()
        val chooseFromPhotos = CommonUtil.getString(R.string.choose_from_photos)
        items.add(chooseFromPhotos)
        BottomListDialogFragment.newInstance().let {
            it.setListener(object : BottomListDialogFragment.OnItemClickListener {
                override fun onItemClick(position: Int, item: String) {
                    // The existing count is taken at click time. For example, 4 photos give the
                    // picker a limit of 9 - 4 = 5.
                    existingPhotoCount = if (photoPaths.isEmpty()) 0 else photoPaths.size
                    val permissionRequest = XXPermissions.with(this@PushDiaryFragment.context)
                    permissionRequest.permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                    permissionRequest.request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            // ImagePicker is a shared instance, so these settings are applied
                            // again before every start.
                            ImagePicker.getInstance().isShowCamera = true
                            ImagePicker.getInstance().isCrop = true
                            ImagePicker.getInstance().isMultiMode = true
                            ImagePicker.getInstance().isAllowPreview = true
                            ImagePicker.getInstance()
                                .setSelectLimit(maxPhotos - existingPhotoCount)
                            val cropStyle = CropImageView.Style.RECTANGLE
                            ImagePicker.getInstance()
                                .start(this@PushDiaryFragment.context, object : ImagePicker.ImagePickCallback {
                                    override fun onImagesPicked(result: List<ImageItem>?) {
                                        if (result != null && result.size > 0) {
                                            // Picked paths are appended after the existing ones,
                                            // so earlier photos stay first.
                                            result.forEach { imageItem ->
                                                photoPaths.add(imageItem.path)
                                            }
                                            photoAdapter?.notifyDataSetChanged()
                                        }
                                    }
                                })
                        }

                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                            // Only a permanent denial shows a toast and opens the app's permission
                            // settings page; a one-time denial is silent.
                            if (never) {
                                ToastUtil.showShort("存储权限已被拒绝授权，请手动授予存储权限")
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(
                                    view?.context,
                                    permissions
                                )
                            }
                        }
                    })
                }
            })
            it.showWithItems(this@PushDiaryFragment.childFragmentManager, "BottomItemDialog", items)
        }
    }

    @SuppressLint("CheckResult")
    private fun publishDiary() {
        // Checks run in order: blank text first (spaces only count as blank), then a missing pet.
        // Each failed check stops with a toast.
        content = requireView().findViewById<EditText>(R.id.et_push_content).text.toString()
        // 检查输入内容
        if (content.isBlank()) {
            ToastUtil.showShort("请输入此刻的想法")
            return
        }

        // 检查宠物关联
        if (selectedPetId.toInt() == 0) {
            ToastUtil.showShort("请选择关联宠物")
            return
        }

        // Without photos the request goes straight out with an empty URL list.
        if (photoPaths.isEmpty()) {
            uploadedUrls = mutableListOf()
            submitDiary()
            return
        }

        uploadPhotos()
    }

    @SuppressLint("CheckResult")
    private fun uploadPhotos() {
        //手动图片上传
        showLoading(false, true, "上传中")
        // One slot per photo, indexed like photoPaths, so the URLs end up in picked order even
        // when uploads finish out of order.
        val orderedUrls = arrayOfNulls<String>(photoPaths.size)
        for ((index, path) in photoPaths.withIndex()) {
            uploadedUrls = mutableListOf()
            // Each photo is uploaded separately. The callbacks run on the main thread after this
            // loop, and a failure only dismisses the loading dialog.
            OssService.getInstance().uploadAvatarUrl(path)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { dismissLoading() }
                .subscribe(LambdaObserver(Consumer { key ->
                    orderedUrls[index] = key.diaryUrl
                    uploadedUrls?.add(key.diaryUrl)
                    Logger.log("${uploadedUrls?.size}-------------------------")
                    if (uploadedUrls.isNullOrEmpty() && photoPaths.isEmpty()) {
                        return@Consumer
                    }
                    // When the number of returned URLs reaches the photo count, the list is
                    // rebuilt from the ordered slots and submitted. For example, with three photos
                    // finishing as 2, 0, 1, the third callback submits [u0, u1, u2].
                    if (uploadedUrls != null && uploadedUrls!!.size == photoPaths.size) {
                        Logger.log("${uploadedUrls?.size}  ${photoPaths.size}-------------------------")
                        uploadedUrls = orderedUrls.filterNotNull().toMutableList()
                        submitDiary()
                    }
                }))
        }
    }

    private fun submitDiary() {
        // Sends the text, the URL list and the pet id; the response is handled on the main thread.
        PetApi.addLog(content, uploadedUrls, selectedPetId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LambdaObserver(Consumer { res: BaseBean<String> ->
                setUploading(false)

                // The loading dialog stays up for 2 seconds after the response, whatever the
                // outcome.
                EventDispatcher.getInstance().postToMainDelayed(Runnable {
                    dismissLoading()
                }, 2000)

                // Code 0 counts as success: after 1 second a "refresh" true event is posted on
                // LiveEventBus and the activity closes, so this happens before the loading dialog
                // is dismissed. Any other code shows the server message.
                if (res.code == 0) {
                    // Post success
                    //发送通知,更新日记
                    EventDispatcher.getInstance().postToMainDelayed(Runnable {
                        LiveEventBus.get("refresh", Boolean::class.java).post(true)
                        finishActivity()
                    }, 1000)
                } else {
                    ToastUtil.showShort(res.message)
                }
            }))
    }

    private fun setUploading(uploading: Boolean) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Bound into the layout through setData; its onClick opens the pet selection dialog.
     */
    inner class PetPickListener : BaseObservable() {

        fun onClick(v: View) {

            val petEntities = PetManager.getPetList()
            // With no pet list or no current pet the click does nothing.
            if (petEntities.isNullOrEmpty()) {
                return
            }

            val selectedPet = PetManager.getCurrentPet().value
            if (selectedPet == null) {
                return
            }

            val selectPetDialog = SelectPetDialog().apply {
                this.setOnPetSelected { petEntity ->
                    PetManager.getCurrentPet().postValue(petEntity)
                    // The choice is posted to the current-pet LiveData, which later reaches the
                    // observer in initViews and updates selectedPetId. The name and avatar are set
                    // here right away.
                    this@PushDiaryFragment.requireView().findViewById<TextView>(R.id.tv_pet_name).apply {
                        text = petEntity.nickname
                    }
                    this@PushDiaryFragment.requireView().findViewById<AvatarView>(R.id.iv_avatar)
                        .setPetImage(petEntity.avatar)
                }
            }
            // The dialog receives the full pet list together with the current pet's id.
            selectPetDialog.show(fragmentManager, PetManager.getPetList(), selectedPet.petId)
        }
    }

}
