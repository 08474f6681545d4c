/*
 * Lets the user replace their avatar, by taking a photo or picking one from the gallery, and opens
 * four other screens. The host fragment must be stored in fragment before showImagePickerDialog
 * runs, because the dialog is shown through its child fragment manager and the camera is launched
 * on its behalf. A choice in the dialog leads to a runtime permission request. A granted request
 * then either starts a camera intent that writes to a FileProvider URI, or opens ImagePicker for
 * one image with a circular crop, whose first result goes to the fragment's uploadAvatar.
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
import com.yy.comm.base.CommonActivity
import app.dialog.BottomListDialogFragment
import com.yy.comm.ui.imagepicker.ImagePicker
import com.yy.comm.ui.imagepicker.bean.ImageItem
import com.yy.comm.ui.imagepicker.view.CropImageView
import app.util2.CommonUtil
import app.util2.FileManager
import app.util2.ToastUtil
import app.util2.FileProviderHelper
import app.order.pay.MySubscriptionFragment
import app.family.removal.NicknameFragment
import app.family.removal.PersonalInfoFragment
import app.family.removal.PhoneFragment
import app.family.removal.SettingFragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.io.File

class PersonalInfoFragViewModel : BaseViewModelKt() {

    /**
     * Set by the host fragment. When it is null, showImagePickerDialog throws NullPointerException
     * before the dialog appears.
     */
    var fragment: PersonalInfoFragment? = null


    /**
     * Labels are added in this order, so index 0 in the listener is take photo and every other
     * index is the gallery.
     */
    fun showImagePickerDialog(view: View) {
        val arrayList = ArrayList<String>()
        arrayList.add(CommonUtil.getString(R.string.take_photo))
        arrayList.add(CommonUtil.getString(R.string.choose_from_photos))

        val bottomDialogFragment = BottomListDialogFragment.newInstance()
        bottomDialogFragment.setListener(object : BottomListDialogFragment.OnItemClickListener {
            override fun onItemClick(index: Int, label: String) {
                // Any index other than 0 falls through to the gallery branch, not just index 1.
                if (index == 0) {
                    //拍照
                    val permHelper = XXPermissions.with(view.context)
                    permHelper.permission(Manifest.permission.CAMERA)
                    permHelper.request(object : OnPermissionCallback {
                        override fun onGranted(granted: MutableList<String>, isAll: Boolean) {
                            // With EXTRA_OUTPUT set, the camera app writes the full image to the
                            // given URI instead of returning a thumbnail in the result.
                            val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            val tmpFile: File =
                                File(FileManager.getInstance().getImagePath(true))
                            // The file is wrapped in a FileProvider content URI so the external
                            // camera app can be handed access to it.
                            val uri: Uri = FileProviderHelper.getUri(view.context, tmpFile)
                            // The view's context must be a BaseActivity or the cast below throws
                            // ClassCastException. The capture is tied to fragment and the shared
                            // requestCode, and a fragment cleared before the grant arrives throws
                            // here.
                            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)

                            (view.context as BaseActivity).startActivityFromFragment(
                                fragment ?: throw NullPointerException(),
                                captureIntent,
                                requestCode
                            )
                        }

                        // Only a permanent denial shows the toast and opens the permission settings
                        // with the denied list. A one-time denial does nothing.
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
                    // The gallery path asks only for this permission before the picker opens.
                    permHelper.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    permHelper.request(object : OnPermissionCallback {
                        override fun onGranted(granted: MutableList<String>, isAll: Boolean) {
                            // These flags are written on the shared getInstance() object before
                            // each pick, so settings left by another screen do not carry over. The
                            // result is one image, cropped in a circle, with a camera entry
                            // offered in the picker.
                            ImagePicker.getInstance().showCamera = true
                            ImagePicker.getInstance().isMultiMode = false
                            ImagePicker.getInstance().isCrop = true
                            ImagePicker.getInstance().isSaveRectangle = true
                            ImagePicker.getInstance().style = CropImageView.Style.CIRCLE
                            // fragment!! throws if the fragment was cleared while the permission
                            // prompt was open.
                            ImagePicker.getInstance().pickImage(
                                fragment!!.context,
                                object : ImagePicker.ImagePickCallback {
                                    override fun onImagePickComplete(images: List<ImageItem>?) {
                                        // Only the first item's path is uploaded. A null or empty
                                        // list does nothing, and the safe call skips the upload if
                                        // the fragment is gone by then.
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
        // The listener is already attached when this throws on a null fragment, but the dialog is
        // never shown.
        bottomDialogFragment.showWithItems(
            fragment?.childFragmentManager ?: throw NullPointerException(),
            "BottomItemDialog", arrayList
        )
    }

    /**
     * Each open*Page method starts a CommonActivity hosting one fragment class with no arguments.
     * This one opens the nickname screen.
     */
    fun openFirstPage(view: View) {
        CommonActivity.startFragmentActivity(
            view.context,
            NicknameFragment::class.java, null
        )
    }

    /**
     * Same pattern, for the subscription screen.
     */
    fun openSecondPage(view: View) {
        CommonActivity.startFragmentActivity(
            view.context,
            MySubscriptionFragment::class.java,
            null
        )
    }

    /**
     * Same pattern, for the settings screen.
     */
    fun openThirdPage(view: View) {
        CommonActivity.startFragmentActivity(
            view.context,
            SettingFragment::class.java, null
        )
    }

    /**
     * Same pattern, for the phone screen.
     */
    fun openFourthPage(view: View) {
        CommonActivity.startFragmentActivity(
            view.context,
            PhoneFragment::class.java, null
        )
    }


    /**
     * fragment 销毁时，清除
     */
    override fun onCleared() {
        super.onCleared()
        // Once this is null, later dialog requests throw, and callbacks still pending either skip
        // the upload or throw.
        fragment = null
    }

    companion object {
        /**
         * Lives in the companion object, so every instance of this class shares one mutable value,
         * starting at 1000.
         */
        var requestCode: Int = 1000
    }


}
