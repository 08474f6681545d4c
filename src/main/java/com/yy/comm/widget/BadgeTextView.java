/*
 * Shows a centred count badge that hides itself at zero, can show as a dot with no text, and can
 * cap numbers above 99. The dot and cap flags are read from XML attributes once, in the
 * constructor. A text watcher applies those flags after every text change, including changes made
 * by setNum. setNum drives both the text and the visibility.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.yy.comm.R;

/**
 * 徽章控件
 */
public class BadgeTextView extends AppCompatTextView {

        /**
         * When true, any non-empty text is cleared and the view is shown, so only the badge
         * background appears.
         */
        public boolean dot = false;
    public boolean max99 = false;

    public BadgeTextView(@NonNull Context context) {
        this(context, null);
    }

    public BadgeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        // attrs is null when the one-argument constructor is used, and then both flags keep their
        // false defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BadgeTextView);
        dot = typedArray.getBoolean(R.styleable.BadgeTextView_badge_isDot, false);
        max99 = typedArray.getBoolean(R.styleable.BadgeTextView_badge_max_99, false);
        typedArray.recycle();

        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text re-enters this callback with empty text, which matches neither
                // branch, so the recursion stops after one step.
                if (dot && !TextUtils.isEmpty(s)) {
                    setText("");
                    setVisibility(VISIBLE);
                } else {
                    // The isEmpty check matters because isDigitsOnly accepts an empty string and
                    // parseInt would then throw. Example: text "150" with max99 leads to
                    // setNum(99), which sets "99". The re-entry with "99" fails the > 99 test, so
                    // the chain stops there.
                    if (!TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s) && max99 && Integer.parseInt(s.toString()) > 99) {
                        setNum(99);
                    }
                }
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width size is used, whatever the mode, so the badge becomes a width-by-width
        // square and the height spec is ignored.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width > 0) {
            setMeasuredDimension(width, width);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Zero hides the view, and any other value, negatives included, shows it. In dot mode the
     * existing text is left as it is.
     */
    public void setNum(int num) {
        if (num == 0) {
            setVisibility(GONE);
        } else {
            if (!dot) {
                // This goes through the text watcher, so 120 is shown as 99 when max99 is set.
                setText(num + "");
            }
            setVisibility(VISIBLE);
        }
    }
}
