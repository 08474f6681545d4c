/*
 * Shows an avatar either as a remote image or, when there is no url, as a one-character text
 * badge. The constructor reads styled attributes into the badge's size, background, typeface,
 * shape and initial text, then calls updateView. setAvatarData replaces url and text and calls
 * updateView again. shape 1 selects the rounded badge background and rounded image loading.
 */
package com.yy.eco.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.uupet.R;

import app.key.OssService;
import app.ui.binding2.AvatarViewBinding;
import app.util.ImageLoader;
import app.util2.CommonUtil;

public class AvatarView extends FrameLayout {

    public AvatarViewBinding binding;

    public int shape;
    public String url;
    public String text;

    public AvatarView( Context context) {
        this(context, null);
    }

    public AvatarView( Context context,  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarView( Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot true, so the layout is added to this frame directly.
        binding = AvatarViewBinding.inflate(LayoutInflater.from(context), this, true);

        // Attributes are read by index in the styleable's order: 1 gives the background drawable
        // and 4 gives shape, which defaults to 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.uupet.R.styleable.AvatarView);
        Drawable drawable = typedArray.getDrawable(1);
        shape = typedArray.getInt(4, 0);

        // The size defaults to 40 pixels and is applied in COMPLEX_UNIT_PX, so no further scaling
        // happens.
        float mTextSize = typedArray.getDimensionPixelSize(2, 40);
        binding.textNameLogo.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

        // An explicit drawable takes precedence over the shape-based background.
        if (drawable != null) {
            binding.textNameLogo.setBackground(drawable);
        } else if (shape == 1) {
            binding.textNameLogo.setBackgroundResource(R.drawable.bg_theme_color_round);
        }
        int textStyle = typedArray.getInt(3, 0);
        // The style value goes to Typeface.defaultFromStyle, and value 1 also turns on fake bold.
        // Any Throwable is swallowed, which leaves the default typeface.
        try {
            binding.textNameLogo.setTypeface(Typeface.defaultFromStyle(textStyle));
            Paint paint = binding.textNameLogo.getPaint();
            if (paint != null) paint.setFakeBoldText(textStyle == 1);
        } catch (Throwable ignored) {
        }

        text = typedArray.getString(0);
        // The TypedArray is recycled after the last read.
        typedArray.recycle();

        updateView();
    }

    public void setAvatarData(String url, String text) {
        this.url = url;
        this.text = text;
        updateView();
    }

    /**
     * Forces the image view visible whatever the url is, and does not store url, so a later
     * updateView can override it. setPetImage works the same way with the pet placeholder.
     */
    public void setImage(String url) {
        binding.imageAvatar.setVisibility(VISIBLE);
        binding.textNameLogo.setVisibility(GONE);

        if (shape == 1) {
            ImageLoader.loadRounded(OssService.getInstance().resolveObjectUrl(url), binding.imageAvatar, R.drawable.ic_def_avatar, 5);
        } else {
            ImageLoader.load(OssService.getInstance().resolveObjectUrl(url), binding.imageAvatar, R.drawable.ic_def_avatar);
        }
    }

    public void setPetImage(String url) {
        binding.imageAvatar.setVisibility(VISIBLE);
        binding.textNameLogo.setVisibility(GONE);

        if (shape == 1) {
            ImageLoader.loadRounded(OssService.getInstance().resolveObjectUrl(url), binding.imageAvatar, R.drawable.ic_pet_defult, 5);
        } else {
            ImageLoader.load(OssService.getInstance().resolveObjectUrl(url), binding.imageAvatar, R.drawable.ic_pet_defult);
        }
    }

    // Without an image url, shows one character of the text instead.
    public final void updateView() {
        // The text path runs only when url is empty and text is not. Otherwise the image path
        // runs, including when both are empty, loading the resolved url with the default avatar
        // placeholder.
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(text)) {
            binding.imageAvatar.setVisibility(GONE);
            binding.textNameLogo.setVisibility(VISIBLE);
            String logo = text;
            // When CommonUtil.isChinese reports true, the last character is kept; otherwise the
            // first letter is uppercased, so "alice" becomes "A". A single-character text is shown
            // unchanged and is not uppercased.
            if (logo.length() > 1) {
                if (CommonUtil.isChinese(logo)) {
                    logo = logo.substring(logo.length() - 1);
                } else {
                    logo = logo.substring(0, 1).toUpperCase();
                }
            }
            binding.textNameLogo.setText(logo);
        } else {
            binding.imageAvatar.setVisibility(VISIBLE);
            binding.textNameLogo.setVisibility(GONE);

            if (shape == 1) {
                ImageLoader.loadRounded(OssService.getInstance().resolveObjectUrl(url), binding.imageAvatar, R.drawable.ic_def_avatar, 5);
            } else {
                ImageLoader.load(OssService.getInstance().resolveObjectUrl(url), binding.imageAvatar, R.drawable.ic_def_avatar);
            }
        }
    }
}
