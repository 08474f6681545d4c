/*
 * Runs on the main thread once a playing voice's length has elapsed, putting the grid back to
 * idle. It clears the dialog's playing flag and the tapped voice's on flag, then redraws every
 * cell so the icons return to normal.
 */
package app.voice.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.uupet.R;

public final class AdapterRefreshTask implements Runnable {
    public final VoicePlayCallback playCallback;

    @Override
    public final void run() {

        VoiceItemClickHandler handler = playCallback.clickHandler;
        handler.voiceItemBinder.audioRecordDialog.setPlaying(false);
        handler.itemData.on = false;

        AudioRecordDialog audioRecordDialog = playCallback.clickHandler.voiceItemBinder.audioRecordDialog;
        // The lookup gives null once the dialog's view is gone, and the redraw is then skipped,
        // but both flags above are still reset.
        if (audioRecordDialog.getViewById(R.id.recycler_view) != null) {
            RecyclerView recyclerView = (RecyclerView) audioRecordDialog.getViewById(R.id.recycler_view);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public AdapterRefreshTask(VoicePlayCallback voicePlayCallback) {
        this.playCallback = voicePlayCallback;
    }
}
