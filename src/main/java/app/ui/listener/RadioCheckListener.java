/*
 * Forwards each checked change to the callback with source id 2, the group and the checked id. The
 * callback must be a CommentEditBinding, because it is cast to one on every event.
 */
package app.ui.listener;

import android.widget.RadioGroup;

import app.ui.binding2.CommentEditBinding;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final RadioCheckedCallback callback;


    public RadioCheckListener(RadioCheckedCallback callback, int sourceId) {
        this.callback = callback;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ((CommentEditBinding) callback).onRadioChecked(2, radioGroup, checkedId);

    }

    public interface RadioCheckedCallback {
    }
}
