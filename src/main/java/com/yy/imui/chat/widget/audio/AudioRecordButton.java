/*
 * Turns a long press on a text view into a voice recording, with a dialog, a 100 ms timer, release
 * to send and sliding away to cancel. The long-click listener resets any running voice playback,
 * vibrates, creates the Audio object and gives the AudioRecorder session a file path. The
 * session's wellPrepared callback posts to the handler, which shows the dialog and starts the
 * timer thread. That thread advances durationMs and posts volume, countdown and auto-release
 * messages back to the handler. onTouchEvent switches between the three states. On release it
 * sends the file to AudioFinishListener, cancels it or shows the too-short notice, and then reset
 * clears the flags.
 */
package com.yy.imui.chat.widget.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.yy.imm.bean.SGMediaObject;

import app.key.OssManager;
import app.util2.FileManager;
import app.audio.FeatureGate;
import app.media.voice.VoiceManager;
import app.controller.SessionManager;
import app.audiorecord.AudioRecordDialog;
import app.audiorecord.AudioRecorder;

import java.io.File;

// 语音消息输入框
public class AudioRecordButton extends AppCompatTextView implements AudioRecorder.Listener{
    private static final int STATE_NORMAL = 1; // 默认状态
    private static final int STATE_RECORDING = 2; // 正在录音
    private static final int STATE_WANT_TO_CANCEL = 3; // 取消录音
    public boolean isRecording; // 是否已长按开始录音
    public int state = STATE_NORMAL; // 当前状态
    private static final int MSG_AUDIO_PREPARED = 0X110;
    private static final int MSG_VOICE_CHANGED = 0X111;
    private static final int MSG_PLACEMENT_DIMISS = 0X112;
    private static final int MSG_KEYUP = 0X113;
    private static final int MSG_AUDIO_COUNTDOWN = 0X114;
    public AudioRecordDialog recorder;
    /**
     * True from the prepared message until reset. The timer loop, ACTION_MOVE handling and the
     * release check all read it.
     */
    public boolean running = false;
    /**
     * The number shown during the last three seconds before the one-minute limit. Each long press
     * sets it to 3.
     */
    public int countdown;
    /**
     * Elapsed time in milliseconds. Only the timer thread advances it, in 100 ms steps, and
     * release reads it to decide between sending and too short.
     */
    public long durationMs = 0;
    public AudioFinishListener audioFinishListener;
    /**
     * Created on each long press. Set to null when a recording is cancelled or too short.
     */
    public SGMediaObject.Audio audio = null;
    public AudioRecorder session;
    /**
     * Volatile because the handler thread writes it and each timer thread reads it in its loop
     * condition.
     */
    private volatile Thread timerThread;

    @Override
    public boolean onPreDraw() {
        return true;
    }

    /** The recording runs: the dialog shows and the timer starts. */
    @Override
    public void wellPrepared() {
        handler.sendEmptyMessage(MSG_AUDIO_PREPARED);
    }

    // 录音完成回调
    public interface AudioFinishListener {
        void onRecordFinished(long duration, String localPath, SGMediaObject.Audio audio);
    }
    public void setAudioFinishRecorderListener(AudioFinishListener audioFinishListener) {
        this.audioFinishListener = audioFinishListener;
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.recorder = new AudioRecordDialog(context);
        this.session = new AudioRecorder();
        this.session.setListener(this);
        setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                FeatureGate.isEnabled();
                if (VoiceManager.getInstance().isRunning()) {
                    VoiceManager.getInstance().reset();
                }
                try {
                    // A failed vibrate, including a null service, is caught and only printed, so
                    // the recording setup still runs.
                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(50L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isRecording = true;
                // 3 is the first number shown, when durationMs reaches 57000.
                countdown = 3;
                AudioRecordButton.this.audio = new SGMediaObject.Audio();
                AudioRecordButton.this.audio.extension = ".ogg";
                AudioRecordButton.this.audio.audioObjectKey = OssManager.generateObjectKey();
                AudioRecordButton.this.audio.length = 0L;
                long uin = SessionManager.getInstance().getAccount().getUserId();
                // The name joins the user id, the new object key and the extension: user 7 with
                // key k gives "audio_7k.ogg", placed in the file getAvatarFile returns.
                File toFile = FileManager.getInstance().getAvatarFile(uin, "audio_" + uin + AudioRecordButton.this.audio.audioObjectKey + AudioRecordButton.this.audio.extension);
                String objectPath = toFile.getAbsolutePath();
                session.setFilePath(objectPath);
                return false;
            }
        });
    }

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:
                    recorder.show(); // 显示dialog
                    running = true;
                    // timerRunnable keeps looping until reset clears running or a newer timer replaces it.
                    timerThread = new Thread(timerRunnable);
                    timerThread.start();
                    break;
                case MSG_AUDIO_COUNTDOWN:
                    recorder.updateTalkTime(countdown);
                    // Shows the current value, then lowers it, so 3, 2 and 1 appear at 57 s, 58 s
                    // and 59 s.
                    countdown--;
                    break;
                case MSG_PLACEMENT_DIMISS: // dialog消失
                    recorder.dismiss();
                    break;
                case MSG_VOICE_CHANGED:
                    recorder.setVolumeLevel(session.getVolumeLevel(7));
                    break;
                case MSG_KEYUP:
                    // Synthesizes an ACTION_UP so the one-minute limit goes through the same
                    // release code in onTouchEvent.
                    MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, getX(), getY(), 0);
                    dispatchTouchEvent(motionEvent);
                    break;
            }
        }
    };
    public Runnable timerRunnable = new Runnable() {
        public void run() {
            while (running && Thread.currentThread() == timerThread) {
                try {
                    // Exact equality works because durationMs grows from 0 in steps of 100, so it
                    // lands on 57000, 58000, 59000 and 60000 exactly.
                    if (durationMs == 60000L) {
                        // 超过 1 min 的时候，需要自动发送语音消息
                        handler.sendEmptyMessage(MSG_KEYUP);
                        // The release posted above runs reset, which clears running, so the loop
                        // ends after this pause.
                        Thread.sleep(2000L);
                    } else if (durationMs == 57000L || durationMs == 58000L || durationMs == 59000L) {
                        durationMs = (durationMs + 100L);
                        handler.sendEmptyMessage(MSG_AUDIO_COUNTDOWN);
                        Thread.sleep(100L);
                    } else {
                        durationMs = (durationMs + 100L);
                        handler.sendEmptyMessage(MSG_VOICE_CHANGED);
                        Thread.sleep(100L);
                    }
                } catch (InterruptedException e) {
                    // An interrupt only prints the trace, and the loop continues while its
                    // condition holds.
                    e.printStackTrace();
                }
            }
        };
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN arrives before the long press, so running is still false and
                // changeState does not call showUpglide yet.
                changeState(STATE_RECORDING);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves before the recording is prepared are ignored.
                if (! running) {
                    break;
                }
                if (wantToCancel(x, y)) {
                    changeState(STATE_WANT_TO_CANCEL);
                } else {
                    changeState(STATE_RECORDING);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A release before the long press fired is a plain tap. The flags are reset and
                // the event goes to the superclass.
                if (! isRecording) {
                    reset();
                    return super.onTouchEvent(event);
                }
                // Under 1000 ms, or a release before wellPrepared set running, counts as too
                // short. For example, a release at 800 ms shows the notice, cancels the session
                // and dismisses the dialog one second later.
                if (running && durationMs >= 1000L) {
                    if (state == STATE_RECORDING) { //正在录音,完成
                        recorder.dismiss();
                        this.session.stopRecording();
                        if (this.audioFinishListener != null) {
                            File audioFile = new File(this.session.getFilePath());
                            // A missing or empty file is deleted and the listener is not called.
                            if ((!audioFile.exists()) || audioFile.length() <=0) {
                                // 如果文件不存在，或者长度为0
                                audioFile.delete();
                            } else {
                                this.audioFinishListener.onRecordFinished(this.durationMs, this.session.getFilePath(), this.audio);
                            }
                        }
                    } else if (state == STATE_WANT_TO_CANCEL) { // 正在录音,取消
                        this.session.cancel();
                        recorder.dismiss();
                        this.audio = null;
                    }
                } else {
                    recorder.showTooShort(); //弹出提示框
                    this.session.cancel();
                    this.audio = null;
                    handler.sendEmptyMessageDelayed(MSG_PLACEMENT_DIMISS, 1000L);
                }
                // Runs on every path that gets here and clears running, so the timer thread stops.
                reset();//恢复标志位
                break;
        }
        return super.onTouchEvent(event);
    }

    // 判断是否取消该录音
    public final boolean wantToCancel(int x, int y) {
        // Outside the view horizontally, or more than 50 px above or below it, counts as a cancel
        // gesture. With height 100, y = -60 or 151 cancels, while y = -40 or 140 does not.
        if (x < 0 || x > getWidth()) {
            return true;
        }

        if (y < -50 || y > getHeight() + 50) {
            return true;
        }

        return false;
    }

    public final void reset() {
        // Clearing running first ends the timer loop and makes changeState skip showUpglide.
        running = false;
        changeState(STATE_NORMAL);
        isRecording = false;
        durationMs = 0;
    }

    public final void changeState(int state) {
        // Asking for the current state again does nothing, so ACTION_MOVE can call this on every
        // event without repeating dialog calls.
        if (this.state != state) {
            this.state = state;

            switch (this.state) {
                case STATE_RECORDING:
                    // showUpglide runs only while a recording is active. STATE_NORMAL has no case
                    // and leaves the dialog alone.
                    if (running) {
                        recorder.showUpglide();
                    }
                    break;

                case STATE_WANT_TO_CANCEL:
                    recorder.showLoosen();
                    break;
            }
        }
    }

    public void cancelRecording() {
        // Acts only during an active recording that is not in the cancel state. Otherwise the call
        // does nothing.
        if (state == STATE_RECORDING && running) {
            session.cancel();
            recorder.dismiss();
            audio = null;
            reset();
        }
    }
}
