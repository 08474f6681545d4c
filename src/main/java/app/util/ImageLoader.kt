package app.util

import android.graphics.Bitmap
import android.widget.ImageView
import app.base.ui.BaseApplication
import app.image.crypto.CryptoImageKey
import app.util2.CommonUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.io.File

/**
 * Image loading through Glide: into views (with a placeholder that also shows on error) and, off
 * the main thread, into bitmaps (null when the image can't be had).
 */
object ImageLoader {

    @JvmStatic
    fun load(url: String?, view: ImageView, placeholder: Int) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view)
    }

    @JvmStatic
    fun loadUrl(url: String?, view: ImageView, placeholder: Int) = load(url, view, placeholder)

    @JvmStatic
    fun loadImage(url: String?, view: ImageView, placeholder: Int) = load(url, view, placeholder)

    @JvmStatic
    fun loadImage(url: String?, view: ImageView, placeholder: Int, radiusDp: Int) =
        loadRounded(url, view, placeholder, radiusDp)

    @JvmStatic
    fun loadRounded(url: String?, view: ImageView, placeholder: Int, smoothRadius: Int) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder)
            .transform(CenterCrop(), RoundedCorners(CommonUtil.dp2px(view.context, smoothRadius.toFloat()).coerceAtLeast(1)))
            .into(view)
    }

    /** A local file; circle crops it round. */
    @JvmStatic
    fun loadFile(path: String?, view: ImageView, placeholder: Int, circle: Boolean) {
        var request = Glide.with(view).load(path?.let { File(it) }).placeholder(placeholder).error(placeholder)
        if (circle) request = request.circleCrop()
        request.into(view)
    }

    /** Blocking: call off the main thread. */
    @JvmStatic
    fun loadBitmap(url: String?): Bitmap? = try {
        Glide.with(BaseApplication.appContext!!).asBitmap().load(url).submit().get()
    } catch (e: Exception) {
        null
    }

    /** Blocking: the image cropped round, sizeDp across. */
    @JvmStatic
    fun loadCircle(url: String?, sizeDp: Int): Bitmap? = try {
        val context = BaseApplication.appContext!!
        val size = CommonUtil.dp2px(context, sizeDp.toFloat())
        Glide.with(context).asBitmap().load(url).circleCrop().submit(size, size).get()
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun loadCircleBitmap(url: String?, sizeDp: Int): Bitmap? = loadCircle(url, sizeDp)

    @JvmStatic
    fun decodeFile(path: String?): Bitmap? = BitmapUtils.decodeFile(path)

    /**
     * The bitmap of an image of a chat: its file here, downloaded from its address first when it is
     * missing (Glide's loader for the key, CryptoGlideModule); null when it can't be had. Off the main thread.
     */
    @JvmStatic
    fun decodeImage(key: CryptoImageKey): Bitmap? = try {
        Glide.with(BaseApplication.appContext!!).asBitmap().load(key).submit().get()
    } catch (e: Exception) {
        null
    }
}
