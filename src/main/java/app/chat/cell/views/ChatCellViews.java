package app.chat.cell.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.uupet.R;
import com.yy.comm.widget.WidthLimitFrameLayout;
import com.yy.imm.bean.LMessage;
import com.yy.imui.chat.widget.cell.ChatCellRootLayout;

import app.chat.ChatUtil;
import app.chat.DialogManager;
import app.chat.menu.SelectableViewHolder;
import app.chat.ui.ChatCellBinding;
import app.chat.ui.ChatCellBindingImpl;
import app.controller.SessionManager;
import contact.model.data.ContactUser;

/**
 * The views of a message cell (layout cell_chat_base_out): the sender's avatar beside the bubble
 * (the content layout), on the left for a received message and on the right for a sent one; a mark
 * beside the bubble when sending or loading failed; the check mark of multi-select.
 */
public class ChatCellViews extends SelectableViewHolder {

    public final ChatCellBinding binding;

    public ChatCellViews(Context context, ChatCellBinding binding) {
        this.context = context;
        this.binding = binding;
    }

    /** Shows the sender and the side of the message. */
    public void bind(LMessage message) {
        this.message = message;
        LinearLayout row = (LinearLayout) getContentLayout().getParent();
        row.setLayoutDirection(message.isOut ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        getContentLayout().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        getContentLayout().setBackgroundResource(message.isOut ? R.drawable.bg_theme_color_round : R.drawable.bg_chat_bubble_in);
        ContactUser sender = DialogManager.getInstance().getUser(message.isOut
                ? SessionManager.getInstance().getAccount().getUserId() : message.srcUin);
        ChatUtil.INSTANCE.loadAvatar((ImageView) getTextContentView(), sender == null ? null : sender.avatar, R.drawable.ic_default_user);
    }

    @Override
    public ChatCellRootLayout getRootLayout() {
        return ((ChatCellBindingImpl) binding).cellRoot;
    }

    /** The check mark of multi-select. */
    @Override
    public ImageView getAvatarView() {
        return (ImageView) inflated(binding.selectedStub);
    }

    @Override
    public WidthLimitFrameLayout getContentLayout() {
        return binding.chatBaseContainer;
    }

    /** The sender's avatar. */
    @Override
    public View getTextContentView() {
        return inflated(binding.avatarStub);
    }

    @Override
    public View getStatusView() {
        return inflated(binding.stateStub);
    }

    /** state: 1 done, 2 failed (the mark shows), else under way. */
    @Override
    public void setBubbleStyle(int style) {
        ImageView status = (ImageView) getStatusView();
        status.setImageResource(R.drawable.bg_ff6e66_color_circle);
        status.setVisibility(style == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void recycle() {
        if (binding.selectedStub.isInflated()) {
            getAvatarView().setVisibility(View.GONE);
        }
    }

    private static View inflated(androidx.databinding.ViewStubProxy stub) {
        return stub.isInflated() ? stub.getRoot() : stub.getViewStub().inflate();
    }
}
