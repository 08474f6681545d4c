/*
 * Holds one voice playback request: server and local message ids, the file url and its encryptKey,
 * an int position and the PlayCallback listener, with plain getters and setters. VoiceManager
 * keeps the current task and compares its messageId in isPlaying.
 */
package app.media.voice;

public class VoiceTask {
    public long messageId;

    public long localMessageId;

    public String url;

    public String encryptKey;

    public int position;

    public PlayCallback listener;

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public PlayCallback getListener() {
        return listener;
    }

    public void setListener(PlayCallback listener) {
        this.listener = listener;
    }

    /**
     * localMessageId has only a setter here; it stays readable through its public field.
     */
    public void setLocalMessageId(long localMessageId) {
        this.localMessageId = localMessageId;
    }
}
