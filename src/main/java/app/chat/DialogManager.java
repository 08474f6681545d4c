package app.chat;

import com.yy.imm.bean.GroupMember;
import com.yy.imm.bean.LDialog;
import com.yy.imm.bean.LocalRPC;
import com.yy.imui.chat.ChatActivity;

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
        if (dialog == null || dialog.dialogTitle == null) {
            boolean changed = dialog == null;
            if (dialog == null) {
                dialog = new LDialog();
                dialog.dialogId = dialogId;
                dialog.groupFlag = dialogId > 10000000000L;
            }
            ContactUser user = users.get(dialogId);
            if (user != null) {
                dialog.dialogTitle = user.nickName;
                dialog.smallAvatarUrl = user.avatar;
                changed = true;
            }
            if (changed) {
                saveDialog(dialog);
            }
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
     * Opens the chat screen of a dialog; dialogId 0 means the private dialog with the user.
     */
    public void openChat(long dialogId, long uin) {
        ChatActivity.Companion.launch(CommonUtil.getContext(), requireDialog(dialogId != 0 ? dialogId : uin));
    }

    public void cacheUser(ContactUser user) {
        users.put(user.uin, user);
    }

    public ContactUser getUser(long uin) {
        return users.get(uin);
    }

    /** Details of group dialogs (members), as far as they are known. */
    public Map<Long, LocalRPC.LGroupChatDialogDetail> details = new ConcurrentHashMap<>();

    public Object getChatDetail(long dialogId) {
        return details.get(dialogId);
    }

    public GroupMember getMember(long dialogId, long uin) {
        LocalRPC.LGroupChatDialogDetail detail = details.get(dialogId);
        return detail == null ? null : detail.members.get(uin);
    }

    /** True when the user was removed from the (group) dialog: its messages take no taps then. */
    public boolean isKicked(long dialogId) {
        LDialog dialog = dialogs.get(dialogId);
        return dialog != null && dialog.kickFlag;
    }
}
