/*
 * Lets the user set a pet's avatar during registration, either by taking a photo or by picking one
 * from the gallery, and then uploads it. Both buttons first ask for a permission through
 * XXPermissions. The camera path writes the photo to a file, returns through onActivityResult and
 * is cropped before it joins the gallery path at uploadAvatar. uploadAvatar stores the returned
 * key in the addPetReq of the activity-scoped PetViewModel, which PetDeviceFragment reads from the
 * same activity, and shows the image from the URL resolved from that key.
 */
package app.pet.setup

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.uupet.R
import app.base.ui.BaseActivity
import app.base.ui.BaseLayoutFragment
import app.base.ui.getNavController
import app.base.ui.getViewModelWithActivity
import app.base.ui.setDebouncedClickListener
import app.util.ImageLoader
import app.key.OssService
import com.yy.comm.ui.imagepicker.ImagePicker
import com.yy.comm.ui.imagepicker.bean.ImageItem
import com.yy.comm.ui.imagepicker.view.CropImageView
import app.util2.CommonUtil
import app.util2.FileManager
import app.util2.FileProviderHelper as FileUri
import app.util2.LambdaObserver
import app.util2.ToastUtil
import com.yy.eco.ui.pet.PetViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.io.File

/**
 * 设置宠物头像
 */
class PetAvatarFragment : BaseLayoutFragment(R.layout.fragment_set_pet_avatar) {
    /**
     * Each access runs findViewById on requireView(), so these getters work only while the
     * fragment has a view; touching them after the view is gone throws IllegalStateException.
     */
    private val btn_camera get() = requireView().findViewById<android.view.View>(R.id.btn_camera)
    private val btn_photo get() = requireView().findViewById<android.view.View>(R.id.btn_photo)
    private val image_avatar get() = requireView().findViewById<android.widget.ImageView>(R.id.image_avatar)
    /**
     * Scoped to the activity, so every fragment that fetches PetViewModel the same way in that
     * activity shares one addPetReq; it stays null if the fragment has no activity at onInit.
     */
    var viewModel: PetViewModel? = null
        private set

    override fun onInit() {
        setTitle("宠物注册", true)
        viewModel = activity?.let { getViewModelWithActivity(it, PetViewModel::class.java) }

        // Next moves on to device binding whether or not an avatar has been uploaded.
        setRightButton(getString(R.string.next)) {
            val c = PetDeviceFragment()
            getNavController(this)?.pushFragment(c)
        }

        // 拍照设置头像
        btn_camera.setDebouncedClickListener {
            XXPermissions.with(it.context)
                .permission(Permission.CAMERA)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        // The camera app is asked to write the full image to a file through a URI
                        // from the file-provider helper, instead of returning a thumbnail in the
                        // result Intent.
                        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        val imagePath = FileManager.getInstance()
                            .getImagePath(true)
                        val file = File(imagePath)
                        // The capture is then launched through the hosting BaseActivity with this
                        // fragment and getRequestCode(), the same code that onActivityResult below
                        // matches.
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUri.getUri(it.context, file))

                        (it.context as BaseActivity).startFragmentResult(
                            this@PetAvatarFragment,
                            cameraIntent,
                            getRequestCode()
                        )
                    }

                    // Only a permanent denial gets a toast and opens the permission settings; an
                    // ordinary refusal does nothing, so the user can simply tap again.
                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        if (never) {
                            ToastUtil.showShort("拍照权限已被拒绝授权，请手动授予权限")
                            XXPermissions.startPermissionActivity(it.context, permissions)
                        }
                    }
                })
        }

        // 相册选取头像照片
        btn_photo.setDebouncedClickListener {
            XXPermissions.with(it.context)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        // ImagePicker is a singleton, so every option is set again on each pick
                        // instead of relying on what an earlier caller left; the crop is circular.
                        ImagePicker.getInstance().setMultiSelect(true)
                        ImagePicker.getInstance().setShowCamera(false)
                        ImagePicker.getInstance().setCrop(true)
                        ImagePicker.getInstance().setSaveRectangle(true)
                        ImagePicker.getInstance().setCropShape(CropImageView.Shape.CIRCLE)
                        ImagePicker.getInstance().pick(context, object : ImagePicker.ImagePickCallback {
                            override fun onImagesPicked(items: List<ImageItem>?) {
                                // Multi-select is on, but only the first picked path is uploaded;
                                // a null or empty list uploads nothing.
                                if (items != null && items.size > 0) {
                                    val imagePath = items[0].path
                                    uploadAvatar(imagePath)
                                }
                            }
                        })
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        if (never) {
                            ToastUtil.showShort("存储权限已被拒绝授权，请手动授予存储权限")
                            XXPermissions.startPermissionActivity(it.context, permissions)
                        }
                    }
                })
        }
    }

    /**
     * A cancelled or failed capture (any result other than RESULT_OK) is ignored, and so is any
     * other request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                getRequestCode() -> {
                    // The camera was given the path from getImagePath(true) and this reads it back
                    // with getImagePath(false), so both calls must name the same file for the crop
                    // to load the new photo.
                    val imagePath = FileManager.getInstance().getImagePath(false)

                    // The cropped result, not the raw capture, is what gets uploaded.
                    ImagePicker.getInstance().cropImage(
                        context,
                        imagePath,
                        object : ImagePicker.PathCallback {
                            override fun onPathReceived(path: String) {
                                uploadAvatar(path)
                            }
                        })
                }
            }
        }
    }

    /**
     * Shared end point of both the camera path and the gallery path.
     */
    fun uploadAvatar(imagePath: String) {
        // Shown before the upload starts. It is dismissed on success or on error.
        showLoading(false, true, CommonUtil.getString(R.string.uploading_avatar))

        // The result is moved to the main thread before any view is touched; on error only the
        // loading dialog is dismissed, and nothing else here reacts to the failure.
        OssService.getInstance().uploadAvatar(imagePath)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { dismissLoading() }
            .subscribe(
                LambdaObserver<OssService.AvatarKey>(Consumer {
                    dismissLoading()
                    onAvatarUploaded(it)

                    // Only the storage key is kept in the registration request; the displayable
                    // URL is rebuilt from it just below via resolveAvatarUrl, with ic_logo as the
                    // placeholder.
                    viewModel?.addPetReq?.avatar = it.key

                    // 仅更新头像
                    ImageLoader.load(
                        OssService.getInstance().resolveAvatarUrl(it.key),
                        image_avatar,
                        R.drawable.ic_logo
                    )
                })
            )
    }

    fun onAvatarUploaded(key: OssService.AvatarKey) {

    }

    companion object {
        /**
         * Single request code for the camera capture, read through getRequestCode() both when
         * launching and in onActivityResult.
         */
        private var CAMERA_REQUEST_CODE = 1000

        fun getRequestCode(): Int {
            return CAMERA_REQUEST_CODE
        }
    }
}
