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
     * the user's copy of the stored clip.
     */
    public static String prepare(LMessage message) {
        if (message.filePath != null) {
            return message.filePath;
        }
        SGMediaObject.Audio audio = (SGMediaObject.Audio) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
        return FileManager.getInstance().getAvatarFile(SessionManager.getInstance().getAccount().getUserId(), audio.audioObjectKey).getPath();
    }
}
