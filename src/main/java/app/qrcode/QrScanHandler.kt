/*
 * Routes scanned QR strings. parseQrMode takes the first path segment after the host, and
 * handleQrCode calls the scan API only when that segment is "p". The API result is observed on the
 * main thread. Success shows a confirm dialog whose button goes back one page; failure or a
 * network error shows a toast and posts "reset" on the "ScanQr" bus.
 */
package app.qrcode

import android.content.Context
import app.base.ui.BaseActivity
import app.dialog2.ConfirmDialog
import app.pet.api.PetApi
import app.util2.LambdaObserver
import app.util2.ToastUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.eco.model.http.bean.BaseBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * 扫码结果处理器
 * 根据二维码格式分流处理
 */
object QrScanHandler {

    /**
     * 解析二维码模式
     * @return 10:扫类型为p的二维码，否则为0
     */
    fun parseQrMode(qrcodeStr: String): Byte {
        var str = qrcodeStr
        if (str.startsWith("http://")) {
            str = str.substring("http://".length, str.length)
        } else if (str.startsWith("https://")) {
            str = str.substring("https://".length, str.length)
        }
        var firstPathIndex = str.indexOf("/")
        if (firstPathIndex < 0) return 0
        str = str.substring(firstPathIndex + 1, str.length)

        firstPathIndex = str.indexOf("/")
        if (firstPathIndex < 0) return 0
        val mode = str.substring(0, firstPathIndex)
        if (mode.equals("p", ignoreCase = true)) return 10
        return 0
    }

    /**
     * 统一处理二维码扫码结果
     * @param context 上下文，用于弹dialog
     * @param qr 二维码内容
     * @return 是否已处理
     */
    fun handleQrCode(context: Context, qr: String): Boolean {
        val mode = parseQrMode(qr)
        // Any mode other than 10 returns false, leaving the code for the caller to handle.
        when (mode) {
            10.toByte() -> {
                sendScanRequest(context, qr)
                return true
            }
            else -> {
                return false
            }
        }
    }

    /**
     * 发送扫码申请请求
     */
    fun sendScanRequest(context: Context, qr: String) {
        // The context must be a BaseActivity, because both consumers cast it to one to dismiss the
        // loading indicator.
        PetApi.scanQrCode(qr)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                LambdaObserver(
                    ScanResultConsumer(context),
                    ScanErrorConsumer(context)
                )
            )
    }

    /**
     * 接口调用结果回调
     * 成功：弹确认窗"申请已发送，请等待主人确认"，点击后返回上一页
     * 失败：提示错误信息并重置扫码
     */
    private class ScanResultConsumer(private val context: Context) : Consumer<BaseBean<String>> {
        override fun accept(baseBean: BaseBean<String>) {
            // Only code 0 counts as success; any other code shows the server's message.
            if (baseBean.code == 0) {
                (context as BaseActivity).dismissLoading()
                context.showOkDialogWithTouch(
                    "",
                    "申请已发送，请等待主人确认",
                    "好的",
                    object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm(dialog: ConfirmDialog) {
                            dialog.dismiss()
                            // 返回上一页
                            context.onBackPressed()
                        }
                    },
                    false, false
                )
            } else {
                (context as BaseActivity).dismissLoading()
                ToastUtil.showCentered(baseBean.message)
                // Posting "reset" on the "ScanQr" channel lets the scanning screen restart
                // scanning, as the error consumer below also does.
                LiveEventBus.get<String>("ScanQr").post("reset")
            }
        }
    }

    /**
     * 网络请求失败回调
     */
    private class ScanErrorConsumer(private val context: Context) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            (context as BaseActivity).dismissLoading()
            ToastUtil.showCentered(t.message)
            LiveEventBus.get<String>("ScanQr").post("reset")
        }
    }
}
