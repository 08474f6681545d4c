/*
 * Shows a pet's medal details and lets the user share them as an image. initView binds the
 * observable state, reads the screen arguments, wires the share button and then requests the medal
 * from PetApi. Both the arguments and the network reply write into detailsState, then call
 * notifyChange so the bound layout re-reads it. Sharing renders the on-screen card to a bitmap,
 * writes it to a file off the main thread and passes the path to PetShareFragment.
 */
package app.pet.setup

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BaseObservable
import com.yy.comm.base.CommonActivity
import com.uupet.R
import app.ui.binding2.AchievementShareBinding
import com.yy.eco.model.http.bean.BaseBean
import com.yy.eco.model.http.bean.NetworkResponse
import app.base.ui.BaseLayoutFragment
import app.base.ui.setDebouncedClickListener
import app.pet.api.PetApi
import app.share.pet.PetShareFragment
import app.util.BitmapUtils
import app.util.ImageLoader
import app.util2.FileUtils
import app.util2.LambdaObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class MedalDetailsFragment : BaseLayoutFragment(R.layout.fragment_medal_details) {
    /**
     * Bound to the layout as its view model; its setters do not notify, so each batch of writes
     * ends with notifyChange.
     */
    val detailsState = MedalDetailsState()
    private var recordId: Long? = 0L
    private var petId: Long? = 0L
    private var classItemIndex = 0
    private var petName: String? = ""
    private var avatar: String? = ""

    override fun initView() {
        (binding as AchievementShareBinding).setViewModel(detailsState)
        setTitle("勋章详情", true)

        // Runs before loadMedalDetails because the request uses petId, recordId and classItemIndex
        // from the arguments.
        loadArguments()
        requireView().findViewById<com.google.android.material.button.MaterialButton>(R.id.tv_share).setDebouncedClickListener {
            val shareView = requireView().findViewById<androidx.appcompat.widget.LinearLayoutCompat>(R.id.ll_achievement_share)
            saveAndShare(shareView)
        }

        loadMedalDetails()
    }

    private fun loadArguments() {
        arguments?.run {
            // Bundle.getLong returns 0 for a missing key, so an absent id is sent to the API as 0.
            recordId = getLong("id")
            petId = getLong("petId")
            classItemIndex = getInt("classItemIndex")
            avatar = getString("avatar")
            petName = getString("petName")
            detailsState.setPetName(petName.toString())
            requireView().findViewById<com.yy.eco.ui.widget.AvatarView>(R.id.iv_icon).setPetImage(avatar)
            detailsState.notifyChange()
        }
    }

    // Renders the share card to a bitmap, saves it off the main thread, then opens the share screen
    private fun saveAndShare(shareView: androidx.appcompat.widget.LinearLayoutCompat) {
        // Dropping the old cache first makes the bitmap reflect the card's current content rather
        // than an earlier render.
        shareView.destroyDrawingCache()
        shareView.isDrawingCacheEnabled = true
        shareView.buildDrawingCache()
        val b: Bitmap? = shareView.getDrawingCache()
        b?.let {
            async {
                val imagePath = async(Dispatchers.Default) {
                    // The random suffix is between 0 and 9999, for example "shareImage42" under
                    // the image directory.
                    val filePath = FileUtils.getImageDirectory() + "shareImage" + Random().nextInt(10000)
                    BitmapUtils.saveBitmap(filePath, b, Bitmap.CompressFormat.PNG, 100)
                    return@async filePath
                }.await()
                // Built only after await, so the share screen receives the path once the PNG has
                // been written.
                val bundle = Bundle()
                bundle.putString("image", imagePath)
                bundle.putString("title", "分享勋章")
                bundle.putInt("type", 1)
                CommonActivity.startFragmentActivity(context, PetShareFragment ::class.java, bundle)
                bundle
            }
        }

    }

    @SuppressLint("CheckResult")
    private fun loadMedalDetails() {
        PetApi.getAchievementDetails(petId, recordId, classItemIndex)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                LambdaObserver(Consumer<BaseBean<NetworkResponse.AchievementInfoDetails>> { netData ->
                    if (netData.code == 0) {
                        // Any reply whose code is not 0, or that has no data, leaves the screen
                        // unchanged.
                        netData.data?.let { d ->
                            requireView().findViewById<TextView>(R.id.tv_highlight).text = Html.fromHtml(d.highlight)
                            ImageLoader.loadImage(d.icon, requireView().findViewById<ImageView>(R.id.iv_achievement_icon), R.drawable.ic_default_pic)
                            detailsState.setDocument(d.document)
                            // An empty or null createTime leaves the previous text, which starts
                            // as "".
                            if (!d.createTime.isNullOrEmpty()) {
                                detailsState.setCreateTime("${d.createTime} 获得此勋章")
                            }
                            // Needed because setDocument and setCreateTime only store values.
                            detailsState.notifyChange()
                        }
                    }
                })
            )
    }

    /**
     * An inner class, so each instance is tied to its fragment; it holds plain strings that the
     * binding reads through the getters.
     */
    inner class MedalDetailsState : BaseObservable() {
        private var petName = ""
        private var document = ""
        private var createTime = ""

        fun getPetName() = petName
        fun setPetName(value: String) {petName = value}
        fun getDocument() = document
        fun setDocument(value: String) {document = value}
        fun getCreateTime() = createTime
        fun setCreateTime(value: String) {createTime = value}
    }
}
