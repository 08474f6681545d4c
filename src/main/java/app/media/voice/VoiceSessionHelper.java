package app.media.voice;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;

/**
 * Plays VoiceManager's voice tasks: the task's file, read through ByteArrayMediaSource, on the
 * stream of the current route (the call stream on the earpiece). When a clip ends its listener hears
 * onFinish and then canPlay, which may start the next one.
 */
public class VoiceSessionHelper {

    public final VoiceManager manager;
    public MediaPlayer player;

    public VoiceSessionHelper(VoiceManager manager) {
        this.manager = manager;
    }

    public synchronized boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public synchronized void play(final VoiceTask task) {
        stop();
        if (TextUtils.isEmpty(task.getUrl())) {
            task.getListener().onError(task, PlayerError.NullUrl);
            return;
        }
        final MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(manager.state >= 2
                    ? AudioAttributes.USAGE_VOICE_COMMUNICATION : AudioAttributes.USAGE_MEDIA).build());
            mediaPlayer.setDataSource(new ByteArrayMediaSource(task.getUrl(), task.getEncryptKey()));
            mediaPlayer.setOnCompletionListener(mp -> {
                stop();
                task.getListener().onFinish(task);
                task.getListener().canPlay(task);
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
            player = mediaPlayer;
        } catch (Exception e) {
            mediaPlayer.release();
            task.getListener().onError(task, PlayerError.MediaError.withMessage(e.getMessage()));
        }
    }

    /** Plays the task again from its start, on the route now chosen. */
    public void replay(VoiceTask task) {
        if (task != null) {
            play(task);
        }
    }

    public synchronized void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
