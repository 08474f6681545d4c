/*
 * Reads the image file at the picked item's path and emits any QR text found in it, or an empty
 * string if the first bitmap comes back recycled. The fragment's photo-picker flow subscribes to
 * it on an IO thread.
 */
package app.qrcode

import android.graphics.Bitmap
import android.text.TextUtils
import com.yy.comm.ui.imagepicker.bean.ImageItem
import app.util.BitmapUtils
import app.util2.QrCodeUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class QrDecodeSource(private val localMedia: ImageItem) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        val bitmap: Bitmap = BitmapUtils.decodeFromFile(localMedia.path, 300, 400)
        if (!bitmap.isRecycled) {
            var qrcodeContent: String = QrCodeUtils.decodeBitmap(bitmap)
            bitmap.recycle()
            // When the smaller decode finds nothing, the file is decoded again without size
            // arguments, and that result replaces the empty one.
            if (TextUtils.isEmpty(qrcodeContent)) {
                val originalBitmap: Bitmap = BitmapUtils.decodeFile(localMedia.path)
                qrcodeContent = QrCodeUtils.decodeBitmap(originalBitmap)
                originalBitmap.recycle()
            }
            emitter.onNext(qrcodeContent)
        } else {
            emitter.onNext("")
        }
    }

}
