/*
 * Closable strip for a referenced message. It inflates cell_reference_msg into this FrameLayout at
 * full width and vertically centred, and forwards taps on the close icon to a ReferenceCallback
 * set with setOnCallback.
 */
package com.yy.imui.chat.widget.cell;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.imm.bean.LMessage;
import com.yy.imui.R;

import app.dialog2.DimenUtils;

import org.nicky.libeasyemoji.emojicon.EmojiconTextView;

public class ChatReferenceCell extends FrameLayout {

    public ImageView closeButton;
    public ReferenceCallback callback;


    public ChatReferenceCell(Context context) {
        super(context);

        // Inflated with no parent, so the FrameLayout params passed to addView below set the size
        // and gravity.
        View rootView = LayoutInflater.from(context).inflate(R.layout.cell_reference_msg, null);

        ImageView ivIcon = rootView.findViewById(R.id.iv_cell_reference_msg_icon);
        TextView tvTitle = rootView.findViewById(R.id.tv_cell_reference_msg_title);
        EmojiconTextView tvContent = rootView.findViewById(R.id.tv_cell_reference_msg_content);
        ImageView ivContentIcon = rootView.findViewById(R.id.iv_cell_reference_msg_content_icon);
        closeButton = rootView.findViewById(R.id.iv_cell_reference_msg_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, tapping close does nothing.
                if (null != callback) {
                    callback.onClose();
                }
            }
        });
        addView(rootView, DimenUtils.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    public LMessage getMessage() {
        return null;
    }

    public void setOnCallback(ReferenceCallback callback) {
        this.callback = callback;
    }

    public interface ReferenceCallback {
        void onClose();
    }
}
