/*
 * Shows one pet's profile and its QR card, built from a JSON "pet" argument, and the family
 * members who share the pet. initContent parses the pet, fills the header fields and starts QR
 * generation; loadData then requests the member list. A successful non-empty response is kept in
 * users, shows the member count and up to three avatars, and lets the members row open
 * PetShareUsersFragment with the pet and that list. The share button snapshots the QR card to a
 * PNG on the IO dispatcher and then opens PetShareFragment with the saved path.
 */
package app.family.removal

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.BitmapUtils
import app.base.ui.BaseLayoutFragment
import app.base.ui.getNavController
import app.base.ui.getStringArgumentWithDefault
import app.base.ui.setDebouncedClickListener
import app.util2.FileUtils
import app.util2.LambdaObserver
import app.pet.api.PetApi
import app.share.pet.PetShareFragment
import com.alibaba.fastjson.JSON
import com.yy.comm.base.CommonActivity
import com.uupet.R
import com.yy.eco.model.http.bean.NetworkResponse
import com.yy.eco.model.user.UserCenter
import com.yy.eco.ui.widget.AvatarView
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.util.Random

class PetQrFragment : BaseLayoutFragment(com.uupet.R.layout.fragment_pet_qr) {
    /**
     * Assigned in initContent; loadData reads pet.petId, so it throws if it runs before
     * initContent has set this.
     */
    lateinit var pet: NetworkResponse.Entity.Pet
    /**
     * Stays null until a response with code 0 and a non-empty list arrives, so an empty member
     * list never enables the members row.
     */
    var users: List<NetworkResponse.Entity.User>? = null
    override fun initContent() {
        setupHeader("我的宠物", true)
        val dataText: String? = getStringArgumentWithDefault("pet")
        pet = JSON.parseObject(dataText, NetworkResponse.Entity.Pet::class.java)

        requireView().apply {
            findViewById<AvatarView>(R.id.avatar_view).apply {
                setPetImage(pet.avatar)
            }
            findViewById<TextView>(R.id.text_nickname).text = pet.nickname
            findViewById<TextView>(R.id.text_desc).text = "请扫码加入${pet.nickname}的家庭"
            // Year and month are appended only when positive: year 2 and month 0 give "2年", and
            // both zero leave the age text empty.
            var age = ""
            if (pet.year > 0) {
                age += "${pet.year}年"
            }
            if (pet.month > 0) {
                age += "${pet.month}月"
            }
            findViewById<TextView>(R.id.text_age).text = age
            loadQrCode(pet.qrString)


            // Passes both the pet and the cached list as JSON, so the next page can skip its own
            // request for the members.
            findViewById<RelativeLayout>(R.id.layout_users).setDebouncedClickListener() {
                if (users != null) {
                    val exist = users!!.isNotEmpty()
                    val fragment = PetShareUsersFragment()
                    val bundle = Bundle()
                    bundle.putString("pet", JSON.toJSONString(pet))
                    bundle.putString("data", JSON.toJSONString(users))
                    fragment.arguments = bundle
                    getNavController()?.addFragment(fragment)
                }
            }
            findViewById<ImageView>(R.id.ic_share).setDebouncedClickListener() {
                // Snapshot the QR card, save it as an image and open the share page with it
                val container = findViewById<LinearLayout>(R.id.layout_qr)
                // The drawing cache renders the card's current layout into a Bitmap; a null result
                // skips sharing.
                val cache = container.run {
                    isDrawingCacheEnabled = true
                    buildDrawingCache()
                    drawingCache
                }
                cache?.let {
                    // Assigned inside the IO job and read only after job.await(), so the bundle
                    // always gets the path that was written.
                    var path = ""
                    async {
                        val job = async(Dispatchers.IO) {
                            // The suffix is a random number from 0 to 9999 appended to the storage
                            // path, with no file extension added.
                            path = FileUtils.getStoragePath() + "shareImage" + Random().nextInt(10000)
                            BitmapUtils.saveBitmap(path, it, Bitmap.CompressFormat.PNG, 100)
                        }
                        job.await()
                        val bundle = Bundle()
                        bundle.putString("image", path)
                        bundle.putString("title", "我的宠物")
                        CommonActivity.startFragmentActivity(this@PetQrFragment.context, PetShareFragment::class.java, bundle)
                    }
                }

            }
        }
    }

    /**
     * A null code becomes an empty string before it is handed to PetQrCoroutine.createQr.
     */
    fun loadQrCode(authCode: String?) {
        async {
            with(PetQrCoroutine(this@PetQrFragment, authCode.orEmpty())) { createQr() }
        }
    }

    fun loadUsers(petId: Long) {
        // Results are observed on the main thread so the views can be changed here. A response
        // with a non-zero code changes nothing.
        PetApi.getPetUsers(petId).observeOn(AndroidSchedulers.mainThread()).subscribe(LambdaObserver {
            if (it.code == 0) {
                if (it.data.isNotEmpty()) {
                    users = it.data
                    requireView().apply {
                        findViewById<TextView>(R.id.text_num).text = it.data.size.toString() + "人"
                        findViewById<TextView>(R.id.text_num).visibility = View.VISIBLE

                        showAvatars(it.data)
                        findViewById<RelativeLayout>(R.id.layout_avatar).visibility = View.VISIBLE
                    }
                } else {
                    requireView().apply {
                        findViewById<TextView>(R.id.text_num).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.layout_avatar).visibility = View.GONE
                    }
                }
            }
        })
    }

    /**
     * The first slot always shows the signed-in user's own avatar from UserCenter, and slots two
     * and three show members 0 and 1. For example, one member fills avatar_1 and avatar_2 and
     * hides avatar_3. The first two checks share the same condition.
     */
    fun showAvatars(users: List<NetworkResponse.Entity.User>) {
        if (users.size > 0) {
            requireView().findViewById<AvatarView>(R.id.avatar_1).run {
                setImage(UserCenter.getInstance().originalAvatarUrl)
            }
        } else {
            requireView().findViewById<AvatarView>(R.id.avatar_1).visibility = View.GONE
        }

        if (users.size > 0) {
            requireView().findViewById<AvatarView>(R.id.avatar_2).run {
                setImage(users[0].avatarUrl)
            }
        } else {
            requireView().findViewById<AvatarView>(R.id.avatar_2).visibility = View.GONE
        }

        if (users.size > 1) {
            requireView().findViewById<AvatarView>(R.id.avatar_3).run {
                setImage(users[1].avatarUrl)
            }
        } else {
            requireView().findViewById<AvatarView>(R.id.avatar_3).visibility = View.GONE
        }
    }

    /**
     * Runs the member request after the base class's own loading, using the id of the pet parsed
     * in initContent.
     */
    override fun loadData() {
        super.loadData()
        loadUsers(pet.petId)
    }

    override fun onShow() {
        super.onShow()
    }
}
