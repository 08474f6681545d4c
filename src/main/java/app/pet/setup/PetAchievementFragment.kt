package app.pet.setup

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BaseActivity
import app.base.ui.BaseLayoutFragment
import app.base.ui.setDebouncedClickListener
import app.util.StringUtil
import app.util.BitmapUtils
import app.util.ImageLoader
import app.pet.api.PetApi
import app.pet.event.PetEvent
import app.share.pet.PetShareFragment
import app.ui.binding2.DocumentHighlightBinding
import app.ui.list.GenericAdapter
import app.util2.FileUtils
import app.util2.LambdaObserver
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.comm.base.CommonActivity
import com.uupet.R
import com.yy.eco.model.http.bean.BaseBean
import com.yy.eco.model.http.bean.NetworkResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.Random

/**
 * Shows the current pet's achievements in two lists, in progress and finished, and can share the
 * finished section as an image; each change to the current pet, each matching bus event and each
 * refresh request calls loadAchievements again.
 */
class PetAchievementFragment : BaseLayoutFragment(com.uupet.R.layout.avtivity_achievement){
    /**
     * Sent to PetApi.getAchievements on every load; it is copied from the current pet before each
     * reload.
     */
    var petId: Long? = 0L
    var nickname: String? = ""
    var avatar: String? = ""
    /**
     * Holds the last non-empty in-progress list from the server, which is bound with type 0.
     */
    private var processingList: ArrayList<NetworkResponse.Processing>  = ArrayList<NetworkResponse.Processing>()
    private var finishList: ArrayList<NetworkResponse.Processing>  = ArrayList<NetworkResponse.Processing>()

    /**
     * Every observer below uses viewLifecycleOwner, so it stops receiving updates once the view is
     * destroyed and starts again with a new view.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    override fun setupViews() {
        val tvEmptyMssager = requireView().findViewById<TextView>(R.id.tv_empty_mssager)
        tvEmptyMssager.text = "当前无成就,快让你的宠物动起来吧~"
        // Each emission of a non-null current pet copies its id, nickname and avatar and reloads;
        // null emissions are ignored.
        PetManager.instance.getCurrentPet().observe(viewLifecycleOwner) { it ->
            it?.let {
                petId = it.petId
                nickname = it.nickname
                avatar = it.avatar
                loadAchievements()
            }
        }
        LiveEventBus.get(PetEvent::class.java).observe(viewLifecycleOwner) { event ->
            val pet = PetManager.instance.getCurrentPet().value
            if (pet != null) {
                // type 3: the current pet's avatar was changed
                if (pet.petId == event.petId && event.type == 3) {
                    pet.avatar = event.payload.toString()
                    petId = pet.petId
                    nickname = pet.nickname
                    avatar = pet.avatar
                    loadAchievements()
                } else {
                    petId = pet.petId
                    loadAchievements()
                }
            }
        }
        // Any posted value triggers a share, whether it is true or false.
        LiveEventBus.get("share", Boolean::class.java).observe(viewLifecycleOwner) {
            onShare()
        }
        LiveEventBus.get("refresh", Boolean::class.java).observe(viewLifecycleOwner) {
            // Only a true value reloads; a false one is ignored.
            if (it){
                loadAchievements()
            }
        }
    }

    override fun isShowTitle() = false
    /**
     * The checks run in order. A current pet with deviceId 0 gets the device-binding dialog.
     * Otherwise, if finishList is empty, the no-data dialog appears; this also covers a null
     * current pet. Only when neither applies is the finished section captured.
     */
    private fun onShare() {
        val currentPet = PetManager.instance.getCurrentPet().value
        if (currentPet != null && currentPet.deviceId == 0L) {
            // Assumes the host context is a BaseActivity; any other host throws ClassCastException
            // here.
            val activity: BaseActivity = context as BaseActivity
            activity.showCommonDialog(
                "温馨提示",
                "当前无数据,请使用设备并绑定宠物,待有数据后,即可分享。",
                "我知道了",
                { }
            )
        } else if (finishList.isEmpty()) {
            val activity: BaseActivity = context as BaseActivity
            activity.showCommonDialog(
                "温馨提示",
                "当前无数据,待有数据后,即可分享。",
                "我知道了",
                { }
            )
        } else {
            val layoutFinish = requireView().findViewById<LinearLayout>(R.id.layout_finish)
            shareLayoutAsImage(layoutFinish)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("CheckResult")
    private fun loadAchievements() {
        // The response is handled on the main thread because it touches views. If the code is not
        // 0 or data is null, nothing on screen or in the lists changes.
        PetApi.getAchievements(petId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LambdaObserver(Consumer<BaseBean<NetworkResponse.AchievementInfo>> {
                if (it.code == 0 && it.data != null) {
                    // The empty layout is shown only when both lists are null or empty. For
                    // example, if processing is empty and finish has 2 items, content becomes
                    // visible, layout_progress is hidden, and layout_finish is shown and bound.
                    if (!(it.data?.processing.isNullOrEmpty()) || !(it.data?.finish.isNullOrEmpty())) {
                        requireView().findViewById<View>(R.id.layout_empty).visibility = View.GONE
                        requireView().findViewById<View>(R.id.layout_content).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<View>(R.id.layout_empty).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.layout_content).visibility = View.GONE
                    }
                    if (!it.data?.processing.isNullOrEmpty()) {
                        requireView().findViewById<View>(R.id.layout_progress).visibility = View.VISIBLE
                        if (it.data?.processing != null && it.data?.processing?.isNotEmpty()==true) {
                            processingList = it.data!!.processing as ArrayList<NetworkResponse.Processing>
                            bindAchievementList(
                                processingList,
                                requireView().findViewById<RecyclerView>(R.id.processing_list),
                                0
                            )
                        }
                    } else {
                        requireView().findViewById<View>(R.id.layout_progress).visibility = View.GONE
                    }
                    if (!it.data?.finish.isNullOrEmpty()) {
                        requireView().findViewById<View>(R.id.layout_finish).visibility = View.VISIBLE
                        if (it.data?.finish != null && it.data?.finish?.isNotEmpty() == true) {
                            // finishList holds the response's finished items, or is emptied when
                            // there are none, and onShare checks it.
                            finishList = it.data?.finish as ArrayList<NetworkResponse.Processing>
                            bindAchievementList(
                                finishList,
                                requireView().findViewById<RecyclerView>(R.id.finish_list),
                                1
                            )
                        }
                    } else {
                        requireView().findViewById<View>(R.id.layout_finish).visibility = View.GONE
                        finishList = ArrayList()
                    }
                }
            } as Consumer<BaseBean<NetworkResponse.AchievementInfo>>))
    }

    /**
     * Builds a new adapter from dataList on every call. The type argument (0 for in progress, 1
     * for finished) is passed to PetItemClickAction so that a tap knows which list the item came
     * from.
     */
    private fun bindAchievementList(
        dataList: List<NetworkResponse.Processing>,
        list: RecyclerView,
        type: Int
    ) {
        GenericAdapter.Builder<NetworkResponse.Processing>(list)
            .items(dataList)
            .layoutId(com.uupet.R.layout.layout_achievement_item)
            .itemBinder { itemView: View, itemData: NetworkResponse.Processing, position: Int ->
                val bind = DocumentHighlightBinding.bind(itemView)
                // An empty icon URL shows the default picture directly; otherwise the default
                // picture is also used as the placeholder while the image loads.
                if (StringUtil.isEmpty(itemData.icon)) {
                    bind.icIcon.setImageResource(com.uupet.R.drawable.ic_default_pic)
                } else {
                    ImageLoader.load(
                        itemData.icon,
                        bind.icIcon,
                        com.uupet.R.drawable.ic_default_pic
                    )
                }
                // Any "null" text inside the highlight markup is shown as "0" before it is parsed
                // as HTML.
                if (!itemData.highlight.isBlank()) {
                    val html: Spanned =
                        Html.fromHtml(itemData.highlight.replace("null", "0"))
                    bind.tvHighlight.text = html
                }
                bind.tvDocument.text = itemData.document
                // The debounced listener drops rapid repeat taps before they reach
                // PetItemClickAction.
                setDebouncedClickListener(itemView) { PetItemClickAction(this, type, itemData).onClick(it) }
            }
            .build()
    }

    @SuppressLint("ResourceType")
    private fun shareLayoutAsImage(shareRequest: LinearLayout) {
        // Clearing the old cache first makes buildDrawingCache capture the layout as it is now,
        // not a bitmap from an earlier share.
        shareRequest.destroyDrawingCache()
        shareRequest.isDrawingCacheEnabled = true

        shareRequest.buildDrawingCache()
        val b = shareRequest.drawingCache
        // drawingCache can be null, for example when the layout has no size; in that case no share
        // happens.
        if (b != null) {
            var imagePath = ""
            // launch runs in the fragment's own coroutine scope, since it is called without a
            // receiver.
            launch {
                val task = async(Dispatchers.IO) {
                    // The file name is the cache path plus "shareImage" and a random number from 0
                    // to 9999, for example "shareImage4821", with no extension. imagePath is
                    // written here on the IO dispatcher and read after await.
                    imagePath = FileUtils.getCachePath() + "shareImage" + Random().nextInt(10000)
                    BitmapUtils.saveBitmap(imagePath, b, Bitmap.CompressFormat.PNG, 100)
                }
                // Waiting here makes sure the PNG is fully written before the share screen opens
                // with its path.
                task.await()
                        // This bundle shadows the bitmap b; it passes the saved image path, a
                        // fixed title and type 1 to PetShareFragment.
                        val b = Bundle().apply {
                            putString("image", imagePath)
                            putString("title", "分享已获取勋章")
                            putInt("type", 1)
                        }
                        CommonActivity.startFragmentActivity(context,
                            PetShareFragment::class.java,
                            b)
            }
        }
    }
}
