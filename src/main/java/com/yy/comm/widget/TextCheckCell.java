/*
 * Builds a settings row: a vertical layout holding an inflated row with a title, an optional
 * subtitle, a Switch and an optional icon, with a clickable selector background. The XML
 * constructor first inflates the views and then applies the styled attributes to them. The
 * Switch's colour attributes are applied after its checked state, and an optional bottom divider
 * is drawn with one paint shared by all instances.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yy.comm.R;

import app.util2.CommonUtil;

public class TextCheckCell extends LinearLayout {

    public View contentView;

    public TextView titleView;

    public TextView subTitleView;

    public Switch checkBox;

    public ImageView valueIcon;

    public boolean dividerEnabled;

    /**
     * Shared by every cell: a 1 px light grey line.
     */
    public static Paint dividerPaint;

    static {
        dividerPaint = new Paint();
        dividerPaint.setColor(0xffd9d9d9);
        dividerPaint.setStrokeWidth(1);
    }

    public TextCheckCell(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Each attribute uses a sentinel: an empty string, or -1 for resources, sizes and colours,
     * which leaves the inflated default in place.
     */
    public TextCheckCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextCheckCell);
        String title = typedArray.getString(R.styleable.TextCheckCell_TextCheckCell_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        String subtitle = typedArray.getString(R.styleable.TextCheckCell_TextCheckCell_subtitle);
        if (!TextUtils.isEmpty(subtitle)) {
            subTitleView.setVisibility(VISIBLE);
            subTitleView.setText(subtitle);
        }
        int valueIconId = typedArray.getResourceId(R.styleable.TextCheckCell_TextCheckCell_valueicon, -1);
        // Ids are read with -1 as the "not given" value; a valid resource id is never -1.
        if (valueIconId != -1) {
            valueIcon.setVisibility(VISIBLE);
            valueIcon.setImageResource(valueIconId);
        }
        int iconW = typedArray.getDimensionPixelOffset(R.styleable.TextCheckCell_TextCheckCell_valueicon_width, -1);
        int iconH = typedArray.getDimensionPixelOffset(R.styleable.TextCheckCell_TextCheckCell_valueicon_height, -1);
        // The size is applied only when both width and height are given. The cast requires the
        // icon's parent in the row layout to be a LinearLayout.
        if (iconW != -1 && iconH != -1) {
            LayoutParams layoutParams = (LayoutParams) valueIcon.getLayoutParams();
            layoutParams.width = iconW;
            layoutParams.height = iconH;
            valueIcon.setLayoutParams(layoutParams);
        }
        boolean checked = typedArray.getBoolean(R.styleable.TextCheckCell_TextCheckCell_checked, false);
        // The checked state is applied before the colours, so colours read below are stored in the
        // Switch but show only after its next setChecked call.
        checkBox.setChecked(checked);
        int checkedThumbColor = typedArray.getColor(R.styleable.TextCheckCell_TextCheckCell_checkedThumbColor, -1);
        // -1 is also the value of opaque white, so that colour leaves the Switch's existing
        // default.
        if (checkedThumbColor != -1) {
            checkBox.setCheckedThumbColor(checkedThumbColor);
        }
        int checkedTrackColor = typedArray.getColor(R.styleable.TextCheckCell_TextCheckCell_checkedTrackColor, -1);
        if (checkedTrackColor != -1) {
            checkBox.setCheckedTrackColor(checkedTrackColor);
        }
        dividerEnabled = typedArray.getBoolean(R.styleable.TextCheckCell_TextCheckCell_dividerenable, false);
        typedArray.recycle();
    }

    public final void initViews(Context context) {
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(VERTICAL);
        // Inflated without a parent, so the root's own layout parameters are dropped and replaced
        // by the match-parent, wrap-content parameters used below.
        contentView = LayoutInflater.from(context).inflate(R.layout.widget_text_check_cell, null);
        titleView = (TextView) contentView.findViewById(R.id.tv_textcheckcell_title);
        subTitleView = (TextView) contentView.findViewById(R.id.tv_textcheckcell_subtitle);
        checkBox = (Switch) contentView.findViewById(R.id.switch_textcheckcell);
        valueIcon = (ImageView) contentView.findViewById(R.id.iv_red_dot_hint);

        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.drawable.list_selector_white);
        // Clickable so the selector background shows a press. Toggling the Switch from the row is
        // left to callers.
        setClickable(true);
    }

    public void setSubTitle(String subTitle) {
        if (subTitleView != null) {
            subTitleView.setText(subTitle);
            subTitleView.setVisibility(VISIBLE);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public TextView getSubTitleView(){
        return subTitleView;
    }

    public void setCheckBoxEnable(boolean enable) {
        checkBox.setEnabled(enable);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * Also clears the will-not-draw flag so onDraw runs for the divider.
     */
    public void enableDivider() {
        dividerEnabled = true;
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (dividerEnabled) {
            int inset = CommonUtil.dp2px(getContext(), 16);
            // Draws along the last pixel row, from 16 dp in on the left to the right padding edge.
            canvas.drawLine(inset, getHeight() - 1, getWidth() - getPaddingRight(), getHeight() - 1, dividerPaint);
        }
    }

    /**
     * Controls whether the switch itself takes clicks; the row keeps its own clickability.
     */
    public void setCheckable(boolean checkable) {
        if (checkBox == null) {
            return;
        }
        checkBox.setClickable(checkable);
    }

    public Switch getCheckBox(){
        return checkBox;
    }

    public void setMarginTop(int top) {
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        // Only margin-capable parameters are changed; the change is picked up at the next layout
        // pass, and nothing here requests one.
        if (layoutParams instanceof MarginLayoutParams) {
            ((MarginLayoutParams) layoutParams).topMargin = top;
        }
    }

    public void setValueIcon(int iconResId) {
        valueIcon.setVisibility(VISIBLE);
        valueIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), iconResId));
    }

    public ImageView getValueIcon() {
        return valueIcon;
    }
}
