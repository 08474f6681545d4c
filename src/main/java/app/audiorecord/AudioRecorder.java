package app.audiorecord;

import android.media.MediaRecorder;

import app.util2.FileUtils;

public class AudioRecorder {
    public MediaRecorder recorder;
    public String filePath = null;

    public Listener listener;
    public boolean recording;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Starts recording the microphone into path (Ogg/Opus, the voice messages' format); the listener hears when
     * the recording runs. A recorder that cannot start leaves recording false.
     */
    public void setFilePath(String path) {
        stopRecording();
        filePath = path;
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.OGG);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.OPUS);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            recording = true;
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            return;
        }
        if (listener != null) {
            listener.wellPrepared();
        }
    }

    public int getVolumeLevel(int maxLevel) {
        if (recording && recorder != null) {
            int level = 1;
            try {
                // The amplitude is 0..32767 and is scaled into 1..maxLevel. With maxLevel 7: 0
                // gives 1, 16384 gives 4, and 32767 gives 7.
                int volume = recorder.getMaxAmplitude() * maxLevel / 32768 + 1;
                return volume;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the amplitude read throws, level 1 is returned.
            return level;
        } else {
            return 1;
        }
    }

    public void stopRecording() {
        recording = false;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                // A stop right after the start has no audio and throws; the recorder is let go all the same.
            }
            recorder.release();
            recorder = null;
        }
    }

    public void cancel() {
        stopRecording();
        // The recorder is stopped before the file is deleted, so it is no longer writing to
        // filePath.
        FileUtils.deleteFile(filePath);
    }

    public String getFilePath() {
        return filePath;
    }

    public interface Listener {
        /** The recording runs. */
        default void wellPrepared() {
        }
    }
}
