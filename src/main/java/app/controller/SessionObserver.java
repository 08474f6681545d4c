package app.controller;

import com.yy.imm.bean.LMessage;

/**
 * Type returned by SessionManager.getObserver: the signed-in user's message store.
 */
public interface SessionObserver {
    /**
     * The stored copy of a message (same local id), which carries the server's msgId, or the message
     * itself when none is stored.
     */
    LMessage prepareMessage(LMessage message);

    /**
     * Stores a message made on this device (a local tip) in its dialog and shows it in an open chat.
     */
    void saveMessage(LMessage message);

    /**
     * Stores the message's changed state (sent, received, read) in its stored row.
     */
    void updateMessage(LMessage message);

    /**
     * The stored message with the local id, null when there is none.
     */
    LMessage getMessage(long localId);

    /**
     * Removes the stored message with the local id.
     */
    void deleteMessage(long localId);
}
