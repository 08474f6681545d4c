/*
 * Returns a SpannableString with a colour span on each regex match. When onClick is not null, each
 * match also gets a ClickableSpan over the same range that forwards to onClick.
 */
package app.util2;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Colours every match of a pattern in a text; with a listener the matches are also clickable.
 */
public class TextHighlighter {
    public static CharSequence highlight(String text, String regex, int color, View.OnClickListener onClick) {
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find()) {
            spannable.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (onClick != null) {
                // Every match shares one listener and receives the clicked widget, so the listener
                // can't tell which match was tapped. Clicks only fire when the TextView has a
                // movement method such as LinkMovementMethod.
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        onClick.onClick(widget);
                    }
                }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
