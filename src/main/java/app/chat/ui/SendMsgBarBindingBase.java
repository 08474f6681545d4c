/*
 * Abstract send-bar binding that keeps the bar root, plus button, send button and emoji text field
 * as public fields. Its static helpers obtain the binding for an existing view of the
 * layout_sendmsgbar layout.
 */
package app.chat.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;
import com.yy.imui.chat.widget.audio.AudioRecordButton;

import org.nicky.libeasyemoji.emojicon.EmojiconEditText;

public abstract class SendMsgBarBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout sendBar;
    @NonNull
    public final ImageView plusButton;
    @NonNull
    public final TextView sendButton;
    @NonNull
    public final EmojiconEditText sendEditText;

    public SendMsgBarBindingBase(Object bindingComponent, View root, int localFieldCount
        , CheckBox inputboxEmoji, LinearLayout sendBar, ImageView plusButton, TextView sendButton
        , EmojiconEditText sendEditText, AudioRecordButton sendVoiceBtn, ImageView voiceTextSwitchIv) {
        super(bindingComponent, root, localFieldCount);
        this.sendBar = sendBar;
        this.plusButton = plusButton;
        this.sendButton = sendButton;
        this.sendEditText = sendEditText;
    }

    /**
     * Uses the app-wide default DataBindingComponent, which is null unless one has been set.
     */
    @NonNull
    public static SendMsgBarBindingBase inflate(@NonNull View view) {
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Despite the name, this inflates nothing: it binds an already inflated view through
     * ViewDataBinding.bind with the layout ID, then casts the result, so a binding of another
     * class throws ClassCastException.
     */
    @NonNull
    @Deprecated
    public static SendMsgBarBindingBase inflate(@NonNull View view, @Nullable Object component) {
        return (SendMsgBarBindingBase)ViewDataBinding.bind(
            component, view, R.layout.layout_sendmsgbar);
    }

}
