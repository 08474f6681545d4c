package app.chat;

import android.content.Context;
import android.content.Intent;

import com.yy.imm.bean.LDialog;

import app.db.wcdb.WcdbManager;
import app.db.wcdb.table.DialogTable;
import app.util2.CommonUtil;
import contact.model.data.ContactUser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The dialogs of the signed-in user, kept in table LDIALOG with the ones in use cached, and the
 * users seen in them.
 */
public class DialogManager {

    public static class InstanceHolder {
        public static final DialogManager INSTANCE = new DialogManager();
    }

    public static DialogManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public Map<Long, LDialog> dialogs = new ConcurrentHashMap<>();
    public Map<Long, ContactUser> users = new ConcurrentHashMap<>();

    public LDialog getDialog(long dialogId) {
        LDialog dialog = dialogs.get(dialogId);
        if (dialog == null) {
            dialog = DialogTable.query(WcdbManager.getInstance().getDatabase(), dialogId);
            if (dialog != null) {
                dialogs.put(dialogId, dialog);
            }
        }
        return dialog;
    }

    /**
     * The dialog, created and stored when there is none yet; a private dialog takes the name of its
     * user when known.
     */
    public synchronized LDialog requireDialog(long dialogId) {
        LDialog dialog = getDialog(dialogId);
        if (dialog == null) {
            dialog = new LDialog();
            dialog.dialogId = dialogId;
            dialog.groupFlag = dialogId > 10000000000L;
            ContactUser user = users.get(dialogId);
            if (user != null) {
                dialog.dialogTitle = user.nickName;
                dialog.smallAvatarUrl = user.avatar;
            }
            saveDialog(dialog);
        }
        return dialog;
    }

    public void saveDialog(LDialog dialog) {
        dialogs.put(dialog.dialogId, dialog);
        DialogTable.save(WcdbManager.getInstance().getDatabase(), dialog);
    }

    public void updateDialog(LDialog dialog) {
        saveDialog(dialog);
    }

    /**
     * Opens the chat screen of a dialog; dialogId 0 means the private dialog with the user. The
     * screen (com.yy.imui.chat.ChatActivity) is named by class and opens once the manifest has it;
     * it is not in the build yet.
     */
    public void openChat(long dialogId, long uin) {
        LDialog dialog = requireDialog(dialogId != 0 ? dialogId : uin);
        Context context = CommonUtil.getContext();
        Intent intent = new Intent().setClassName(context, "com.yy.imui.chat.ChatActivity")
                .putExtra("dialogId", dialog.dialogId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public void cacheUser(ContactUser user) {
        users.put(user.uin, user);
    }

    public ContactUser getUser(long uin) {
        return users.get(uin);
    }
}
