/*
 * Renders a pet track image with its description and lets the user share it. The image at the
 * "image" argument path is decoded and scaled on the IO dispatcher, then shown. Each of the four
 * buttons works from captureLayoutBitmap, which snapshots the content layout as one bitmap. That
 * bitmap is either sent to WeChat as a chat or timeline message, saved to the gallery, or written
 * to a file and offered through the system share chooser.
 */
package app.share.pet

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.base.ui.BaseLayoutFragment
import app.base.ui.setDebouncedClickListener
import app.util.BitmapUtils
import app.util.ImageLoader
import app.util2.CommonUtil
import app.util2.FileManager
import app.util2.FileProviderHelper
import app.util2.MediaSaver
import app.util2.ToastUtil
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.uupet.wxapi.WXEntryActivity
import com.uupet.R
import app.base.ui.getStringArgumentWithDefault
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ShareTrackFragment : BaseLayoutFragment(com.uupet.R.layout.fragment_share_track) {

    override fun setupViews() {
        setTitleBar("分享宠物信息", true)
        val imagePath = getStringArgumentWithDefault("image")
        val desc = getStringArgumentWithDefault("desc")
        requireView().findViewById<TextView>(R.id.text_time).text = desc
        // 异步加载生成图片
        launch {
            val bitmap = async(Dispatchers.IO) {
                // Caps the width at 3/4 of the screen, or 2/3 for images taller than 600dp. On a
                // 1080px screen that is 810px, or 720px for a tall image. The scale from calcScale
                // also respects the screen height.
                var maxWidth = CommonUtil.getScreenWidth(context) * 3 / 4
                if (BitmapUtils.getImageHeight(imagePath) > CommonUtil.dp2px(600f)) {
                    maxWidth = CommonUtil.getScreenWidth(context) * 2 / 3
                }
                val scale = BitmapUtils.calcScale(
                    imagePath,
                    maxWidth,
                    CommonUtil.getScreenHeight(context)
                )
                // Decoded at full size, then resized by the factor from calcScale.
                val bitmap = ImageLoader.decodeFile(imagePath)
                BitmapUtils.scaleBitmap(bitmap, scale)
            }.await()
            requireView().findViewById<ImageView>(R.id.image).setImageBitmap(bitmap)
        }

        requireView().findViewById<LinearLayout>(R.id.layout_share_wx).setDebouncedClickListener {
            shareToWeChat(SendMessageToWX.Req.WXSceneSession)
        }
        requireView().findViewById<LinearLayout>(R.id.layout_share_wx_circle)
            .setDebouncedClickListener {
                shareToWeChat(SendMessageToWX.Req.WXSceneTimeline)
            }
        requireView().findViewById<LinearLayout>(R.id.layout_share_download)
            .setDebouncedClickListener {
                // When the layout has no drawing cache, capture returns null and nothing is saved.
                captureLayoutBitmap()?.let { bitmap ->
                    val imagePath = FileManager.getInstance()
                        .getDirPath(10) + UUID.randomUUID()
                    val outfile =
                        imagePath + BitmapUtils.getImageSuffix(bitmap)
                    MediaSaver.saveBitmapToGallery(
                        context,
                        bitmap,
                        outfile
                    )
                    ToastUtil.showCentered("图片保存成功")
                }
            }
        requireView().findViewById<LinearLayout>(R.id.layout_share_more)
            .setDebouncedClickListener {
                captureLayoutBitmap()?.let { bitmap ->
                    val imagePath = FileManager.getInstance()
                        .getDirPath(10) + UUID.randomUUID()
                    val outfile =
                        imagePath + BitmapUtils.getImageSuffix(bitmap)
                    // The file must be on disk before FileProviderHelper turns it into a URI that
                    // other apps can read through the chooser.
                    BitmapUtils.saveBitmap(bitmap, outfile)
                    val share = Intent()
                    share.action = Intent.ACTION_SEND
                    share.type = "image/*"
                    share.putExtra(Intent.EXTRA_STREAM, FileProviderHelper.getUriForFile(context,File(outfile)))
                    val intent = Intent.createChooser(share, "分享方式")
                    startActivity(intent)
                }
            }
    }

    /**
     * Returns a copy of layout_content's drawing cache drawn onto an ARGB_8888 bitmap filled with
     * white, so transparent areas come out white. Returns null when the cache is unavailable.
     */
    fun captureLayoutBitmap(): Bitmap? {
        val view = requireView().findViewById<RelativeLayout>(R.id.layout_content)
        view.setDrawingCacheEnabled(true)
        view.buildDrawingCache()
        view.getDrawingCache()?.let { drawingCache ->
            val bitmap = BitmapUtils.scaleBitmap(drawingCache, 1F)
            val resultBm = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(resultBm)
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(bitmap, 0F, 0F, null)
            return resultBm
        }
        return null
    }

    fun shareToWeChat(scene: Int) {
        val apiId = WXEntryActivity.appId
        val wxApi = WXAPIFactory.createWXAPI(context, apiId)
        wxApi.registerApp(apiId)
        // The check comes before any capture, so no bitmap is made when WeChat is missing.
        if (!wxApi.isWXAppInstalled) {
            ToastUtil.showCentered("您还未安装微信客户端")
            return
        }
        captureLayoutBitmap()?.let { src ->
            val bitmap = BitmapUtils.scaleBitmap(src, 0.75F)
            val imgObj = WXImageObject(bitmap)
            val msg = WXMediaMessage()
            msg.mediaObject = imgObj
            val thumbBmp = BitmapUtils.scaleBitmap(bitmap, 0.5F)
            // The source is recycled only after both scaled bitmaps have been made from it.
            src.recycle()
            msg.setThumbImage(thumbBmp)
            val req = SendMessageToWX.Req()
            req.transaction = "img"
            req.message = msg
            // The scene chosen by the button sets whether this goes to a chat or to the timeline.
            req.scene = scene
            wxApi.sendReq(req)
        }
    }
}
