/*
 * Bottom sheet listing a pet's voices in a grid five columns wide, with a trailing empty voice
 * acting as an add button while fewer than five are held. showWithVoices copies the caller's
 * voices before showing, and initView appends the add cell and attaches a GenericAdapter whose
 * cells VoiceItemBinder fills. The binder, its click handlers and VoicePlayCallback read voices,
 * addItemShown and playing back from this dialog, and VoicePlayCallback keeps its pending reset in
 * playReset. Views are found through an id-keyed cache that onDestroyView empties.
 */
package app.voice.dialog;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uupet.R;
import com.yy.eco.model.http.bean.NetworkResponse;

import app.ui.list.GenericAdapter;
import app.dialog.BottomDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AudioRecordDialog extends BottomDialogFragment {

    /**
     * Serves both as the limit below which the add cell appears and as the grid's span count.
     */
    public final int maxVoices = 5;

    public long petId;
    public ArrayList<NetworkResponse.Entity.Voice> voices;

    public final long getPetId() {
        return petId;
    }

    public boolean addItemShown;

    public final ArrayList<NetworkResponse.Entity.Voice> getVoices() {
        return voices;
    }

    public final boolean isAddItemShown() {
        return addItemShown;
    }

    public final boolean isPlaying() {
        return playing;
    }

    public final void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean playing;
    /** Puts the grid back to idle when the playing voice's length has elapsed. */
    public Runnable playReset;

    public AudioRecordDialog(long petId) {
        super();
        this.petId = petId;
        this.voices = new ArrayList<>();
    }

    /**
     * Appends to the list made in the constructor instead of replacing it; a null list shows the
     * dialog with only the add cell.
     */
    public final void showWithVoices(FragmentManager manager, List<? extends NetworkResponse.Entity.Voice> voices) {
        if (voices != null) {
            this.voices.addAll(voices);
        }
        show(manager, "AudioRecordDialog");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_audio_record;
    }


    @Override
    public void initView() {
        // 未满时在末尾追加一个空项，作为“添加”按钮
        if (voices.size() < maxVoices) {
            addItemShown = true;
            voices.add(new NetworkResponse.Entity.Voice());
        }
        RecyclerView recyclerView = (RecyclerView) getViewById(R.id.recycler_view);

        // With four voices plus the add cell, the five cells fill exactly one row of five.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), maxVoices));
        RecyclerView recyclerView2 = (RecyclerView) getViewById(R.id.recycler_view);

        GenericAdapter.Builder<NetworkResponse.Entity.Voice> builder = new GenericAdapter.Builder<>(recyclerView2);
        builder.items(voices);
        builder.layoutId(R.layout.item_audio_record);
        builder.itemBinder(new VoiceItemBinder(this));
        builder.build();
    }

    //--- view cache

    public HashMap viewCache;

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null while the fragment has no view. A missing id is cached as null and looked up
     * again on the next call.
     */
    public View getViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
