/*
 * Tangram item view that, once its cell is set up, clears its background and collapses its height
 * to a zero-dp size, but only when the cell's data resolves to DividerData.
 */
package com.yy.comm.tangram.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.yy.comm.tangram.card.TDataHelper;

import app.util2.CommonUtil;

public class DividerView extends TBaseItemView {
    public static final String TYPE = "Divider_VIew";

    public DividerView(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context, AttributeSet attrs, int defStyleAttr) {

    }

    @Override
    public void cellInited(BaseCell cell) {
        super.cellInited(cell);

        // Without DividerData the view keeps the color and size it already had.
        DividerData data = TDataHelper.getData(cell, DividerData.class);
        if (data == null) {
            return;
        }
        //设置颜色
        setBackgroundColor(0);

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dpToPx(getContext(), 0));
            DividerView.this.setLayoutParams(layoutParams);
        } else {
            // Existing params are changed in place rather than set again, and only when the height
            // is not already zero.
            if (layoutParams.height != 0) {
                layoutParams.height = CommonUtil.dpToPx(getContext(), 0);
            }
        }
    }

    public static class DividerData {

    }
}
