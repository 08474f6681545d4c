package com.yy.comm.tangram.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.viewbinding.ViewBinding;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

/**
 * A cell view that inflates its layout into itself. The binding is the layout's binding, or null when the layout
 * has none.
 */
public class TBaseItemViewKt<T> extends FrameLayout implements ITangramViewLifeCycle {
    private ViewBinding binding;

    public TBaseItemViewKt(Context context, @LayoutRes int layoutId) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, this, true);
    }

    public ViewBinding getBinding() {
        return binding;
    }

    public void setBinding(ViewBinding binding) {
        this.binding = binding;
    }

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
