/*
 * Shows the signed-in user's avatar, phone and nickname, read from UserCenter, and lets the user
 * replace the avatar. A picked image arrives through onActivityResult, which passes its path to
 * uploadAvatar. That method uploads the file through OssService, sends the returned key to
 * PetApi.updateAvatar and, on success, shows the key, stores it in UserCenter and posts a
 * CodeEvent. A CodeEvent observer rewrites the name, greeting and phone rows whenever an event of
 * type 6 arrives.
 */
package app.family.removal

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.widget.TextView
import app.base.ui.ViewModelFragment
import com.yy.comm.ui.imagepicker.ImagePicker
import app.key.OssService
import app.key.OssService.AvatarKey
import app.pet.api.PetApi
import app.pet.event.CodeEvent
import app.util2.CommonUtil
import app.util2.FileManager
import app.util2.LambdaObserver
import app.util2.ToastUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.comm.widget.TextItemView
import com.uupet.R
import app.ui.binding2.PersonalInfoBinding
import com.yy.eco.model.user.UserCenter
import com.yy.eco.ui.mine.PersonalInfoFragViewModel
import com.yy.eco.ui.widget.AvatarView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

public class PersonalInfoFragment : ViewModelFragment<PersonalInfoFragViewModel>(com.uupet.R.layout.fragment_personal_info, PersonalInfoFragViewModel::class.java) {

    // Key of the last uploaded avatar, applied once the profile update succeeds
    var uploadResult: AvatarKey? = null

    override fun initContent() {
        setupHeader(getString(com.uupet.R.string.personalInfo), true)
        (binding as PersonalInfoBinding).setViewModel(viewModel)
        // Gives the view model a reference back to this fragment; the request code checked in
        // onActivityResult is also defined on that view model.
        viewModel.fragment = this

        // These values are read from UserCenter once per view creation; the nickname and phone are
        // refreshed later, through the event observer.
        requireView().findViewById<AvatarView>(R.id.avatar_view).setImage(UserCenter.getInstance().originalAvatarUrl)
        // The phone row joins the language code and number with one space, e.g. langCode "86" and
        // phone "5550100" show "86 5550100".
        requireView().findViewById<TextItemView>(R.id.tiv_phone).setRightText(UserCenter.getInstance().langCode + " " + UserCenter.getInstance().phone)
        requireView().findViewById<TextItemView>(R.id.tiv_nickname).setRightText(UserCenter.getInstance().nickName)


        // A null or blank nickname gets the bare greeting; otherwise the nickname follows a
        // full-width comma, e.g. "abc" shows "Hi，abc".
        if (UserCenter.getInstance().nickName.isNullOrBlank()) {
            requireView().findViewById<TextView>(R.id.text_name).setText("Hi")
        } else {
            requireView().findViewById<TextView>(R.id.text_name).setText("Hi，" + UserCenter.getInstance().nickName)
        }

        // Bound to this view's lifecycle, so no update is delivered once the view is destroyed.
        LiveEventBus.get(CodeEvent::class.java).observe(viewLifecycleOwner) { codeEvent ->
            if (codeEvent.type == 6) {
                // Only type 6 events refresh the rows, and the values are read again from
                // UserCenter rather than from the event, so whatever UserCenter holds when the
                // event arrives is what appears.
                requireView().findViewById<TextItemView>(R.id.tiv_nickname).setRightText(UserCenter.getInstance().nickName)
                val name = UserCenter.getInstance().nickName
                // Same greeting rule as in initContent; a change to the format has to be made in
                // both places.
                requireView().findViewById<TextView>(R.id.text_name).setText(if (name.isNullOrBlank()) "Hi" else "Hi，" + name)
                requireView().findViewById<TextItemView>(R.id.tiv_phone).setRightText(UserCenter.getInstance().langCode + " " + UserCenter.getInstance().phone)
            }
        }
    }

    /**
     * Only a RESULT_OK result carrying the view model's request code is handled; any other result
     * stops after the superclass call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == PersonalInfoFragViewModel.requestCode) {
                val fileManager = FileManager.getInstance()
                // The returned Intent is not read; the picker gets the context and a camera output
                // path from FileManager, and the path it reports, which may be null, is what gets
                // uploaded.
                val cameraOutPath = fileManager.getImagePath(false)
                ImagePicker.getPictureSelector().selectImage(context, cameraOutPath, object : ImagePicker.PathCallback {
                    override fun onPathSelected(imagePath: String?) {
                        uploadAvatar(imagePath)
                    }

                })
            }
        }
    }


    /**
     * concatMap starts the profile update only after OssService emits a key, so the update always
     * carries the key of this upload. Results are observed on the main thread because the success
     * branch touches views and the dialog, and doOnError dismisses the dialog when either step
     * fails.
     */
    public fun uploadAvatar(uploadPath: String?) {
        showLoadingDialog(false, true, CommonUtil.getString(com.uupet.R.string.uploading_avatar))

        OssService.getInstance()
            .uploadAvatar(uploadPath)
            .concatMap { avatarKey ->
                uploadResult = avatarKey
                // The key is stored before the API call so the success consumer can read the key
                // that was just sent.
                return@concatMap PetApi.updateAvatar(avatarKey.key)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { dismissLoadingDialog() }
            .subscribe(
                LambdaObserver(Consumer { result ->
                    dismissLoadingDialog()
                    // Success needs both error code 0 and a stored key; any other result shows the
                    // server message as a short toast.
                    if (result.getErrorCode() == 0 && uploadResult != null) {

                        requireView().findViewById<AvatarView>(R.id.avatar_view).setImage(uploadResult!!.key)
                        UserCenter.getInstance().updateAvatarUrl(uploadResult!!.key)
                        // Posted after UserCenter is updated, so observers that read UserCenter on
                        // this event already see the new avatar.
                        LiveEventBus.get(CodeEvent::class.java).post(CodeEvent.create(3))
                    } else {
                        ToastUtil.showShort(result.message)
                    }
                })
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
