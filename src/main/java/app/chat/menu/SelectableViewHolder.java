/*
 * Base for chat cells that take part in multi-select mode. updateMode settles the message's mode
 * through MoreModeUtils, shows the matching check icon in the avatar view and sets how the root
 * layout handles touches. While a cell is selectable, clicks on its root switch the message
 * between NORMAL and SELECTED and keep MoreModeUtils.selectedCount in step.
 */
package app.chat.menu;

import android.content.Context;
import android.view.View;

import com.yy.imm.bean.LMessage;
import com.uupet.R;
import com.yy.imui.chat.ChatActivity;

import app.chat.cell.views.CellViews;
import app.util2.CommonUtil;

public abstract class SelectableViewHolder implements CellViews, View.OnClickListener {

    public Context context;
    public LMessage message;


    public void setMaxWidth2(int maxWidth) {
        getContentLayout().setMaxWidth(maxWidth);
    }

    public void setBackgroundColor2(int color) {
        getContentLayout().setBackgroundColor(color);
    }

    public void setBackgroundRes(int id) {
        getContentLayout().setBackgroundResource(id);
    }

    public void updateMode(LMessage message) {
        // Writing the resolved mode back lets a BAN message that has become selectable show as
        // NORMAL and accept clicks.
        message.moreModeState = MoreModeUtils.resolveMoreMode(message);
        switch (message.moreModeState) {
            case NO:
                // NO and any unlisted state recycle the cell and turn selection off.
                this.recycle();
                disableSelect();
                break;
            case SELECTED:
                getAvatarView().setImageResource(R.drawable.ic_chat_selected);
                enableSelect();
                break;
            case NORMAL:
                getAvatarView().setImageResource(R.drawable.ic_chat_select);
                enableSelect();
                break;
            case BAN:
                getAvatarView().setImageResource(R.drawable.ic_chat_select_ban);
                showBanned();
                break;
            default:
                this.recycle();
                disableSelect();
                break;
        }
    }

    public void enableSelect() {
        getAvatarView().setVisibility(View.VISIBLE);
        // The root layout takes the clicks, so onClick can switch the selection.
        getRootLayout().setInterceptTouchEvent(true);
        getRootLayout().setOnClickListener(this);
    }

    public void disableSelect() {
        getRootLayout().setInterceptTouchEvent(false);
        // Only interception and clickability change here; the avatar's visibility is left as it
        // was.
        getRootLayout().setClickable(false);
    }

    public void showBanned() {
        getAvatarView().setVisibility(View.VISIBLE);
        getRootLayout().setInterceptTouchEvent(true);
        // Banned cells show the ban icon but drop the click listener, so onClick never runs for
        // them.
        getRootLayout().setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        if (v == getRootLayout()) {
            if (message.moreModeState == LMessage.MoreMode.NORMAL) {
                // With 20 already picked, another pick shows the limit notice and leaves the state
                // NORMAL.
                if (MoreModeUtils.isSelectLimitReached()) {
                    ((ChatActivity) context).showOkDialog(null, MoreModeUtils.getRestrictTips(), CommonUtil.getString(R.string.ok), null);
                } else {
                    this.message.moreModeState = LMessage.MoreMode.SELECTED;
                    getAvatarView().setImageResource(R.drawable.ic_chat_selected);
                    MoreModeUtils.selectedCount++;
                }
            } else {
                // Any state other than NORMAL is treated as a deselect here: it becomes NORMAL and
                // the shared count drops by one.
                this.message.moreModeState = LMessage.MoreMode.NORMAL;
                getAvatarView().setImageResource(R.drawable.ic_chat_select);
                MoreModeUtils.selectedCount--;
            }
        }
    }
}
