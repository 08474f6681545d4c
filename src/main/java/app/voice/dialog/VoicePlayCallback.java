/*
 * Handles a play or stop response. Only code 0 changes anything: it flips the tapped voice's on
 * flag, redraws the grid and sets the dialog's playing flag. After a start it posts
 * AdapterRefreshTask to the main thread, delayed by the voice's totalLength. The task is kept in
 * playReset so the next successful response removes it first.
 */
package app.voice.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.uupet.R;
import com.yy.eco.model.http.bean.BaseBean;

import app.util2.EventDispatcher;

import io.reactivex.functions.Consumer;

public final class VoicePlayCallback<T> implements Consumer<BaseBean<Object>> {
    public final VoiceItemClickHandler clickHandler;

    @Override
    public final void accept(BaseBean<Object> baseBean) {

        if (baseBean.code == 0) {
            //成功，就修改状态
            VoiceItemClickHandler handler = VoicePlayCallback.this.clickHandler;
            handler.itemData.on = !handler.itemData.on;

            AudioRecordDialog audioRecordDialog = clickHandler.voiceItemBinder.audioRecordDialog;
            if (audioRecordDialog.getViewById(R.id.recycler_view) != null) {
                RecyclerView recyclerView = (RecyclerView) audioRecordDialog.getViewById(R.id.recycler_view);
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            // A reset still pending from an earlier start no longer applies.
            EventDispatcher.getInstance().removeFromMain(audioRecordDialog.playReset);
            // Reads the flag just flipped, so true means this response started playback.
            if (clickHandler.itemData.on) {
                //标记播放中，按语音时长延时恢复
                clickHandler.voiceItemBinder.audioRecordDialog.setPlaying(true);
                audioRecordDialog.playReset = new AdapterRefreshTask(this);
                // The delay is the voice's totalLength taken as is, so the grid goes back to idle
                // once that length has passed.
                EventDispatcher.getInstance().postToMainDelayed(audioRecordDialog.playReset, clickHandler.itemData.totalLength);
            } else {
                // A stop clears playback at once, and its pending reset was already removed above.
                audioRecordDialog.setPlaying(false);
            }
        }
    }

    public VoicePlayCallback(VoiceItemClickHandler voiceItemClickHandler) {
        this.clickHandler = voiceItemClickHandler;
    }
}
