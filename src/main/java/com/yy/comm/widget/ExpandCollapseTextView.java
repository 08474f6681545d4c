/*
 * Text view that shows long text cut down to collapseMaxLines lines with a trailing blue "展开"
 * link. Tapping the link shows the full text followed by a "收起" link. setOriginalText is the entry
 * point: it sets the full text and collapses once on the next pre-draw, when a Layout exists.
 * After that, collapse and expand call each other through clickable spans.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.yy.comm.R;

/**
 * description：实现“展开／收起”效果
 */
public class ExpandCollapseTextView extends AppCompatTextView {

        public String expandText = "展开";
    public String collapseText = "收起";
    /**
     * The full text that expand rebuilds from. collapse instead works on whatever text is
     * currently displayed.
     */
    public String originalText;
    public int collapseMaxLines = 2;

    public ExpandCollapseTextView(Context context) {
        this(context, null);
    }

    public ExpandCollapseTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandCollapseTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The new value applies on the next collapse. collapse uses maxLines - 1 as a line index, so
     * the value needs to be at least 1.
     */
    public void setCollapseMaxLines(int maxLines) {
        this.collapseMaxLines = maxLines;
    }

    public void setOriginalText(String originalText) {
        this.originalText = originalText;
        setText(originalText);
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself so it runs only once. Returning false cancels this
                // frame, so the uncollapsed text is not drawn before collapse replaces it.
                getViewTreeObserver().removeOnPreDrawListener(this);
                collapse();
                return false;
            }
        });
    }

    public final void collapse() {
        CharSequence text = getText();
        // The width available to the text, inside the compound paddings. The ellipsis is measured
        // against it.
        final int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        TextPaint paint = getPaint();
        // getLayout is available only after layout, which is why collapse is first run from the
        // pre-draw callback.
        Layout layout = getLayout();
        final int lineCount = layout.getLineCount();
        // Text that fits within the limit is left unchanged, with no link.
        if (lineCount > collapseMaxLines) {
            // Lines before the last kept line are copied whole. The last kept line is shortened
            // with an ellipsis so the link fits. Example: a 600 px width with a 60 px link leaves
            // 540 px for that line.
            int lineStart = layout.getLineStart(collapseMaxLines - 1);
            int lineEnd = layout.getLineVisibleEnd(collapseMaxLines - 1);
            CharSequence substring = text.subSequence(lineStart, lineEnd);
            float expandWidth = paint.measureText(expandText);
            float visibleWidth = width - expandWidth;
            CharSequence ellipsize = TextUtils.ellipsize(substring, paint, visibleWidth, TextUtils.TruncateAt.END);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    expand();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.blue_details));
                }
            };
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(text.subSequence(0, lineStart));
            stringBuilder.append(ellipsize);
            stringBuilder.append(expandText);
            // The span covers only the appended link characters, so only they respond to taps.
            stringBuilder.setSpan(clickableSpan, stringBuilder.length() - expandText.length(), stringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the clickable span gets no touch events.
            setMovementMethod(LinkMovementMethod.getInstance());
            setText(stringBuilder);

        }
    }

    /**
     * This rebuilds from originalText, not from the displayed text, so the ellipsis and link added
     * by collapse do not carry over.
     */
    public final void expand() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                collapse();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blue_details));
            }
        };
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(originalText);
        stringBuilder.append(collapseText);
        stringBuilder.setSpan(clickableSpan, stringBuilder.length() - collapseText.length(), stringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(stringBuilder);
    }
}
