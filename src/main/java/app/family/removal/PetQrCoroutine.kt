/*
 * Encodes path into a 600 by 600 QR bitmap on the IO dispatcher, awaits it, then sets it on the
 * owner's img_qr view, which must still exist.
 */
package app.family.removal

import android.widget.ImageView
import app.util2.QrCodeUtils
import com.uupet.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class PetQrCoroutine(private val owner: PetQrFragment, private val path: String) {

    suspend fun CoroutineScope.createQr() {
        var qrcode = async(Dispatchers.IO) {
            QrCodeUtils.encodeQrCode(path, 600, 600)
        }

        var bitmap = qrcode.await()

        owner.requireView().findViewById<ImageView>(R.id.img_qr).setImageBitmap(bitmap)
    }
}
