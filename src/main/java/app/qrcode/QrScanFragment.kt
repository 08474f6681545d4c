/*
 * Runs a camera QR scanner screen. Each resume asks for camera permission and then builds a
 * CameraManager; the camera opens at once if the preview surface exists, or later from
 * surfaceCreated, and a CaptureHandler passes decodes back through handleDecodeResult. Decoded
 * text goes to the callback from setResultCallback, after which the screen pops back, or otherwise
 * to QrScanHandler. A photo picked from the menu is decoded by QrDecodeSource and routed the same
 * way. onPause releases the handler, timer, beep and camera, and a connectivity receiver shows or
 * hides a no-network tip.
 */
package app.qrcode

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Handler
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import app.base.ui.BaseActivity
import app.base.ui.BaseLayoutFragment
import app.base.ui.finishActivity
import app.base.ui.getNavController
import app.dialog2.ConfirmDialog
import app.util.NetworkUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.yy.comm.ui.imagepicker.ImagePicker
import com.yy.comm.ui.imagepicker.bean.ImageItem
import app.scanner.camera.CameraManager
import app.scanner.util.BeepManager
import app.scanner.util.DismissClickListener
import app.scanner.util.InactivityTimer
import app.util2.EventDispatcher
import app.util2.ToastUtil
import com.google.zxing.Result
import com.jeremyliao.liveeventbus.LiveEventBus
import com.uupet.R
import com.yy.comm.zxing.view.ViewfinderView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit

class QrScanFragment : BaseLayoutFragment(R.layout.fragment_scan_qr), SurfaceHolder.Callback, ViewfinderView.OnTextClickListener {
    /**
     * These getters call requireView() on every access, so they throw once the view is gone;
     * NetworkReceiver checks view for that reason.
     */
    private val qrcode_viewfinder get() = requireView().findViewById<ViewfinderView>(R.id.qrcode_viewfinder)
    private val surface_container get() = requireView().findViewById<android.view.SurfaceView>(R.id.surface_container)
    private val tv_not_network_tip get() = requireView().findViewById<View>(R.id.tv_not_network_tip)

    private var cameraManager: CameraManager? = null
    /**
     * True between surfaceCreated and surfaceDestroyed; initScanner reads it to choose between
     * opening the camera now and waiting for the surface callback.
     */
    private var surfaceReady = false
    /**
     * Created in initCamera only when null, and quit and cleared in onPause, so each resume that
     * opens the camera gets a fresh handler.
     */
    private var captureHandler: CaptureHandler? = null
    private lateinit var inactivityTimer: InactivityTimer
    private var beepManager: BeepManager? = null
    private val successCode = 1
    /**
     * When set, decoded text goes here instead of QrScanHandler and the screen pops itself off the
     * back stack.
     */
    private var resultCallback: ((String) -> Unit)? = null

    private val networkReceiver = NetworkReceiver()
    /**
     * initScanner runs on every granted resume, so this flag stops it from adding a second
     * "ScanQr" observer for the same view; onDestroyView clears it so the next view observes
     * again.
     */
    private var resetObserved = false
    /**
     * Disposed in onDestroyView so a photo decode still in flight doesn't reach the UI after the
     * view is gone.
     */
    private var decodeDisposable: Disposable? = null

    /**
     * The timer and beep manager are created once here, and the receiver registered here is
     * unregistered in onDestroy.
     */
    override fun onInit() {
        setTitle(getString(R.string.QrCode), true)
        (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        inactivityTimer = InactivityTimer(context)
        beepManager = BeepManager(context as Activity)
        registerNetworkReceiver()
    }

    /**
     * A new CameraManager is built on each call because onPause closed the previous one's driver.
     */
    private fun initScanner() {
        cameraManager = CameraManager(context)
        qrcode_viewfinder.setCameraManager(cameraManager)
        qrcode_viewfinder.setOnTextClick(this)
        val surfaceHolder: SurfaceHolder = surface_container.getHolder()
        if (surfaceReady) {
            initCamera(surfaceHolder)
        } else {
            surfaceHolder.addCallback(this)
        }
        beepManager!!.updatePrefs()
        inactivityTimer.onResume()
        // A "reset" event on this channel restarts the preview after 1500 ms, on the main thread.
        if (!resetObserved) LiveEventBus.get<String>("ScanQr").observe(viewLifecycleOwner) {
            if (it == "reset") {
                EventDispatcher.getInstance().postToMainDelayed({
                    restartScan()
                }, 1500)
            }
        }
        resetObserved = true
    }

    /**
     * The shared header menu's right icon is turned into a text-only "Photo" item that opens the
     * picker.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.header_right_btn, menu)
        val item = menu.findItem(R.id.toolbar_right_icon)
        item.setIcon(null)
        item.setTitle(R.string.Photo)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.toolbar_right_icon -> {
                openPhotoPicker()
            }
            android.R.id.home -> {
                goBack()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun openPhotoPicker() {
        ImagePicker.getInstance().setShowCamera(false)
        ImagePicker.getInstance().setCrop(true)
        ImagePicker.getInstance().start(context, pickCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.unregisterReceiver(networkReceiver)
        inactivityTimer.shutdown()
    }

    override fun onResume() {
        super.onResume()
        (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The permission is requested on every resume. If it is granted, the scanner is set up. If
        // it is denied, the activity finishes; a permanent denial first shows a toast and opens
        // the permission settings page.
        XXPermissions.with(this).permission(Manifest.permission.CAMERA).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                initScanner()
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                if (never) {
                    ToastUtil.showShort("相机权限已被拒绝授权，请手动授予相机权限")
                    XXPermissions.startPermissionActivity(context, permissions)
                }
                finishActivity()
            }
        })
    }

    /**
     * The capture handler is quit before the camera driver closes, so decoding stops before the
     * camera is released.
     */
    override fun onPause() {
        super.onPause()
        (context as BaseActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (captureHandler != null) {
            captureHandler!!.quit()
            captureHandler = null
        }
        inactivityTimer.onPause()
        beepManager!!.close()
        cameraManager?.closeDriver()
        // If the surface never became ready, the callback added in initScanner is removed so a
        // later surfaceCreated doesn't open the camera while paused.
        if (!surfaceReady) {
            surface_container.holder?.removeCallback(this)
        }
    }

    override fun onTextClick() {

    }

    /**
     * Returns early if the camera is already open. An open failure of either kind only shows the
     * reopen dialog and leaves captureHandler null, so no scan runs.
     */
    private fun initCamera(surfaceHolder: SurfaceHolder?) {
        if (surfaceHolder == null) {
            throw IllegalStateException("No SurfaceHolder provided")
        }
        if (cameraManager!!.isOpen) {
            return
        }
        try {
            cameraManager!!.openDriver(surfaceHolder)
            if (captureHandler == null) {
                captureHandler = CaptureHandler(this, null, null, null, cameraManager)
            }
        } catch (ioe: IOException) {
            showReopenPhoneDialog()
        } catch (e: RuntimeException) {
            showReopenPhoneDialog()
        }
    }

    private fun registerNetworkReceiver() {
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        context?.registerReceiver(networkReceiver, filter)
    }

    fun getViewfinder(): ViewfinderView? {
        return qrcode_viewfinder
    }

    fun getCameraManager(): CameraManager? {
        return cameraManager
    }

    fun getCaptureHandler(): Handler? {
        return captureHandler
    }

    fun resetViewfinder() {
        qrcode_viewfinder.refresh();
    }

    /**
     * Both the button and a cancel go through DismissClickListener.
     */
    private fun showReopenPhoneDialog() {
        context?.let {
            AlertDialog.Builder(it).setMessage(getString(R.string.to_reopen_phone)).setPositiveButton(R.string.ok, DismissClickListener()).setOnCancelListener(
                DismissClickListener()
            ).show()
        }
    }

    /**
     * Either the cancel or the confirm action dismisses the dialog and restarts the preview, so
     * scanning resumes whichever way the user closes it.
     */
    fun showMessageDialog(message: String) {
        val activity = context as BaseActivity
        activity.showOkDialogWithCancel("", message, getString(R.string.ok), object : ConfirmDialog.CancelListener {
            override fun onCancel2(dialog: ConfirmDialog?) {
                activity.dismissMessageDialog()
                restartScan()
            }
        }, object : ConfirmDialog.ConfirmListener {
            override fun onConfirm(dialog: ConfirmDialog?) {
                activity.dismissMessageDialog()
                restartScan()
            }
        }, true, true)
    }

    /**
     * Does nothing while paused, because onPause nulls the handler.
     */
    fun restartScan() {
        captureHandler?.restartPreview()
    }

    /**
     * The guard keeps a repeated create from opening the camera twice.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        if (!surfaceReady) {
            surfaceReady = true
            initCamera(holder)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    /**
     * Only the flag is cleared here; the camera itself is closed in onPause.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false;
    }

    /**
     * Only results that come with a barcode bitmap are handled; a null bitmap just touches the
     * inactivity timer. For example, empty text shows the error dialog; "abc" with a callback set
     * goes to the callback and pops back; without a callback it goes to QrScanHandler, and if that
     * returns false ScanErrorRunnable is posted 50 ms later.
     */
    fun handleDecodeResult(rawResult: Result?, barcode: Bitmap?) {
        inactivityTimer.onActivity()
        val fromLiveScan = barcode != null
        if (fromLiveScan) {
            beepManager!!.playBeepSoundAndVibrate()
            if (rawResult != null) {
                showLoading("")
                val qrcodeString = rawResult.text
                if (TextUtils.isEmpty(qrcodeString)) {
                    hideLoading()
                    val message: String = getString(R.string.QrCodeError)
                    showMessageDialog(message)
                } else {
                    context?.let {
                        this.resultCallback?.let { func ->
                            func(qrcodeString)
                            // The code goes back to the screen that asked for it.
                            hideLoading()
                            getNavController()?.popBackStack()
                        } ?: kotlin.run {
                            val result = QrScanHandler.handleQrCode(it, qrcodeString)
                            if (!result) {
                                EventDispatcher.getInstance()
                                    .postToMainDelayed(ScanErrorRunnable(this, qrcodeString), 50)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the first picked item is used, and only when its mediaType is 1; other picks do
     * nothing.
     */
    private val pickCallback: ImagePicker.ImagePickCallback = object : ImagePicker.ImagePickCallback {
        override fun onImagesPicked(resultList: List<ImageItem>?) {
            if (resultList != null && resultList.isNotEmpty()) {
                val localMedia = resultList[0]
                // media type 1: image
                if (1 == localMedia.mediaType) {
                    showLoading(getString(R.string.QrCodeIdentifying))
                    // QrDecodeSource runs on the IO scheduler, the value is delayed 1000 ms, and
                    // then map runs on the main thread, because it calls the callback or
                    // QrScanHandler with a context. Any error goes to the second consumer.
                    decodeDisposable = Observable.create(QrDecodeSource(localMedia))
                        .subscribeOn(Schedulers.io()).delay(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .map(object : Function<String, Int> {
                            override fun apply(qrCodeText: String): Int {
                                return if (TextUtils.isEmpty(qrCodeText)) {
                                    // 0 means nothing usable was decoded. successCode means the
                                    // text was handed on: to a callback, after which the scanner
                                    // closes, or to QrScanHandler, which hides the loading indicator.
                                    0
                                } else {
                                    context?.let {
                                        resultCallback?.let { func ->
                                            func(qrCodeText)
                                        } ?: kotlin.run {
                                            // A code QrScanHandler can't use counts as unreadable.
                                            if (!QrScanHandler.handleQrCode(it, qrCodeText)) return 0
                                        }
                                    }
                                    successCode
                                }
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<Int?> {
                            override fun accept(resultCode: Int?) {
                                // A 0 means nothing usable was decoded. A success without a
                                // callback leaves the loading indicator to QrScanHandler, so only
                                // the callback case hides it and pops back here.
                                if (resultCode == 0) {
                                    hideLoading()
                                    showToast(getString(R.string.QrCodeCanNotRecognized))
                                } else if (resultCallback != null) {
                                    hideLoading()
                                    getNavController()?.popBackStack()
                                }
                            }
                        }, object : Consumer<Throwable> {
                            // Errors thrown while decoding end in the same toast as an unreadable
                            // code.
                            override fun accept(t: Throwable) {
                                hideLoading()
                                showToast(getString(R.string.QrCodeCanNotRecognized))
                            }
                        })
                }
            }
        }
    }

    /**
     * Gets connectivity broadcasts while registered between onInit and onDestroy. It can arrive
     * when the fragment has no view, hence the early return.
     */
    inner class NetworkReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (view == null) return
            if (NetworkUtils.isNetworkConnected(context)) {
                qrcode_viewfinder.setNetWorkConnect(true)
                tv_not_network_tip.visibility = View.GONE
            } else {
                qrcode_viewfinder.setNetWorkConnect(false)
                tv_not_network_tip.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Clears the observer flag for the next view and stops any pending photo decode from reaching
     * this one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        resetObserved = false
        decodeDisposable?.dispose()
    }

    /**
     * 设置回调
     */
    fun setResultCallback(callback: (String) -> Unit) {
        // Takes effect for results delivered after this call, on both the live and the photo path.
        resultCallback = callback
    }
}
