/*
 * Chat bubble for a voice message. It shows a looping volume animation and the clip length, starts
 * a download when the local file is missing, and toggles playback through VoiceManager on tap.
 * setData rebuilds the audio info from the message's serialized media and hands any download to
 * AudioDownloadListener. onContentClick chooses earpiece or speaker from the audio_mode
 * preference, wraps the file in a VoiceTask and passes it to VoiceManager together with this cell.
 * needPlay and playingMessage are set on each tap and read by the task's callbacks, which chain to
 * the next unread clip through ChatActivity and mark the finished one read.
 */
package com.yy.imui.chat.widget.cell;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.imm.bean.LMessage;
import com.yy.imm.bean.LocalRPC;
import com.yy.imm.bean.SGMediaObject;
import com.yy.imm.bean.SGMediaStore;
import com.uupet.R;
import com.yy.imui.chat.ChatActivity;

import app.util2.FileUtils;
import app.util2.PrefUtils;
import app.im.feature.dialog.audio.AudioHelper;
import app.key.OssService;
import com.yy.comm.utils.DownloaderManager;
import app.media.voice.PlayCallback;
import app.media.voice.PlayerError;
import app.media.voice.VoiceManager;
import app.media.voice.VoiceTask;
import app.controller.SessionManager;

public class ChatAudioCell extends ChatMsgCellWrapper {

    /**
     * The constructor adds four frames at 300 ms each, so one full cycle lasts 1.2 s.
     */
    public AnimationDrawable animation;

    /**
     * Set to true only for an incoming clip with readState 2, and read in canPlay.
     */
    public boolean needPlay; //是否可以连续播放
    public Context context2;
    public LMessage playingMessage; //播放中的消息


    public void startAnimation() {
        animation.start();
    }

    public void stopAnimation() {
        animation.stop();
        // Selecting frame 0 again leaves the icon on its first frame instead of wherever the
        // animation stopped.
        animation.selectDrawable(0);
    }

    @Override
    public void onContentClick(final Context context, final int position, final LMessage currentMessage) {
        // Returns early while the file can't be opened yet, for example while the download started
        // in setData is still running.
        String path = AudioHelper.prepare(currentMessage);
        if (!FileUtils.canOpen(path)) {
            return;
        }

        // A second tap on the clip that is playing stops it by resetting the player; it does not
        // restart the clip.
        if (VoiceManager.getInstance().isPlaying(currentMessage.dialogId)) {
            VoiceManager.getInstance().reset();
            return;
        }
        // With audio_mode on, the tips banner is shown and output moves to the earpiece unless the
        // player already reports MODE_IN_COMMUNICATION. With audio_mode off, the speaker is chosen
        // only when the player state is 0.
        if (PrefUtils.getBoolean(context2, "audio_mode", false)) {
            ((ChatActivity) context2).showAudioTips(true);
            if (AudioManager.MODE_IN_COMMUNICATION != VoiceManager.getInstance().state) {
                VoiceManager.getInstance().useEarpieceSilent();
            }
        } else {
            if (0 == VoiceManager.getInstance().state) {
                VoiceManager.getInstance().useSpeaker();
            }

        }

        // This is null when the message has no media flag. Nothing plays then, although the output
        // mode above has already been switched.
        final LocalRPC.LAudio audioObject = buildAudioInfo(currentMessage);

        if (null == audioObject) {
            return;
        }

        // Only an incoming clip with readState 2 turns chaining on. Tapping your own clip, or one
        // with any other readState (onFinish below writes 1), clears chaining, so no next clip
        // follows.
        if (!currentMessage.isOut && currentMessage.readState == 2) {
            needPlay = true;
            playingMessage = currentMessage;
        } else {
            needPlay = false;
            playingMessage = null;//不需要再播放下一条
        }

        // The task carries the dialog id, the local id, the file path, the key from the media
        // object and the list position. canPlay uses the position to look for the next unread
        // clip.
        VoiceTask task = new VoiceTask();
        task.setMessageId(currentMessage.dialogId);
        task.setLocalMessageId(currentMessage.localId);
        task.setUrl(path);
        task.setEncryptKey(audioObject.audio.encryptKey);
        task.setPosition(position);

        task.setListener(new PlayCallback() {
            @Override
            public boolean canPlay(VoiceTask task) {
                VoiceManager.getInstance().stopCellPlayback();
                if (needPlay) {
                    ChatActivity activity = (ChatActivity) ChatAudioCell.this.context2;
                    return activity.playNextUnreadAudio(task.getPosition());
                }
                return false;
            }

            @Override
            public void onError(VoiceTask task, PlayerError error) {
                VoiceManager.getInstance().stopCellPlayback();
            }

            @Override
            public void onFinish(VoiceTask task) {
                // Only the tapped incoming clip that had readState 2 is recorded. Writing
                // readState 1 and notifying the observer means a later tap on it won't chain.
                if (playingMessage != null) {
                    playingMessage.readState = 1;
                    SessionManager.getInstance().getObserver().updateMessage(playingMessage);
                }
            }
        });
        VoiceManager.getInstance().play(task, this);
    }

    /**
     * Deserializes the message's media into an Audio object on every call, casting the result to
     * the audio type. Returns null when mediaFlag is off.
     */
    public final LocalRPC.LAudio buildAudioInfo(final LMessage message) {
        if (!message.mediaFlag) {
            return null;
        }
        SGMediaObject.Audio audio = (SGMediaObject.Audio) SGMediaStore.Instance().SGdeserialize(message.mediaConstructor, message.mediaAttribute, false);
        LocalRPC.LAudio mAudio = new LocalRPC.LAudio();
        mAudio.msgLocalId = message.localId;
        mAudio.audio = audio;
        mAudio.dialogId = message.dialogId;
        return mAudio;
    }

    public TextView lengthView;

    public ChatAudioCell(Context context) {
        super(context);
        this.context2 = context;
        LinearLayout layout = new LinearLayout(context);
        ImageView iconView = new ImageView(context);
        animation = new AnimationDrawable();
        // The four volume icons, 300 ms each, make up the playback indicator.
        for (int frame : new int[]{R.drawable.ic_vol_1, R.drawable.ic_vol_2, R.drawable.ic_vol_3, R.drawable.ic_vol_4}) {
            animation.addFrame(context.getDrawable(frame), 300);
        }
        iconView.setImageDrawable(animation);
        lengthView = new TextView(context);
        // addView(View, int, int) takes raw layout sizes, so the icon is 48 by 48 pixels.
        layout.addView(iconView, 48, 48);
        layout.addView(lengthView);
        cellViews.getContentLayout().addView(layout);
    }

    @Override
    public void setData(int position, LMessage message, boolean groupChat) {
        super.setData(position, message, groupChat);
        LocalRPC.LAudio audioInfo = buildAudioInfo(message);
        // A length of 5 shows as 5".
        lengthView.setText(audioInfo.audio.length + "\"");
        // A stored clip that isn't here yet is downloaded from object storage.
        String path = AudioHelper.prepare(message);
        // A null path starts no download, and a file that can already be opened is reused. When
        // the download ends, the listener writes state 1 or 2 back into the message.
        if (path != null && !FileUtils.canOpen(path)) {
            DownloaderManager.getInstance().download(OssService.getInstance().resolveObjectUrl(audioInfo.audio.audioObjectKey), path,
                    new AudioDownloadListener(this, message));
        }
    }
}
