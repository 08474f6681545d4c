/*
 * Shows a pet-sharing screen that displays an image named in the arguments, with an optional
 * header holding the current pet's avatar and name. It also lets the user send a snapshot of that
 * content to WeChat, save it to the gallery, or pass it to the system share chooser. initView
 * reads the arguments before setupContent, which loads a downsampled bitmap off the main path,
 * wires the four buttons and observes the current pet. Every share action goes through
 * captureLayout, so what is shared is what layout_content shows on screen, header included.
 */
package app.share.pet

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.yy.eco.ui.widget.AvatarView
import androidx.lifecycle.Observer
import app.base.ui.BaseLayoutFragment
import app.base.ui.getIntArgumentWithDefault
import app.base.ui.getStringArgumentWithDefault
import app.base.ui.setDebouncedClickListener
import app.pet.setup.PetManager
import app.util.BitmapUtils
import app.util.ImageLoader
import app.util2.CommonUtil
import app.util2.FileManager
import app.util2.FileProviderHelper
import app.util2.Logger
import app.util2.MediaSaver
import app.util2.ToastUtil
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.uupet.wxapi.WXEntryActivity
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 宠物分享页面
 */

class PetShareFragment : BaseLayoutFragment(com.uupet.R.layout.fragment_share) {

    /**
     * Source file path from the "image" argument; it is read by the size check and the background
     * loader in setupContent.
     */
    private var imagePath = ""
    /**
     * Each view getter calls requireView on every access, so these are only usable while the
     * fragment's view exists.
     */
    private val layout_content get() = requireView().findViewById<LinearLayout>(com.uupet.R.id.layout_content)
    private val image get() = requireView().findViewById<ImageView>(com.uupet.R.id.image)
    private val layout_share_wx get() = requireView().findViewById<View>(com.uupet.R.id.layout_share_wx)
    private val layout_share_wx_circle get() = requireView().findViewById<View>(com.uupet.R.id.layout_share_wx_circle)
    private val layout_share_download get() = requireView().findViewById<View>(com.uupet.R.id.layout_share_download)
    private val layout_share_more get() = requireView().findViewById<View>(com.uupet.R.id.layout_share_more)
    private val layout_header get() = requireView().findViewById<View>(com.uupet.R.id.layout_header)
    private val avatar get() = requireView().findViewById<AvatarView>(com.uupet.R.id.avatar)
    private val tvPetName get() = requireView().findViewById<TextView>(com.uupet.R.id.tvPetName)
    private var title = ""
    /**
     * A value of 1 hides the pet header in the observer; any other value shows it.
     */
    private var shareType = 0
    /**
     * Set before the coroutine starts, so the background block sees the final value when choosing
     * its target size.
     */
    private var isLargeImage = false

    override fun initView() {
        // The arguments must be read here before setupContent runs, since loading and header
        // visibility depend on them.
        imagePath = getStringArgumentWithDefault("image")
        title = getStringArgumentWithDefault("title")
        shareType = getIntArgumentWithDefault("type")

        // A blank or missing title falls back to the default share title.
        if (title.isBlank()) {
            setTitle("分享宠物信息", true)
        } else {
            setTitle(title, true)
        }

        setupContent()
    }

    private fun setupContent() {
        //大图时标记并缩小显示尺寸
        if (BitmapUtils.getImageSize(imagePath) > CommonUtil.dpToPx(500f)) {
            Logger.d("${BitmapUtils.getImageSize(imagePath)} -------------原图片路径")
            // Marks images whose getImageSize exceeds 500dp converted to pixels.
            isLargeImage = true
            val lp = layout_content.layoutParams as LinearLayout.LayoutParams
        }
        //在后台加载缩放后的图片
        launch {
            val job = async(Dispatchers.Default) {
                // Default target is 3/4 of the screen width by the full screen height; on a
                // 1080px-wide screen that gives 810px.
                var requireWidth = CommonUtil.getScreenWidth(context) * 3 / 4
                var requireHeight = CommonUtil.getScreenHeight(context)
                Logger.d("宽度-------------${CommonUtil.getScreenWidth(context)}")
                Logger.d("高度--------------${CommonUtil.getScreenHeight(context)}")
                if (isLargeImage) {
                    // Large images get a smaller target, 2/3 width (720px on a 1080px screen) and
                    // 300dp height, so calculateScale yields a stronger reduction.
                    requireWidth = CommonUtil.getScreenWidth(context) * 2 / 3
                    requireHeight = CommonUtil.dpToPx(300f)
                }
                // The scale is computed from the file and target dimensions, then applied to the
                // fully loaded bitmap by scaleBitmap.
                val sampleSize =
                    BitmapUtils.calculateScale(imagePath, requireWidth, requireHeight)
                Logger.d("$requireWidth   $requireHeight 获取之后的高度")
                val bitmap = ImageLoader.loadBitmap(imagePath)
                BitmapUtils.scaleBitmap(bitmap, sampleSize)
            }
            // The image view is only touched after the background result arrives.
            image.setImageBitmap(job.await())

        }
        //分享到微信
        setDebouncedClickListener(layout_share_wx) {
            shareToWeChat(SendMessageToWX.Req.WXSceneSession)
        }
        setDebouncedClickListener(layout_share_wx_circle) {
            shareToWeChat(SendMessageToWX.Req.WXSceneTimeline)
        }
        //保存到相册
        setDebouncedClickListener(layout_share_download) {
            val bitmap = captureLayout()
            bitmap?.let {
                // The file name is a random UUID under the getDirPath(10) directory plus a suffix
                // from the bitmap, so repeated saves create new files.
                val dirPath = FileManager.getInstance()
                    .getDirPath(10) + UUID.randomUUID()
                val imagePath = dirPath + BitmapUtils.getImageSuffix(it)
                MediaSaver.saveBitmapToGallery(context, it, imagePath)
                ToastUtil.showCentered("图片保存成功")
            }
        }
        //更多
        setDebouncedClickListener(layout_share_more) {
            val bitmap = captureLayout()
            bitmap?.let {
                val dirPath = FileManager.getInstance()
                    .getDirPath(10) + UUID.randomUUID()
                val imagePath = dirPath + BitmapUtils.getImageSuffix(it)
                // Written to disk first because ACTION_SEND carries a FileProvider URI to the file
                // rather than the bitmap itself.
                BitmapUtils.saveBitmap(it, imagePath)
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "image/*"
                    putExtra(
                        Intent.EXTRA_STREAM,
                        FileProviderHelper.getUriForFile(context, File(imagePath))
                    )
                }
                val shareIntent = Intent.createChooser(intent, "分享方式")
                startActivity(shareIntent)
            }
        }


        //设置头部宠物信息
        PetManager.currentPet.observe(viewLifecycleOwner, Observer { pet ->
            pet?.let {
                // A null pet skips this block, leaving the header as it was.
                if (shareType != 1) {
                    layout_header.visibility = View.VISIBLE
                    avatar.setPetImage(it.avatar)
                    tvPetName.text = it.nickname
                } else {
                    layout_header.visibility = View.GONE
                }
            }

        })


    }

    /**
     * 获取内容布局截图
     */
    private fun captureLayout(): Bitmap? {
        // The snapshot comes from the view's drawing cache; a null cache makes this return null,
        // and every caller then does nothing.
        layout_content.isDrawingCacheEnabled = true // 确保视图启用了绘图缓存
        layout_content.buildDrawingCache()
        var bitmap: Bitmap? = layout_content.getDrawingCache()
        return bitmap?.run {
            // The cached bitmap is redrawn onto a white-filled ARGB_8888 bitmap of the same size,
            // so transparent areas become white in the shared image.
            val scaleBitmap = BitmapUtils.scaleBitmap(this, 1f)
            Bitmap.createBitmap(
                scaleBitmap.width,
                scaleBitmap.height,
                Bitmap.Config.ARGB_8888
            ).also {
                Canvas(it).also { canvas ->
                    canvas.drawColor(Color.WHITE)
                    canvas.drawBitmap(scaleBitmap, 0f, 0f, null)
                }
            }
        }

    }

    /**
     * 分享到微信
     * 参数1为0分享到好友，1分享到朋友圈
     * WXSceneSession 会话
     * WXSceneTimeline 朋友圈
     */
    private fun shareToWeChat(scene: Int) {
        // A WeChat API instance is created and registered with the app id on each share tap.
        val api =
            WXAPIFactory.createWXAPI(context, WXEntryActivity.appId)
        api.registerApp(WXEntryActivity.appId)
        // Returns before capturing anything when WeChat is not installed.
        if (!api.isWXAppInstalled) {
            ToastUtil.showCentered("您还未安装微信客户端")
            return
        }
        val bitmap = captureLayout()
        bitmap?.run {
            val imgObj = WXImageObject(this) // 设置图片Bitmap对象
            val msg = WXMediaMessage() // 创建WXMediaMessage对象
            msg.mediaObject = imgObj
            val thumbBitmap =
                BitmapUtils.scaleBitmap(this, 0.5f)
            this.recycle()
            msg.setThumbImage(thumbBitmap)
            val req = SendMessageToWX.Req()
            req.transaction = "img"
            req.message = msg
            // The scene comes from the caller: WXSceneSession for the chat button and
            // WXSceneTimeline for the moments button.
            req.scene = scene

            api.sendReq(req) // 发送请求
        }
    }


}
