/*
 * Base chat message cell. The constructor inflates cell_chat_base_out through data binding, wraps
 * it in ChatCellViews, and makes this cell the click and long-click listener of the text content
 * view and the content layout, and the click listener of the status view. setData stores the
 * position, message and chat type, then draws the bubble from sendState for outgoing messages and
 * receiveState for incoming ones. Taps are filtered through CommonUtil.isFastClick and routed by
 * the view that was hit: the text content view opens the sender's profile, the content layout
 * calls the onContentClick hook, and the status view calls resend. Subclasses add their own views
 * to getContentLayout() and override the hook.
 */
package com.yy.imui.chat.widget.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.imm.bean.GroupMember;
import com.yy.imm.bean.LMessage;
import com.yy.imm.bean.LocalRPC;
import com.yy.imui.R;
import com.yy.imui.chat.widget.cell.interfaces.MsgBaseCell;

import app.dialog3.DialogEvent;
import app.util2.CommonUtil;
import app.chat.menu.SelectableViewHolder;
import app.chat.cell.views.CellViews;
import app.chat.cell.views.ChatCellViews;
import app.chat.ui.ChatCellBinding;
import app.contact.ui.ContactInfoFragment;
import contact.model.ContactManager;
import app.chat.ChatUtil;
import app.chat.DialogManager;
import message.util.MessageDeleter;
import app.controller.SessionManager;

public abstract class ChatMsgCellWrapper extends MsgBaseCell implements View.OnClickListener, View.OnLongClickListener {

    public int maxWidth;
    public LMessage message;
    public CellViews cellViews;
    public boolean groupChat;
    public Context context;
    public int position;

    public ChatMsgCellWrapper(final Context context) {
        super(context);
        this.context = context;
        // Has to run before the setMaxWidth call at the end of the constructor, which passes this
        // value to the views.
        calculateMaxWidth(context);
        ChatCellBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.cell_chat_base_out, this, true);
        cellViews = new ChatCellViews(context, binding);
        cellViews.getTextContentView().setOnClickListener(this);
        cellViews.getTextContentView().setOnLongClickListener(this);
        cellViews.getContentLayout().setOnClickListener(this);
        cellViews.getContentLayout().setOnLongClickListener(this);
        cellViews.getStatusView().setOnClickListener(this);
        setMaxWidth(maxWidth);
    }

    @Override
    public void setData(int position, LMessage message, boolean groupChat) {
        this.position = position;
        this.message = message;
        this.groupChat = groupChat;
        // messageId, a field from the base class, gets the dialog id.
        this.messageId = message.dialogId;
        ((ChatCellViews) cellViews).bind(message);
        // The views are bound before updateState, which reads the message field set above.
        updateState(message.isOut ? message.sendState : message.receiveState);
    }
    /**
     * 计算聊天内容最大宽度
     */
    public void calculateMaxWidth(Context context) {
        // The result is truncated; for example, 1080 × 0.6 gives 648 px.
        maxWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.6);
    }

    @Override
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        ((SelectableViewHolder) this.cellViews).setMaxWidth2(maxWidth);
    }

    public int getCellMaxWidth() {
        return maxWidth;
    }

    @Override
    public void setContentBackgroundColor(int color) {
        ((SelectableViewHolder) this.cellViews).setBackgroundColor2(color);
    }

    @Override
    public void setContentBackgroundResource(int resource) {
        ((SelectableViewHolder) this.cellViews).setBackgroundRes(resource);
    }

    public final void openUserProfile(long dialogId, long uin) {
        DialogManager.getInstance().getUser(uin);
        // Private chats take the member from DialogManager.getMember. Group chats look it up in
        // the cached group detail and pass null when no detail is cached.
        if (!groupChat) {
            ChatUtil chatUtil = ChatUtil.INSTANCE;
            chatUtil.buildChatArgs(dialogId, uin, DialogManager.getInstance().getMember(dialogId, uin));
            ContactInfoFragment.launcher.launch(context, uin);
            return;
        }
        LocalRPC.LGroupChatDialogDetail dialogDetail = (LocalRPC.LGroupChatDialogDetail) DialogManager.getInstance().getChatDetail(dialogId);
        GroupMember member = null;
        if (null != dialogDetail) {
            member = dialogDetail.members.get(uin);
        }
        ChatUtil.INSTANCE.buildChatArgs(dialogId, uin, member);
        ContactInfoFragment.launcher.launch(context, uin);
    }

    public void onAvatarClick(Context context, int position, LMessage message) {
        ContactManager.getInstance().isFriend(message.srcUin);
        openUserProfile(message.dialogId, message.srcUin);
    }

    /**
     * Private chats post event 3 with the message (the chat shows its menu). Group chats post it
     * with the sender's member, or post nothing when no detail is cached. The long press is always
     * consumed.
     */
    public boolean onContentLongClick(LMessage message) {
        GroupMember members;
        if (!groupChat) {
            LiveEventBus.get(DialogEvent.class).post(new DialogEvent(message.dialogId, 3, message));
            return true;
        }
        LocalRPC.LGroupChatDialogDetail dialogDetail = (LocalRPC.LGroupChatDialogDetail) DialogManager.getInstance().getChatDetail(message.dialogId);
        if (null != dialogDetail) {
            members = dialogDetail.members.get(message.srcUin);
            LiveEventBus.get(DialogEvent.class).post(new DialogEvent(message.dialogId, 3, members));
        }
        return true;
    }

    public void onContentClick(Context context, int position, LMessage message) {
    }

    @Override
    public void onClick(View view) {
        // Every tap is dropped while CommonUtil.isFastClick returns true.
        if (!CommonUtil.isFastClick()) {
            if (view == this.cellViews.getTextContentView()) {
                onAvatarClick(context, position, message);
            } else if (view == this.cellViews.getContentLayout()) {
                // Incoming content opens only in receive state 1, the value written after a
                // finished download or decode.
                if (this.isOutgoing(message) || message.receiveState == 1) {
                    onContentClick(context, position, message);
                }

            } else if (view == this.cellViews.getStatusView()) {
                // The status view reaches resend for outgoing messages and for incoming ones not
                // in state 3. resend itself acts only on state 2.
                if (this.isOutgoing(message) || message.receiveState != 3) {
                    resend(message);
                }

            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // The content layout's long press gives haptic feedback, then goes where the avatar's does.
        if (view == cellViews.getTextContentView()) {
            return onContentLongClick(message);
        } else if (view == cellViews.getContentLayout()) {
            CommonUtil.handleLongPress(view);
            return onContentLongClick(message);
        }
        return false;
    }

    /**
     * Outgoing messages in send state 2 are passed to MessageDeleter. Incoming messages in receive
     * state 2 move to state 3, post DialogEvent type 2 and notify the observer. State 3 then stops
     * later status taps from repeating this.
     */
    public void resend(final LMessage message) {
        if (message != null && isOutgoing(message) && message.sendState == 2) {
            //信息发送失败，重新发送
            MessageDeleter.getInstance().deleteMessage(message);
        } else if (message != null && !isOutgoing(message) && message.receiveState == 2) {
            message.receiveState = 3;
            LiveEventBus
                    .get(DialogEvent.class)
                    .post(new DialogEvent(message.dialogId, 2, message));
            SessionManager.getInstance().getObserver().updateMessage(message);
        }
    }


    public boolean isOutgoing(LMessage msg) {
        return msg.isOut;
    }

    /**
     * Bubble changes must happen on the UI thread, and download and decode callbacks may call this
     * from another thread. The work is posted in that case, and the runnable reads the message
     * field when it runs, not when it was posted.
     */
    public void updateState(final int state) {
        if (isMainThread()) {
            cellViews.setBubbleStyle(state);
            ((SelectableViewHolder) this.cellViews).updateMode(message);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    cellViews.setBubbleStyle(state);
                    ((SelectableViewHolder) cellViews).updateMode(message);
                }
            });
        }
    }

}
