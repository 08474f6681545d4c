/*
 * Reacts to a choice in the message menu. It first resets the chat's audio state, then runs the
 * builder's callback for the chosen title if there is one, and otherwise acts on the title itself.
 * The context must be a ChatActivity, because most branches cast it. Titles are compared with
 * localized string resources, so they only match if the builder added the same strings.
 */
package app.chat.menu;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.imm.bean.LMessage;
import com.uupet.R;
import com.yy.imui.chat.ChatActivity;

import app.chat.ChatUtil;
import app.chat.DialogCache;
import app.chat.event.MessageShowEvent;
import app.dialog.ListDialog;
import app.dialog2.ConfirmDialog;
import app.util2.CommonUtil;
import app.util2.PrefUtils;
import message.util.MessageDisplayTypes;

import java.util.Map;

public class MessageMenuClickHandler implements ListDialog.OnItemSelectListener {

    public Context context;
    public LMessage message;
    public MessageMenuBuilder builder;

    public MessageMenuClickHandler(Context context, LMessage message, MessageMenuBuilder builder) {
        this.context = context;
        this.message = message;
        this.builder = builder;
    }

    @Override
    public void onItemSelect(int position, String title) {
        Map<String, MessageMenuBuilder.ItemClickListener> itemClicks = builder.getItemClicks();
        // The lookup is by title, not position, so two items with the same title share one
        // callback.
        MessageMenuBuilder.ItemClickListener itemClickListener = itemClicks.get(title);

        ((ChatActivity) context).resetAudioState();

        // Order matters: a registered callback runs even for a recalled message. Without a
        // callback, a recalled message only shows a notice, whatever title was chosen.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(context, position, message);
        } else if (message.mRecallFlag) {
            ((ChatActivity) context).showOkDialog("", CommonUtil.getString(R.string.MsgWasRecalled), CommonUtil.getString(R.string.ok), null);
        } else if (title.equals(CommonUtil.getString(R.string.Reply))) {
            ((ChatActivity) context).onMessageItemClicked(message);
        } else if (title.equals(CommonUtil.getString(R.string.Delete))) {
            ChatUtil.INSTANCE.deleteMessage(message);
        } else if (title.equals(CommonUtil.getString(R.string.Copy))) {
            String copyContent;
            // For display type 101 the copied text comes from the referenced message rather than
            // from this one.
            if (MessageDisplayTypes.resolveDisplayType(message) == 101) {
                copyContent = message.referenceMsg.msgPostContent;
            } else {
                copyContent = message.msgPostContent;
            }
            // The clipboard service is taken from CommonUtil's context rather than from the menu's
            // context.
            ClipboardManager clipboardManager = (ClipboardManager) CommonUtil.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", copyContent);
            clipboardManager.setPrimaryClip(clip);

        } else if (title.equals(CommonUtil.getString(R.string.Forward))) {
            DialogCache.notifyMessage(context, message);
        } else if (title.equals(CommonUtil.getString(R.string.SaveExpression))) {

        } else if (title.equals(CommonUtil.getString(R.string.audioPlaymodeB))) {
            // 听筒模式语音
            ((ChatActivity) context).showAudioTips(false);
            PrefUtils.putBoolean(context, "audio_mode", false);
        } else if (title.equals(CommonUtil.getString(R.string.audioPlaymodeA))) {
            // 扬声器语音
            ((ChatActivity) context).showAudioTips(true);
            PrefUtils.putBoolean(context, "audio_mode", true);
        } else if (title.equals(CommonUtil.getString(R.string.Recall))) {
            // The flag defaults to true, so the first recall shows the explanation dialog and
            // clears the flag at once, before the user confirms. Every later recall goes straight
            // to handleRecallConfirm.
            if (PrefUtils.getBoolean(CommonUtil.getContext(), "is.first.revoke", true)) {
                // 收回消息
                PrefUtils.putBoolean(CommonUtil.getContext(), "is.first.revoke", false);
                ((ChatActivity) context).showOkDialog(CommonUtil.getString(R.string.RecallDetail), CommonUtil.getString(R.string.RecallTip), CommonUtil.getString(R.string.ok), new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(ConfirmDialog confirmDialog) {
                        confirmDialog.dismiss();
                        handleRecallConfirm();
                    }
                });

            } else {
                handleRecallConfirm();
            }
        } else if (title.equals(CommonUtil.getString(R.string.Multiple))) {
            // Posts a MessageShowEvent carrying true and this message to its subscribers. The menu
            // itself changes no state here.
            LiveEventBus.get(MessageShowEvent.class).post(new MessageShowEvent(true, message));
        } else if (title.equals(CommonUtil.getString(R.string.collection))) {

        }
    }

    /**
     * Reached either directly or from the first-time confirm dialog, after that dialog has been
     * dismissed.
     */
    public void handleRecallConfirm() {
        // 撤回消息
        ChatUtil.INSTANCE.sendMessage(message);
    }
}
