/*
 * Binds one grid cell of AudioRecordDialog; GenericAdapter calls invoke with the cell view, its
 * voice and its position. When the add cell is shown, the last position gets the add icon and
 * label. Other cells show the voice name and one of three icons chosen from the voice's on flag
 * and the dialog's playing flag. Every bind attaches a new VoiceItemClickHandler holding that
 * position and voice.
 */
package app.voice.dialog;

import android.view.View;
import android.widget.ImageView;

import com.uupet.R;
import com.yy.eco.model.http.bean.NetworkResponse;

import app.ui.binding.ImageTextBinding;
import app.base.ui.FragmentExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class VoiceItemBinder extends Lambda implements Function3 {
    public final AudioRecordDialog audioRecordDialog;

    public final void bindItem(View itemView, NetworkResponse.Entity.Voice itemData, int position) {
        ImageTextBinding binding = ImageTextBinding.bind(itemView);

        // 最后一项是“添加”按钮
        if (audioRecordDialog.isAddItemShown() && (audioRecordDialog.getVoices().size() - 1 == position)) {
            binding.image.setImageResource(R.drawable.ic_add_sound);
            binding.text.setText(audioRecordDialog.getString(R.string.add));

        } else {
            binding.text.setText(itemData.name);
            // Checked first, so the playing voice shows as playing while every other voice shows
            // as disabled during playback.
            if (itemData.on) {
                binding.image.setImageResource(R.drawable.ic_audio_playing);
            } else {
                if (audioRecordDialog.isPlaying()) {
                    binding.image.setImageResource(R.drawable.ic_audio_disable);
                } else {
                    binding.image.setImageResource(R.drawable.ic_sound);
                }
            }
        }

        ImageView imageView = binding.image;
        FragmentExtKt.setDebouncedClickListener(imageView, new VoiceItemClickHandler(this, position, itemData));
    }

    public VoiceItemBinder(AudioRecordDialog audioRecordDialog) {
        super(3);
        this.audioRecordDialog = audioRecordDialog;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        bindItem((View) obj, (NetworkResponse.Entity.Voice) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }
}
