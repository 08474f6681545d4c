/*
 * Shows a non-cancelable dialog during voice recording and switches its icons and hint text as the
 * recording state changes. show() must run first: it builds a fresh Dialog, inflates the layout
 * and binds the three view fields. Each other method does nothing unless that dialog is still
 * showing, and dismiss() drops it, so later updates do nothing until show() runs again.
 */
package app.audiorecord;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.uupet.R;

import app.util2.CommonUtil;

/**
 * 录音的dialog
 */
public class AudioRecordDialog {

    public Context context;
    public Dialog dialog;
    public ImageView icon;
    public ImageView voiceIcon;
    public TextView hintText;

    public AudioRecordDialog(Context context) {
        this.context = context;
    }

    public void show() {
        // Each call builds a new Dialog and rebinds icon, voiceIcon and hintText to the views of
        // that dialog.
        dialog = new Dialog(context, R.style.Theme_audioDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_audiorecord, null);

        dialog.setContentView(view);
        icon = (ImageView) dialog.findViewById(R.id.dialog_icon);
        voiceIcon = (ImageView) dialog.findViewById(R.id.dialog_voice);
        hintText = (TextView) dialog.findViewById(R.id.recorder_dialogtext);

        // Not cancelable, so the back key cannot close it and only dismiss() does.
        dialog.setCancelable(false);
        dialog.show();
    }

    /*
     * 滑动后提示
     */
    public void showUpglide() {
        if (dialog != null && dialog.isShowing()) {
            // Recording state: the volume icon stays visible, so setVolumeLevel changes can be
            // seen.
            icon.setVisibility(View.VISIBLE);
            voiceIcon.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.diglog_audio_icon);
            hintText.setText(R.string.UpglideCancelSend);
        }
    }

    public void updateTalkTime(int time) {
        if (dialog != null && dialog.isShowing()) {
            hintText.setText(String.format(CommonUtil.getString(R.string.YouCanTalk, String.valueOf(time))));
        }
    }

    /**
     * 手指滑到表情外后显示松开手取消的图案
     */
    public void showLoosen() {
        if (dialog != null && dialog.isShowing()) {
            icon.setVisibility(View.VISIBLE);
            // The volume icon is hidden with GONE while the cancel image shows, so volume updates
            // have no visible effect in this state.
            voiceIcon.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.dialog_audio_cancel);
            hintText.setText(R.string.LoosenCancelSend);
        }
    }

    /**
     * 录音时间太短时显示
     */
    public void showTooShort() {
        if (dialog != null && dialog.isShowing()) {
            icon.setVisibility(View.VISIBLE);
            voiceIcon.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.dialog_audio_short);
            hintText.setText(R.string.record_too_short);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Nulling the reference turns every later update call into a no-op.
            dialog = null;
        }
    }

    /**
     * 实时更新音量大小的图片
     *
     * @param level 音量大小
     */
    public void setVolumeLevel(int level) {
        if (dialog != null && dialog.isShowing()) {
            // The drawable is found by name, so level 3 looks up dialog_audio_v3. A level with no
            // such drawable gives id 0.
            int resId = context.getResources().getIdentifier("dialog_audio_v" + level, "drawable", context.getPackageName());
            voiceIcon.setImageResource(resId);
        }
    }
}
