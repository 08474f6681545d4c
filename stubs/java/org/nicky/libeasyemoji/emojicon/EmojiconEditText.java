// Stand-in for EasyEmoji (com.github.nickyangjun:EasyEmoji, served only by JitPack): the chat's input box. Emoji are
// plain Unicode text here, which the platform's text views draw themselves.
package org.nicky.libeasyemoji.emojicon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EmojiconEditText extends AppCompatEditText {
    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
