/*
 * Lets the user choose a pet's avatar with the same flow as the personal info screen: a two-item
 * bottom dialog, a runtime permission request, then either a camera capture to a FileProvider URI
 * or a single, circle-cropped pick from ImagePicker. The host fragment must be stored in fragment
 * first, and its uploadAvatar receives the picked image's path. The pet field is lateinit and is
 * not read anywhere in this class.
 */
package com.yy.eco.ui.mine

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.uupet.R
import app.base.ui.BaseActivity
import com.yy.comm.base.BaseViewModelKt
import app.dialog.BottomListDialogFragment
import com.yy.comm.ui.imagepicker.ImagePicker
import com.yy.comm.ui.imagepicker.bean.ImageItem
import com.yy.comm.ui.imagepicker.view.CropImageView
import app.util2.CommonUtil
import app.util2.FileManager
import app.util2.ToastUtil
import app.util2.FileProviderHelper
import com.yy.eco.model.http.bean.NetworkResponse
import app.family.removal.PetInfoFragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.io.File

class PetInfoFragViewModel : BaseViewModelKt() {

    /**
     * Assigned by the host fragment and cleared in onCleared. Both the dialog and the camera
     * launch need it to be non-null.
     */
    var fragment: PetInfoFragment? = null
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var pet: NetworkResponse.Entity.Pet

    /**
     * Item order fixes the meaning of the index: 0 takes a photo, anything else opens the gallery.
     */
    fun showImagePickerDialog(view: View) {
        val arrayList = ArrayList<String>()
        arrayList.add(CommonUtil.getString(R.string.take_photo))
        arrayList.add(CommonUtil.getString(R.string.choose_from_photos))

        val bottomDialogFragment = BottomListDialogFragment.newInstance()
        bottomDialogFragment.setListener(object : BottomListDialogFragment.OnItemClickListener {
            override fun onItemClick(index: Int, label: String) {
                if (index == 0) {
                    //拍照
                    val permHelper = XXPermissions.with(view.context)
                    permHelper.permission(Manifest.permission.CAMERA)
                    permHelper.request(object : OnPermissionCallback {
                        override fun onGranted(granted: MutableList<String>, isAll: Boolean) {
                            // The capture intent carries an output URI, so the photo is written to
                            // a file from FileManager's image path rather than returned inline.
                            val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            val tmpFile: File =
                                File(FileManager.getInstance().getImagePath(true))
                            val uri: Uri = FileProviderHelper.getUri(view.context, tmpFile)
                            // The cast below requires the view's context to be a BaseActivity. The
                            // request code comes from this class's companion object.
                            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)

                            (view.context as BaseActivity).startActivityFromFragment(
                                fragment ?: throw NullPointerException(),
                                captureIntent,
                                requestCode
                            )
                        }

                        // A toast appears and the permission settings open only when never is true.
                        override fun onDenied(denied: MutableList<String>, never: Boolean) {
                            if (never) {
                                ToastUtil.showShort("拍照权限已被拒绝授权，请手动授予权限")
                                XXPermissions.startPermissionActivity(view.context, denied)
                            }
                        }
                    })
                } else {
                    //从手机相册选择
                    val permHelper = XXPermissions.with(view.context)
                    // The gallery branch requests only this permission.
                    permHelper.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    permHelper.request(object : OnPermissionCallback {
                        override fun onGranted(granted: MutableList<String>, isAll: Boolean) {
                            // Because the picker is a shared instance, single-image mode, cropping
                            // and the circle style are set again before every pick.
                            ImagePicker.getInstance().showCamera = true
                            ImagePicker.getInstance().isMultiMode = false
                            ImagePicker.getInstance().isCrop = true
                            ImagePicker.getInstance().isSaveRectangle = true
                            ImagePicker.getInstance().style = CropImageView.Style.CIRCLE
                            // fragment!! throws if the fragment was cleared before the grant came
                            // back.
                            ImagePicker.getInstance().pickImage(
                                fragment!!.context,
                                object : ImagePicker.ImagePickCallback {
                                    override fun onImagePickComplete(images: List<ImageItem>?) {
                                        // Only images[0] is used. An empty or null result uploads
                                        // nothing.
                                        if (images != null && images.size > 0) {
                                            fragment?.uploadAvatar(images[0].path)
                                        }
                                    }
                                })
                        }

                        override fun onDenied(denied: MutableList<String>, never: Boolean) {
                            if (never) {
                                ToastUtil.showShort("存储权限已被拒绝授权，请手动授予存储权限")
                                XXPermissions.startPermissionActivity(view.context, denied)
                            }
                        }
                    })
                }
            }
        })
        // The dialog is shown under the tag "BottomItemDialog" through fragment's child fragment
        // manager. A null fragment throws before it is shown.
        bottomDialogFragment.showWithItems(
            fragment?.childFragmentManager ?: throw NullPointerException(),
            "BottomItemDialog", arrayList
        )
    }

    /**
     * fragment 销毁时，清除
     */
    override fun onCleared() {
        super.onCleared()
        // Later taps on the avatar throw until a fragment is assigned again.
        fragment = null
    }

    companion object {
        /**
         * Shared by every instance of this class and writable. It starts at the same 1000 used in
         * PersonalInfoFragViewModel.
         */
        var requestCode: Int = 1000
    }


}
