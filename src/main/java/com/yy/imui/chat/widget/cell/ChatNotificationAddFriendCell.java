/*
 * Notification cell for a friend-add notice. setData keeps the message's media object as the
 * notification before the base binding runs. A tap opens the user's profile when that user is
 * already a friend, and the new-friend list otherwise. The long-press menu offers only the default
 * delete entry.
 */
package com.yy.imui.chat.widget.cell;

import android.content.Context;

import com.yy.comm.base.CommonActivity;
import com.yy.imm.bean.LMessage;
import com.yy.imui.chat.widget.cell.notification.NotificationBaseCellImpl;
import com.yy.imui.message.notification.NotificationObject;

import app.chat.menu.MessageMenuBuilder;
import app.contact.ui.ContactInfoFragment;
import app.contact.ui.NewFriendListFragment;
import contact.model.ContactManager;

public class ChatNotificationAddFriendCell extends NotificationBaseCellImpl {

    public NotificationObject.AddFriendNotification notification;

    public ChatNotificationAddFriendCell(Context context) {
        super(context);
    }

    @Override
    public void setData(int position, LMessage message, boolean groupChat) {
        // Assigned before super.setData runs, so the field is already set during the base binding.
        notification = (NotificationObject.AddFriendNotification) message.mediaObject;
        super.setData(position, message, groupChat);
    }

    @Override
    public void handleClick(Context context, int position, LMessage message) {
        super.handleClick(context, position, message);
        // The user id comes from the notification saved in setData, so a tap needs a prior bind.
        long userId = notification.userId;
        boolean friend = ContactManager.getInstance().isFriend(userId);
        if (!friend) {
            CommonActivity.startFragmentActivity(context, NewFriendListFragment.class, null);
            return;
        }
        ContactInfoFragment.launcher.launch(context, userId);
    }

    @Override
    public boolean showLongClickMenu(Context context, int position, LMessage message, MessageMenuBuilder builder) {
        builder.addDefaultDelete();
        builder.show();
        // Returning true reports the long press as handled after the menu is shown.
        return true;
    }
}
