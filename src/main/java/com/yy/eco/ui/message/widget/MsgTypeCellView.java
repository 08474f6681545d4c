/*
 * A compound list cell that inflates MsgTypeCellBinding into itself. When created from XML, it
 * fills the image, title, description, time and new-message dot from the MsgTypeCellView styleable
 * attributes.
 */
package com.yy.eco.ui.message.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.uupet.R;

import app.ui.binding2.MsgTypeCellBinding;

public final class MsgTypeCellView extends FrameLayout {
	public MsgTypeCellBinding binding;

	public final MsgTypeCellBinding getBinding() {
		return this.binding;
	}

	public final void setBinding(MsgTypeCellBinding binding) {
		this.binding = binding;
	}

	public MsgTypeCellView(Context context) {
		super(context);
		// Built from code, the cell has its layout but no values; callers fill it through binding.
		this.initBinding();

	}

	public MsgTypeCellView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		// initBinding must run before the attribute reads below, because they write into binding's
		// views.
		this.initBinding();
		TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.MsgTypeCellView);
		// Attributes are read by raw index into the MsgTypeCellView styleable array: 0
		// description, 1 new flag, 2 icon, 3 time, 4 title. These indices must follow that array's
		// order.
		Drawable icon = array.getDrawable(2);

		ImageView imageView = this.binding.image;
		imageView.setImageDrawable(icon);
		int hidden = View.INVISIBLE;

		String title = array.getString(4);

		TextView titleView = this.binding.textTitle;
		titleView.setText(title);
		String desc = array.getString(0);

		TextView descView = this.binding.textDesc;
		descView.setText(desc);
		String time = array.getString(3);

		TextView timeView = this.binding.textTime;
		timeView.setText(time);
		boolean hasNew = array.getBoolean(1, false);
		View dot = this.binding.viewDot;
		// With the flag absent or false, the dot is INVISIBLE rather than GONE, so it keeps its
		// space in the layout.
		dot.setVisibility(hasNew ? View.VISIBLE : hidden);
		// Recycled only after the last attribute read, since the array cannot be used afterwards.
		array.recycle();

	}

	public final void initBinding() {
		MsgTypeCellBinding inflated = MsgTypeCellBinding.inflate(LayoutInflater.from(this.getContext()), this, true);
		this.binding = inflated;
	}
}
