/*
 * Builds a settings-style row from an inflated data-binding layout. The row has an optional left
 * icon and a title, then either an editable input or a sub text. On the right it has a text with
 * an optional trailing drawable, plus a badge and a divider. The constructor reads all styled
 * attributes in one pass and pushes them into the child views held by viewBinding. After that, the
 * instance setters and the static helpers (which take the view as their first argument) change
 * those same children. addInputWatcher replaces the text watcher it registered on an earlier call
 * instead of adding another.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.yy.comm.R;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.ListenerUtil;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.binding.TextItemBinding;

public class TextItemView extends FrameLayout {

    /**
     * Holds the inflated children; it is public and also returned by getViewBinding, so code
     * outside can reach any child directly.
     */
    public TextItemBinding viewBinding;

    public TextItemView(Context context) {
        this(context, null);
    }

    public TextItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout becomes this FrameLayout's child before any
        // attribute below is applied to its views.
        viewBinding = TextItemBinding.inflate(LayoutInflater.from(context), this, true);
        // attrs is null when built through the one-argument constructor; every read below then
        // falls back to its default. The array is recycled at the end of the constructor.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextItemView);

        Drawable iconDrawable = typedArray.getDrawable(R.styleable.TextItemView_iconSrc);
        if (iconDrawable != null) {
            viewBinding.image.setImageDrawable(iconDrawable);
            viewBinding.image.setVisibility(View.VISIBLE);

            // The default right margin is 10dp converted with dpToPx; the cast requires the
            // image's parent in the inflated layout to be a RelativeLayout.
            int marginRight = typedArray.getDimensionPixelSize(R.styleable.TextItemView_iconMarginRight, dpToPx(10));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.image.getLayoutParams();
            layoutParams.rightMargin = marginRight;
        } else {
            viewBinding.image.setVisibility(View.GONE);
        }

        boolean hasMore = typedArray.getBoolean(R.styleable.TextItemView_hasMore, false);
        // -1 marks an absent attribute. An explicit rightIconSrc wins over hasMore, which only
        // supplies the arrow as a fallback; with neither set, the compound drawables are cleared.
        int rightIconId = typedArray.getResourceId(R.styleable.TextItemView_rightIconSrc, -1);
        if (rightIconId != -1) {
            Drawable rightDrawable = getResources().getDrawable(rightIconId);
            viewBinding.textRight.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
        } else if (hasMore) {
            Drawable moreDrawable = getResources().getDrawable(R.drawable.ic_arrow_right);
            viewBinding.textRight.setCompoundDrawablesWithIntrinsicBounds(null, null, moreDrawable, null);
        } else {
            viewBinding.textRight.setCompoundDrawables(null, null, null, null);
        }

        String title = typedArray.getString(R.styleable.TextItemView_title);
        // A missing or empty title keeps whatever text the layout already declares.
        if (!TextUtils.isEmpty(title)) {
            viewBinding.textTitle.setText(title);
        }

        int titleColor = typedArray.getColor(R.styleable.TextItemView_titleTextColor, getResources().getColor(R.color.color_333));
        viewBinding.textTitle.setTextColor(titleColor);

        // getDimensionPixelSize already converts to pixels, so the size is applied as
        // COMPLEX_UNIT_PX; passing it as sp would scale it a second time.
        int titleSize = typedArray.getDimensionPixelSize(R.styleable.TextItemView_titleTextSize, getResources().getDimensionPixelSize(R.dimen.text_size_larger));
        viewBinding.textTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

        // -1 means unset; any real width, 0 included, passes the check.
        int titleWidth = typedArray.getDimensionPixelSize(R.styleable.TextItemView_titleTextWidth, -1);
        if (titleWidth > -1) {
            viewBinding.textTitle.setWidth(titleWidth);
        }

        // Input and sub text exclude each other: true shows the EditText and never reads the
        // subText attributes, false hides the EditText and never reads the input attributes.
        boolean displayInput = typedArray.getBoolean(R.styleable.TextItemView_displayInput, false);
        if (displayInput) {
            viewBinding.editTextInput.setVisibility(View.VISIBLE);
            String inputText = typedArray.getString(R.styleable.TextItemView_textInputText);
            if (!TextUtils.isEmpty(inputText)) {
                viewBinding.editTextInput.setText(inputText);
            }

            String inputHint = typedArray.getString(R.styleable.TextItemView_textInputHint);
            viewBinding.editTextInput.setHint(inputHint);

            int inputHintColor = typedArray.getColor(R.styleable.TextItemView_textInputHintColor, getResources().getColor(R.color.color_888));
            viewBinding.editTextInput.setHintTextColor(inputHintColor);

            int inputTextColor = typedArray.getColor(R.styleable.TextItemView_textInputColor, getResources().getColor(R.color.color_333));
            viewBinding.editTextInput.setTextColor(inputTextColor);

            int inputHintSize = typedArray.getDimensionPixelSize(R.styleable.TextItemView_textInputSize, getResources().getDimensionPixelSize(R.dimen.text_size_larger));
            viewBinding.editTextInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputHintSize);

            // The int is passed to setInputType unchanged, so the attribute values must be input
            // type flags; the default 1 equals InputType.TYPE_CLASS_TEXT.
            int inputType = typedArray.getInt(R.styleable.TextItemView_textInputType, 1);
            viewBinding.editTextInput.setInputType(inputType);

            int marginLeft = typedArray.getDimensionPixelSize(R.styleable.TextItemView_textInputMarginLeft, -1);
            if (marginLeft != -1) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.editTextInput.getLayoutParams();
                layoutParams.leftMargin = marginLeft;
            }

            // setFilters replaces any filters the layout declared, leaving the length filter as
            // the only one; for example, 11 stops input at 11 characters.
            int inputMaxLength = typedArray.getInt(R.styleable.TextItemView_textInputMaxLength, -1);
            if (inputMaxLength != -1) {
                viewBinding.editTextInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputMaxLength)});
            }

        } else {
            viewBinding.editTextInput.setVisibility(View.GONE);
            String itemSubText = typedArray.getString(R.styleable.TextItemView_subText);
            // Styling is applied only when sub text is given; otherwise the sub view keeps the
            // visibility set in the layout.
            if (!TextUtils.isEmpty(itemSubText)) {
                viewBinding.textItemSub.setVisibility(View.VISIBLE);
                viewBinding.textItemSub.setText(itemSubText);

                int subTextColor = typedArray.getColor(R.styleable.TextItemView_subTextColor, getResources().getColor(R.color.color_333));
                viewBinding.textItemSub.setTextColor(subTextColor);

                int subTextSize = typedArray.getDimensionPixelSize(R.styleable.TextItemView_subTextSize, getResources().getDimensionPixelSize(R.dimen.text_size_larger));
                viewBinding.textItemSub.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTextSize);


                int marginLeft = typedArray.getDimensionPixelSize(R.styleable.TextItemView_subTextMarginLeft, -1);
                if (marginLeft != -1) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.textItemSub.getLayoutParams();
                    layoutParams.leftMargin = marginLeft;
                }
            }
        }

        String rightText = typedArray.getString(R.styleable.TextItemView_rightText);
        if (!TextUtils.isEmpty(rightText)) {
            viewBinding.textRight.setText(rightText);
        }
        int rightTextColor = typedArray.getColor(R.styleable.TextItemView_rightTextColor, getResources().getColor(R.color.color_888));
        viewBinding.textRight.setTextColor(rightTextColor);

        int rightTextSize = typedArray.getDimensionPixelSize(R.styleable.TextItemView_rightTextSize, getResources().getDimensionPixelSize(R.dimen.text_size_big));
        viewBinding.textRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);


        Drawable bgDrawable = typedArray.getDrawable(R.styleable.TextItemView_rightTextBackground);
        if (bgDrawable != null) {
            viewBinding.textRight.setBackground(bgDrawable);
        }

        // Both paddings default to 0 so that an absent value can be told apart by the positive
        // check below.
        int paddingHorizontal = typedArray.getDimensionPixelSize(R.styleable.TextItemView_rightTextPaddingHorizontal,0);
        int paddingVertical = typedArray.getDimensionPixelSize(R.styleable.TextItemView_rightTextPaddingVertical,0);
        // Padding is set only if either value is positive, so padding from the layout or from the
        // background set above is kept otherwise. When it is set, the missing axis becomes 0:
        // horizontal 8px alone gives 8,0,8,0.
        if (paddingHorizontal >0 || paddingVertical>0 ) {
            viewBinding.textRight.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        }


        int rightTextMarginRight = typedArray.getDimensionPixelSize(R.styleable.TextItemView_rightTextMarginRight, -1);

        if (rightTextMarginRight != -1) {
            // This margin goes on the layoutRight container, not on textRight itself, and again
            // needs a RelativeLayout parent for the cast.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.layoutRight.getLayoutParams();
            layoutParams.rightMargin = rightTextMarginRight;
        }

        // The divider is shown unless hasDivider is explicitly false.
        boolean hasDivider = typedArray.getBoolean(R.styleable.TextItemView_hasDivider,true);
        viewBinding.divide.setVisibility(hasDivider?View.VISIBLE:View.GONE);
        // Recycle only after the last attribute read; the typed array must not be used after this.
        typedArray.recycle();

    }

    /**
     * Adds 0.5 before the int cast to round to the nearest pixel: 10dp at density 2.75 gives 27.5
     * + 0.5 = 28px.
     */
    public int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }


    public void setTitle(String title) {
        viewBinding.textTitle.setText(title);
    }

    public void setRightText(String rightText) {
        viewBinding.textRight.setText(rightText);
    }

    /**
     * Only zero hides the badge; any other count, negative included, is shown as its decimal text.
     */
    public void setBadgeCount(int count) {
        if (count == 0) {
            viewBinding.textBadge.setVisibility(View.GONE);
        } else {
            viewBinding.textBadge.setText(count + "");
            viewBinding.textBadge.setVisibility(View.VISIBLE);
        }
    }

    public TextItemBinding getViewBinding() {
        return viewBinding;
    }

    /**
     * Unlike setRightText, this also forces the right text visible, even for null or empty text.
     */
    public static void setRightTextVisible(TextItemView textItemView, String text) {
        textItemView.viewBinding.textRight.setText(text);
        textItemView.viewBinding.textRight.setVisibility(VISIBLE);
    }

    /**
     * Always shows the sub view, whatever subText is and even when displayInput hid it in favour
     * of the input.
     */
    public static void setSubText(TextItemView textItemView, String subText) {
        textItemView.viewBinding.textItemSub.setText(subText);
        textItemView.viewBinding.textItemSub.setVisibility(VISIBLE);
    }


    /**
     * Null or empty text is ignored, so this can never clear the field; otherwise the caret is
     * moved to the end of the new text.
     */
    public static void setInputText(TextItemView textItemView, String inputText) {
        if (inputText != null && !inputText.isEmpty()) {
            textItemView.viewBinding.editTextInput.setText(inputText);
            textItemView.viewBinding.editTextInput.setSelection(inputText.length());
        }
    }

    public static String getInputText(TextItemView textItemView) {
        // Reads the EditText even while it is hidden, returning its layout or last set text.
        return textItemView.viewBinding.editTextInput.getText().toString();
    }

    /**
     * Any of the four callbacks may be null and is then skipped. inputChanged fires in
     * onTextChanged right after the on callback, so the listener is told once per edit.
     */
    public static void addInputWatcher(TextItemView view,
                                       final TextViewBindingAdapter.BeforeTextChanged before,
                                       final TextViewBindingAdapter.OnTextChanged on,
                                       final TextViewBindingAdapter.AfterTextChanged after,
                                       final InverseBindingListener inputChanged) {
        TextWatcher newValue = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (before != null) {
                    before.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (on != null) {
                    on.onTextChanged(s, start, before, count);
                }
                if (inputChanged != null) {
                    inputChanged.onChange();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (after != null) {
                    after.afterTextChanged(s);
                }
            }
        };
        // Swap out the watcher registered by an earlier call so watchers don't pile up
        TextWatcher oldValue = ListenerUtil.trackListener(view, newValue, R.id.textWatcher);
        // oldValue is null on the first call for this view, when there is nothing to remove.
        if (oldValue != null) {
            view.viewBinding.editTextInput.removeTextChangedListener(oldValue);
        }
        view.viewBinding.editTextInput.addTextChangedListener(newValue);
    }
}
