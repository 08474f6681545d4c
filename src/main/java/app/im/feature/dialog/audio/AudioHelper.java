package app.im.feature.dialog.audio;

import com.yy.imm.bean.LMessage;
import com.yy.imm.bean.SGMediaObject;
import com.yy.imm.bean.SGMediaStore;

import app.controller.SessionManager;
import app.util2.FileManager;

/**
 * The files of voice messages.
 */
public class AudioHelper {

    /**
     * The path of the message's voice clip here: the recording for one sent from this device, else
     * the user's copy of the stored clip; null for a clip neither here nor stored (one whose upload
     * failed, shown again from the database).
     */
    public static String prepare(LMessage message) {
        if (message.filePath != null) {
            return message.filePath;
        }
        SGMediaObject.Audio audio = (SGMediaObject.Audio) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
        if (audio.audioObjectKey == null) {
            return null;
        }
        return FileManager.getInstance().getAvatarFile(SessionManager.getInstance().getAccount().getUserId(), audio.audioObjectKey).getPath();
    }
}
