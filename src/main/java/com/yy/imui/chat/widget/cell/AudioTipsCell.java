/*
 * Dismissable banner that tells which audio play mode is active. The constructor inflates the
 * layout into this vertical LinearLayout, keeps the text and icon views, and sends taps on the
 * close icon to a callback set afterwards with setOnCloseCallBack.
 */
package com.yy.imui.chat.widget.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uupet.R;

import app.dialog2.DimenUtils;
import app.util2.CommonUtil;

public class AudioTipsCell extends LinearLayout {


    public TextView tipsText;

    public ImageView iconView;

    public AudioTipsCell.CloseCallback closeCallback;

    public AudioTipsCell(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        // The layout is inflated without a parent, so the match-parent and wrap-content params
        // given to addView below decide its size.
        View view = LayoutInflater.from(context).inflate(R.layout.cell_audio_tips, null);
        addView(view, DimenUtils.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tipsText = view.findViewById(R.id.tv_audio_tips);
        iconView = view.findViewById(R.id.img_audio_tips_icon);
        ImageView mClose = view.findViewById(R.id.img_audio_tips_close);
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener calls the field directly, so setOnCloseCallBack has to be called
                // before the close icon can be tapped.
                closeCallback.onClose();
            }
        });
    }

    /**
     * true picks the tips-A string with the ear icon, and false picks the tips-B string with the
     * speaker icon.
     */
    public void setData(boolean type) {
        if(type){
            tipsText.setText(CommonUtil.getString(R.string.audioPlaymodeTipsA));
            iconView.setImageResource(R.drawable.ic_audio_erduo);
        }else {
            tipsText.setText(CommonUtil.getString(R.string.audioPlaymodeTipsB));
            iconView.setImageResource(R.drawable.ic_audio_speak);
        }
    }

    public void setOnCloseCallBack(AudioTipsCell.CloseCallback onCloseCallBack) {
        this.closeCallback = onCloseCallBack;
    }

    public interface CloseCallback {
        void onClose();
    }
}
