/*
 * Callbacks for one voice task: finished, whether it may play, and errors.
 */
package app.media.voice;

public abstract class PlayCallback {
    public abstract void onFinish(VoiceTask task);
    public abstract boolean canPlay(VoiceTask task);
    public abstract void onError(VoiceTask task,PlayerError error);
}
