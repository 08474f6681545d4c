/*
 * Records a short AMR voice clip for a pet from the microphone, capped at 4 seconds, and uploads
 * it as a new voice or as a replacement for an existing one. The arguments say whether a voice is
 * being edited, and they also give the list of voices used to check names. The record, confirm and
 * delete buttons are wired only after the RECORD_AUDIO permission is granted. A 100 ms timer
 * drives the progress ring, the time label and recordedLength while MediaRecorder writes to
 * tempFilePath. Confirming uploads that file to OSS, saves it through PetApi, posts a PetEvent of
 * type 2 and closes the activity.
 */
package app.pet.map

import android.Manifest
import android.media.MediaRecorder
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.jeremyliao.liveeventbus.LiveEventBus
import com.uupet.R
import app.base.ui.BaseActivity
import app.base.ui.BaseLayoutFragment
import com.yy.comm.base.CommonActivity
import app.base.ui.finishActivity
import app.base.ui.getLongArgumentWithDefault
import app.base.ui.getStringArgumentWithDefault
import app.base.ui.setDebouncedClickListener
import app.dialog2.ConfirmDialog
import app.key.OssService
import app.util2.FileUtils
import com.yy.comm.widget.CircleProgress
import app.util2.LambdaObserver
import app.util2.ToastUtil
import com.yy.eco.model.http.bean.BaseBean
import com.yy.eco.model.http.bean.NetworkResponse
import app.pet.api.PetApi
import app.pet.event.PetEvent
import app.voice.dialog.RecordNameDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.trello.rxlifecycle3.android.FragmentEvent
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class AudioRecordFragment : BaseLayoutFragment(R.layout.fragment_auido_record),
    CommonActivity.BackPressHandler {

    /**
     * Id of the pet the voice belongs to, read from the arguments and sent with every add and
     * update call.
     */
    var petId: Long = 0L
        private set

    /**
     * The voice being edited, or null when a new voice is being recorded; this choice picks the
     * branch in the confirm and delete handlers.
     */
    var voice: NetworkResponse.Entity.Voice? = null
        private set

    /**
     * The pet's existing voices, used only to build the default name and to detect duplicate
     * names.
     */
    var voices: List<NetworkResponse.Entity.Voice>? = null
        private set

    private var recorder: MediaRecorder? = null
    var recording = false
        private set

    /**
     * Tick subscriber of the current take; it is disposed when the user stops the take by hand.
     */
    var timerSubscriber: LambdaObserver<Long>? = null
    /**
     * The file path is computed once per fragment instance, so every take of this screen
     * overwrites the same file.
     */
    val tempFilePath = FileUtils.getCachePath() +
        "temp_audio" + Random(1000).nextInt() + ".amr"

    /**
     * Length of the current clip in milliseconds; it is sent as the voice's total length on
     * upload.
     */
    var recordedLength: Long = 0

    /**
     * Each view getter calls requireView on every access, so these views can only be used while
     * the fragment's view exists.
     */
    private val progress_bar get() = requireView().findViewById<CircleProgress>(R.id.progress_bar)
    private val text_time get() = requireView().findViewById<TextView>(R.id.text_time)
    private val image_audio get() = requireView().findViewById<ImageView>(R.id.image_audio)
    private val image_back get() = requireView().findViewById<ImageView>(R.id.image_back)
    private val image_ok get() = requireView().findViewById<ImageView>(R.id.image_ok)
    private val image_del get() = requireView().findViewById<ImageView>(R.id.image_del)

    override fun initStatusBar() {
        val config = ImmersionBar.with(this)
        config.statusBarColor(R.color.transparent)
        config.fitsSystemWindows(false)
        config.navigationBarColor(R.color.theme_background)
        config.statusBarDarkFont(true)
        config.navigationBarDarkIcon(true)
        config.init()
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun initData() {
        petId = getLongArgumentWithDefault("petId")
        voice = JSON.parseObject(getStringArgumentWithDefault("voice"), NetworkResponse.Entity.Voice::class.java)
        voices = JSON.parseArray(getStringArgumentWithDefault("voices"), NetworkResponse.Entity.Voice::class.java)

        // The ring counts 100 ms ticks, so a maximum of 40 ticks gives the 4 second limit.
        progress_bar.setMax(40)
        progress_bar.setCurProgress(0)

        setDeleteEnabled(false)
        setOkEnabled(false)

        if (voice != null) {
            image_audio.setImageResource(R.drawable.ic_audio_reset)
            setDeleteEnabled(true)
            setOkEnabled(true)
            recordedLength = voice!!.totalLength.toLong()
            // The stored length is in milliseconds and is shown in 100 ms ticks and as seconds
            // with two decimals. For example, 2050 ms gives 20 ticks and "2" + "." + "05" =
            // "2.05"; the padStart keeps the zero in "05".
            progress_bar.setCurProgress(((recordedLength).toInt())/100)
            text_time.text = "${recordedLength / 1000}." + "${((recordedLength) % 1000) / 10}".padStart(2, '0')
        }

        // The back image is wired before the permission request, so it works even when permission
        // is denied. It stops any take before closing.
        image_back.setDebouncedClickListener {
            stopRecording()
            finishActivity()
        }

        val permissionRequest = XXPermissions.with(this)
        permissionRequest.permission(Manifest.permission.RECORD_AUDIO)
        // The record, confirm and delete buttons get listeners only on grant. When permission is
        // denied, the dialog opens the system settings and closes this screen.
        permissionRequest.request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, all: Boolean) {
                bindActions()
            }

            override fun onDenied(permissions: List<String>, never: Boolean) {
                (context as BaseActivity).showOkDialog(
                    getString(R.string.request_per),
                    getString(R.string.audioPermission),
                    getString(R.string.GoSetting),
                    object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm(dialog: ConfirmDialog) {
                            dialog.dismiss()
                            XXPermissions.startPermissionActivity(context as BaseActivity, permissions)
                            finishActivity()
                        }
                    }
                )
            }
        })
    }

    /**
     * This has no body, so a back press runs no code here. Leaving with the back image is the path
     * that stops recording first.
     */
    override fun handleBackPress() {

    }

    /**
     * The record image toggles between stopping the current take and starting a new one, and a new
     * take locks delete and confirm until it ends.
     */
    fun bindActions() {
        image_audio.setDebouncedClickListener {
            //录音结束
            if (recording) {
                image_audio.setImageResource(R.drawable.ic_audio_reset)
                stopRecording()
                timerSubscriber?.dispose()
                setDeleteEnabled(true)
                setOkEnabled(true)
            } else {
                setDeleteEnabled(false)
                setOkEnabled(false)

                image_audio.setImageResource(R.drawable.ic_audio_stop)
                progress_bar.setCurProgress(0)
                startRecording()
                // startRecording sets recording only when prepare and start succeed. On failure
                // the icon reverts and no timer starts.
                if (!recording) {
                    image_audio.setImageResource(R.drawable.ic_audio)
                    return@setDebouncedClickListener
                }

                //100ms = 1
                timerSubscriber = LambdaObserver(Consumer<Long> {
                    progress_bar.setCurProgress(it.toInt())
                    text_time.text = "${it / 10}.${it % 10}0"
                    recordedLength = (it) * 100
                    // At tick 40 the recording is stopped automatically. The range has then
                    // emitted its last value, so the stream completes without a dispose.
                    if (it.toInt() == 40) {
                        image_audio.setImageResource(R.drawable.ic_audio_reset)
                        stopRecording()
                        setDeleteEnabled(true)
                        setOkEnabled(true)
                    }
                })
                // This emits 1 through 40, the first immediately and then one every 100 ms. It is
                // delivered on the main thread and dropped on fragment destroy.
                Observable.intervalRange(1, 40,
                    0, 100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(timerSubscriber!!)
            }
        }

        // When a new voice is confirmed, the file is uploaded and its result is passed to
        // addVoice. When an existing voice is confirmed, it is re-uploaded only if a new take
        // exists.
        image_ok.setDebouncedClickListener {
            if (voice == null) {//新录音
                // The default name numbers the new voice after the current ones; hasVoiceNamed still
                // rejects a clash.
                val name = if (voices.isNullOrEmpty()) "语音1" else "语音${voices!!.size + 1}"
                val dialog = RecordNameDialog(name)
                dialog.setOnConfirm { name, d ->
                    if (hasVoiceNamed(name)){
                        ToastUtil.showShort("该语音名称已存在！")
                        return@setOnConfirm
                    }
                    d.dismissDialog()

                    showLoading("")
                    // concatMap runs the API call only after the upload emits. doOnError only
                    // hides the loading view, because the observer alone handles the response
                    // codes.
                    OssService.getInstance().uploadFileAsync(tempFilePath)
                        .concatMap {
                            PetApi.addVoice(petId, it, name, recordedLength.toInt())
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError { dismissLoading() }
                        .subscribe(LambdaObserver(Consumer<BaseBean<Any>> {
                            dismissLoading()
                            if (it.code == 0) {
                                ToastUtil.showCentered("上传成功")
                                // The temp file is removed only after a successful add; a failed
                                // response keeps it, so the user can retry.
                                FileUtils.deleteFile(tempFilePath)
                                LiveEventBus.get(PetEvent::class.java).post(
                                    PetEvent.createWithType(petId, 2))
                                finishActivity()
                            } else {
                                ToastUtil.showCentered(it.message)
                            }
                        }))
                }
                dialog.showDialog(childFragmentManager, "SetRecordNameDialog")
            } else {
                // The temp file exists only after a new take, since startRecording deletes it
                // first. Without a new take, confirm just closes the screen.
                if (FileUtils.fileExists(tempFilePath)) {
                    val dialog = RecordNameDialog(voice!!.name)
                    dialog.setOnConfirm { name, d ->
                        if (hasVoiceNamed(name)){
                            ToastUtil.showShort("该语音名称已存在！")
                            return@setOnConfirm
                        }

                        d.dismissDialog()

                        showLoading("")
                        OssService.getInstance().uploadFileAsync(tempFilePath)
                            .concatMap {
                                // The edited voice is changed in place before updateVoice sends
                                // it, so the new name, length and URL are what the request
                                // carries.
                                voice!!.name = name
                                voice!!.totalLength = recordedLength.toInt()
                                voice!!.url = it
                                PetApi.updateVoice(petId, voice)
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError { dismissLoading() }
                            .subscribe(LambdaObserver(Consumer<BaseBean<Any>> {
                                dismissLoading()
                                if (it.code == 0) {
                                    ToastUtil.showCentered("上传成功")
                                    LiveEventBus.get(PetEvent::class.java).post(
                                        PetEvent.createWithType(petId, 2))
                                    finishActivity()
                                } else {
                                    ToastUtil.showCentered(it.message)
                                }
                            }))
                    }
                    dialog.showDialog(childFragmentManager, "SetRecordNameDialog")
                } else {
                    finishActivity()
                }
            }
        }

        image_del.setDebouncedClickListener {
            showConfirm("确定要删除这段录音吗？", object : ConfirmDialog.ConfirmListener {
                override fun onConfirm(dialog: ConfirmDialog) {
                    dialog.dismiss()

                    // An unsaved take is deleted locally and the screen reset for a new one. A
                    // saved voice is deleted on the server, and the screen closes only when the
                    // response code is 0.
                    if (voice == null) {
                        FileUtils.deleteFile(tempFilePath)
                        image_audio.setImageResource(R.drawable.ic_audio)
                        setDeleteEnabled(false)
                        setOkEnabled(false)
                        progress_bar.setCurProgress(0)
                        text_time.text ="0.00"
                    } else {
                        PetApi.deleteVoice(voice!!.petId, voice!!.voiceId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(LambdaObserver(Consumer<BaseBean<Any>> {
                                if (it.code == 0) {
                                    LiveEventBus.get(PetEvent::class.java).post(
                                        PetEvent.createWithType(petId, 2))
                                    finishActivity()
                                } else {
                                    ToastUtil.showShort(it.message)
                                }
                            }))
                    }
                }
            })
        }
    }

    /**
     * One recorder is reused if it is already present. The old file is deleted first, so a failed
     * start leaves no stale clip behind for the confirm check.
     */
    fun startRecording() {
        if (recorder == null) {
            recorder = MediaRecorder()
        }

        FileUtils.deleteFile(tempFilePath)
        recorder?.let {
            it.setOutputFile(tempFilePath)
            it.setAudioSource(MediaRecorder.AudioSource.MIC)
            //从麦克风源录音并转录音
            it.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
            //把麦克风源的音频编码未AMR_NB
            it.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            // Any failure in prepare or start releases the recorder, leaving recording false for
            // the caller to check.
            try {
                it.prepare()
                it.start()
                recording = true
            } catch (ex: Exception) {
                ex.printStackTrace()
                releaseRecorder()
            }
        }
    }

    /**
     * The flag is cleared before stopping, so it stays false even if stop throws.
     * MediaRecorder.stop throws a RuntimeException when no valid audio was captured. In that case
     * the recorder is reset and released instead, so a null recorder is left either way.
     */
    fun stopRecording() {
        try {
            recording = false
            recorder?.stop()
            recorder?.release()
            recorder = null
        } catch (e: RuntimeException) {
            recorder?.reset()
            recorder?.release()
            recorder = null
        }
    }

    /**
     * stop may throw here because the recorder never started, and that error is ignored. Release
     * always runs afterward, and the recorder is set to null.
     */
    fun releaseRecorder() {
        try {
            recorder?.stop()
        } catch (e: Exception) {
        }
        recorder?.release()
        recorder = null
    }

    /**
     * The icon is swapped, and both the clickable and enabled flags are set, so the disabled state
     * both looks and acts inactive.
     */
    fun setDeleteEnabled(enable: Boolean) {
        if (enable) {
            image_del.setImageResource(R.drawable.ic_audio_delete)
        } else {
            image_del.setImageResource(R.drawable.ic_audio_delete_dis)
        }
        image_del.isClickable = enable
        image_del.isEnabled = enable
    }

    /**
     * This mirrors setDeleteEnabled for the confirm image.
     */
    fun setOkEnabled(enable: Boolean) {
        if (enable) {
            image_ok.setImageResource(R.drawable.ic_audio_ok)
        } else {
            image_ok.setImageResource(R.drawable.ic_audio_ok_dis)
        }
        image_ok.isClickable = enable
        image_ok.isEnabled = enable
    }

    fun hasVoiceNamed(name: String): Boolean{
        // A null list counts as empty, so no name conflicts; the voice being edited may keep its name.
        for (v in  voices?: mutableListOf()){
            // A match with the edited voice's own id is skipped, so renaming a voice to its
            // current name is allowed.
            if (v.name == name && v.voiceId != voice?.voiceId) return true
        }

        return false
    }

    /**
     * This stops any running take before the view, and the views the timer updates, go away.
     */
    override fun onDestroyView() {
        stopRecording()
        super.onDestroyView()
    }
}
