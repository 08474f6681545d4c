/*
 * Abstract FrameLayout base for Tangram item views: every constructor funnels into initView, and
 * the three lifecycle callbacks are empty so subclasses override only what they need.
 */
package com.yy.comm.tangram.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

/**
 * 代表一个ItemType,一个类型的item可以显示多个数据
 */
public abstract class TBaseItemView extends FrameLayout implements ITangramViewLifeCycle {

    public TBaseItemView(Context context) {
        this(context, null);
    }

    public TBaseItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TBaseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView runs during super-construction, before subclass field initializers, so
        // overrides must not rely on their own field values.
        initView(context,attrs,defStyleAttr);
    }


    public abstract void initView(Context context, AttributeSet attrs, int defStyleAttr);

    @Override
    public void cellInited(BaseCell<?> cell) {

    }

    @Override
    public void postBindView(BaseCell<?> cell) {

    }

    @Override
    public void postUnBindView(BaseCell<?> cell) {

    }


}
