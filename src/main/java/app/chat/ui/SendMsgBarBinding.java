/*
 * Binds the send-message bar layout: a voice/text switch, text input, voice record button, emoji
 * checkbox, plus button and send button, all found by ID. The constructor maps seven slots and
 * passes all of them, root included, to SendMsgBarBindingBase, which stores the root as sendBar.
 * It keeps no root field of its own, and a lock-guarded dirty flag tracks rebinding.
 */
package app.chat.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;
import com.yy.imui.chat.widget.audio.AudioRecordButton;

import org.nicky.libeasyemoji.emojicon.EmojiconEditText;

import androidx.databinding.DataBindingComponent;

public class SendMsgBarBinding extends SendMsgBarBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.voice_text_switch_iv, 1);
        sViewsWithIds.put(R.id.send_edt, 2);
        sViewsWithIds.put(R.id.send_voice_btn, 3);
        sViewsWithIds.put(R.id.inputbox_emoji, 4);
        sViewsWithIds.put(R.id.plus_iv, 5);
        sViewsWithIds.put(R.id.send_btn, 6);
    }

    public SendMsgBarBinding(DataBindingComponent b, View root) {
        // Seven slots: the root at index 0 plus the six IDs in the table.
        this(b, root, ViewDataBinding.mapBindings(b, root, 7, null, sViewsWithIds));
    }

    public SendMsgBarBinding(DataBindingComponent b, View root, Object[] bindings) {
        // Slot 0, the root LinearLayout, goes in as the sendBar argument; the other slots follow
        // the base parameter order, starting with slot 4 (inputbox_emoji).
        super(b, root, 0
                , (CheckBox) bindings[4]
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[5]
                , (TextView) bindings[6]
                , (EmojiconEditText) bindings[2]
                , (AudioRecordButton) bindings[3]
                , (ImageView) bindings[1]
        );
        // The base constructor assigns sendBar, so it is non-null here only because super has
        // already run.
        this.sendBar.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
