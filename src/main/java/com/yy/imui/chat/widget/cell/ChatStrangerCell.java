/*
 * Tips banner with block and add actions. The constructor inflates the tips layout, keeps the tip
 * text between 50% and 70% of the screen width, and reports taps on the two action areas to a
 * StrangerCallback as one boolean. setData only loads the avatar image, with ic_default_user
 * passed in as well.
 */
package com.yy.imui.chat.widget.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.imui.R;

import app.dialog2.DimenUtils;
import app.util2.CommonUtil;
import app.chat.ChatUtil;

public class ChatStrangerCell extends LinearLayout {

    public ImageView avatarView;
    public StrangerCallback callback;

    public ChatStrangerCell(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.cell_chat_stranger_tips_notification, null);
        addView(rootView, DimenUtils.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvTips = rootView.findViewById(R.id.tv_cell_chat_stranger_tips_text);
        // On a 1080 px screen the text is between 540 and 756 px wide.
        tvTips.setMaxWidth((int) (CommonUtil.getScreenWidth(context)*0.7f));
        tvTips.setMinWidth((int) (CommonUtil.getScreenWidth(context)*0.5f));

        View layoutBlock = rootView.findViewById(R.id.layout_cell_chat_stranger_tips_block);
        View layoutAdd = rootView.findViewById(R.id.layout_cell_chat_stranger_tips_add);
        avatarView = rootView.findViewById(R.id.iv_cell_chat_stranger_avatar);

        // One listener serves both areas: it reports true for block and false for add. Taps before
        // a callback is set are ignored.
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == callback) {
                    return;
                }

                if (layoutBlock == v) {
                    callback.onAction(true);
                } else if (layoutAdd == v) {
                    callback.onAction(false);
                }
            }
        };
        layoutBlock.setOnClickListener(onClickListener);
        layoutAdd.setOnClickListener(onClickListener);
    }

    public void setData(String url) {
        ChatUtil.INSTANCE.loadAvatar(avatarView, url, R.drawable.ic_default_user);
    }

    public void setOnStrangerNotificationCallback(StrangerCallback callback) {
        this.callback = callback;
    }

    public interface StrangerCallback {
        void onAction(boolean isBlock);
    }
}
