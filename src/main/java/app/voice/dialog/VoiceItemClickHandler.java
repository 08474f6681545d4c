/*
 * Handles a tap on a grid cell. On the add cell it opens AudioRecordFragment with the pet id and
 * the voices as JSON, then dismisses the dialog. On a voice cell it asks PetApi to start or stop
 * that voice on the device. The response is observed on the main thread and passed to
 * VoicePlayCallback, which updates the flags and redraws the grid.
 */
package app.voice.dialog;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.yy.comm.base.CommonActivity;
import com.yy.eco.model.http.bean.NetworkResponse;

import app.util2.LambdaObserver;
import app.pet.api.PetApi;
import app.pet.map.AudioRecordFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VoiceItemClickHandler extends Lambda implements Function1 {

    public final VoiceItemBinder voiceItemBinder;
    public final int position;
    public final NetworkResponse.Entity.Voice itemData;

    public final void onItemClick(final View it) {
        // Same add-cell test as the binder uses, applied to the position captured when the cell
        // was bound.
        if (voiceItemBinder.audioRecordDialog.isAddItemShown() && voiceItemBinder.audioRecordDialog.getVoices().size() - 1 == position) {

            // 传给录音页的列表不含末尾的“添加”项
            Bundle bundle = new Bundle();
            bundle.putLong("petId", voiceItemBinder.audioRecordDialog.getPetId());
            // Four entries with the add cell shown become subList(0, 3), the three real voices,
            // which are serialized at once.
            bundle.putString("voices", JSON.toJSONString(voiceItemBinder.audioRecordDialog.isAddItemShown() ? voiceItemBinder.audioRecordDialog.getVoices().subList(0, voiceItemBinder.audioRecordDialog.getVoices().size() - 1) : voiceItemBinder.audioRecordDialog.getVoices()));

            CommonActivity.startFragmentActivity(voiceItemBinder.audioRecordDialog.getContext(), AudioRecordFragment.class, bundle);

            voiceItemBinder.audioRecordDialog.dismissDialog();

        } else {

            // Sends 0 to stop a voice that is on and 1 to start one that is off. The local on flag
            // changes only after a successful response, in VoicePlayCallback.
            PetApi.playVoiceOnDevice(itemData.petId, itemData.on ? 0 : 1, itemData.voiceId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LambdaObserver(new VoicePlayCallback<>(this)));
        }
    }

    @Override
    public Object invoke(Object obj) {
        onItemClick((View) obj);
        return Unit.INSTANCE;
    }

    /**
     * i is the adapter position at bind time, not looked up again on click.
     */
    public VoiceItemClickHandler(VoiceItemBinder voiceItemBinder, int i, NetworkResponse.Entity.Voice voice) {
        super(1);
        this.voiceItemBinder = voiceItemBinder;
        this.position = i;
        this.itemData = voice;
    }
}
