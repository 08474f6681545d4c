package com.yy.eco.ui.widget.dialog.pikview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The time picker of the completion-time dialog (dialog_completicon_time), which nothing opens; its binding only
 * holds it, so it is a plain row for its wheels.
 */
public class TimePicker extends LinearLayout {
    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
