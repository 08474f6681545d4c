/*
 * Singleton that plays chat voice messages through VoiceSessionHelper and routes the audio between
 * speaker and earpiece. After registerSensor, proximity readings during playback switch to the
 * speaker when nothing is near, or to the earpiece with a replay of the current task when
 * something is close. play records the task and its ChatAudioCell so the sensor handler and
 * isPlaying can use them; stop clears them, unregisters the sensor and drops the wake lock, while
 * reset only halts playback and the cell animation.
 */
package app.media.voice;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.PowerManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.imui.chat.widget.cell.ChatAudioCell;

import app.dialog3.DialogEvent;
import app.util2.CommonUtil;

public class VoiceManager implements SensorEventListener {
    // 0 扬声器，2 听筒，3 强制听筒；为 1 时忽略距离传感器
    public int state = 0;
    /**
     * Double-checked locking in getInstance relies on volatile so that other threads never see a
     * half-built manager.
     */
    public static volatile VoiceManager instance;
    public SensorManager sensorManager;
    public Sensor proximitySensor;
    public AudioManager audioManager;
    public PowerManager powerManager;
    public VoiceSessionHelper callController;
    public PowerManager.WakeLock wakeLock;

    public VoiceTask task;
    public ChatAudioCell cell;

    public VoiceManager() {
        audioManager = (AudioManager) CommonUtil.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(true);
        sensorManager = (SensorManager) CommonUtil.getAppContext().getSystemService(Context.SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        powerManager = (PowerManager) CommonUtil.getAppContext().getSystemService(Context.POWER_SERVICE);
        callController = new VoiceSessionHelper(this);
        // A proximity wake lock turns the screen off while the phone is at the ear;
        // acquireWakeLock recreates it if stop or reset nulled it.
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "VoiceManager");
    }

    public static VoiceManager getInstance() {
        if (instance == null) {
            synchronized (VoiceManager.class) {
                if (instance == null) {
                    instance = new VoiceManager();
                }
            }
        }
        return instance;
    }

    public void registerSensor() {
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void acquireWakeLock() {
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "VoiceManager");
        }
        wakeLock.acquire();
    }

    public void releaseWakeLock() {
        if (wakeLock != null) {
            // With reference counting off, one release frees the lock however many times acquire
            // was called.
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
        }
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        if (state == 1) {
            return;
        }

        // values[0] is the distance; a reading at the sensor's maximum range means nothing is
        // near.
        float range = event.values[0];
        if (callController.isPlaying()) {
            // State 3 pins audio to the earpiece, so sensor changes are ignored.
            if (state != 3) {
                if (range >= proximitySensor.getMaximumRange()) {
                    useSpeaker();
                    // The DialogEvent carries the playing message id from the task set in play,
                    // with code 6.
                    LiveEventBus.get(DialogEvent.class).post(new DialogEvent(task.getMessageId(), 6));
                } else {
                    useEarpiece();
                    // Restarts the current task so that playback continues on the earpiece stream.
                    callController.replay(task);
                }
            }
        }
    }

    public void useSpeaker() {
        state = 0;
        audioManager.setSpeakerphoneOn(true);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        // Reapplies the current music volume with flags 0, so no volume UI is shown.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), 0);
    }

    public final void useEarpiece() {
        state = 2;
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL), 0);
    }

    public void useEarpieceSilent() {
        // Same routing as useEarpiece, but state 3 makes onSensorChanged leave the earpiece in
        // place.
        state = 3;
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL), 0);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    public synchronized void play(VoiceTask task, ChatAudioCell cell) {
        // task and cell are stored first so that onSensorChanged, isPlaying and reset act on the
        // item being played.
        this.task = task;
        this.cell = cell;
        cell.startAnimation();
        callController.play(task);
    }


    public synchronized void stop() {
        releaseWakeLock();
        sensorManager.unregisterListener(this);
        this.task = null;
        this.cell = null;
        callController.stop();
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    public synchronized boolean isPlaying(long messageId) {
        // True only for the message id of the stored task, and only while the controller still
        // reports playback.
        if (task != null && messageId == task.getMessageId() && callController.isPlaying()) {
            return true;
        }
        return false;
    }

    public synchronized boolean isRunning() {
        if (callController.isPlaying()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Unlike stop, this keeps task, cell and the sensor registration; it stops playback, the cell
     * animation and a held wake lock.
     */
    public synchronized void reset() {
        callController.stop();
        if (cell != null) {
            cell.stopAnimation();
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Stops only the animation; playback and routing are untouched.
     */
    public void stopCellPlayback() {
        if (cell != null) {
            cell.stopAnimation();
        }
    }
}
