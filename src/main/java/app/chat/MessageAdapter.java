/*
 * Gives RecyclerView one cell per message: getItemViewType yields each message's display type,
 * createCell turns that type into a cell class, and onBindViewHolder hands the cell its position,
 * message and the chat kind. The list is held by reference, so changes made by its owner show once
 * the adapter is notified.
 */
package app.chat;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.imm.bean.LMessage;
import com.yy.imui.chat.widget.cell.ChatAudioCell;
import com.yy.imui.chat.widget.cell.ChatImageCell;
import com.yy.imui.chat.widget.cell.ChatNotificationAddFriendCell;
import com.yy.imui.chat.widget.cell.ChatTextCell;
import com.yy.imui.chat.widget.cell.ChatUnknownCell;
import com.yy.imui.chat.widget.cell.ChatUnreadMsgCell;
import com.yy.imui.chat.widget.cell.interfaces.MsgBaseCell;
import com.yy.imui.chat.widget.cell.notification.EncryptNotificationCell;
import com.yy.imui.chat.widget.cell.notification.NormalNotificationCell;

import java.util.List;

import message.util.MessageDisplayTypes;

/**
 * The chat screen's list: one cell per message of the screen's list (which the screen changes and
 * then notifies), of the kind the message's display type (MessageDisplayTypes) names.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.CellHolder> {

    public final Context context;
    /**
     * The same list object the caller passed, not a copy; every count, type and bind reads it as
     * it is at that moment.
     */
    public final List<LMessage> messages;
    public final boolean groupChat;

    public MessageAdapter(Context context, List<LMessage> messages, boolean groupChat) {
        this.context = context;
        this.messages = messages;
        this.groupChat = groupChat;
    }

    /** Readies messages that join the list: each one's display type. */
    public void setMessages(List<LMessage> list) {
        for (LMessage message : list) {
            addMessage(message);
        }
    }

    /**
     * Resolves the display type ahead of display; adding the message to the list is left to the
     * list's owner.
     */
    public void addMessage(LMessage message) {
        MessageDisplayTypes.resolveDisplayType(message);
    }

    @Override
    public int getItemViewType(int position) {
        LMessage message = messages.get(position);
        // A displayType of -1 means not yet resolved, in which case the type is worked out from
        // the message on the spot.
        return message.displayType != -1 ? message.displayType : MessageDisplayTypes.resolveDisplayType(message);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @NonNull
    @Override
    public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int displayType) {
        MsgBaseCell cell = createCell(displayType);
        // Each cell spans the list's width and takes its content's height.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CellHolder(cell);
    }

    public MsgBaseCell createCell(int displayType) {
        // Types 100 to 103 share the text cell and 10701 and 10801 the plain notification cell;
        // any type not listed gets ChatUnknownCell, so a new display type still has a cell.
        switch (displayType) {
            case 100:
            case 101:
            case 102:
            case 103:
                return new ChatTextCell(context);
            case 200:
                return new ChatImageCell(context);
            case 300:
                return new ChatAudioCell(context);
            case 10402:
                return new ChatNotificationAddFriendCell(context);
            case 10901:
                return new EncryptNotificationCell(context);
            case 11000:
                return new ChatUnreadMsgCell(context);
            case 10701:
            case 10801:
                return new NormalNotificationCell(context);
            default:
                return new ChatUnknownCell(context);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CellHolder holder, int position) {
        // The cell gets its position along with the message, and groupChat, fixed at construction,
        // is the same for every row.
        holder.cell.setData(position, messages.get(position), groupChat);
    }

    public static class CellHolder extends RecyclerView.ViewHolder {
        public final MsgBaseCell cell;

        public CellHolder(MsgBaseCell cell) {
            super(cell);
            this.cell = cell;
        }
    }
}
