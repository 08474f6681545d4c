package com.yy.comm.tangram.widgets

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.tmall.wireless.tangram.structure.BaseCell
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle

/**
 * A cell view that inflates its layout into itself. binding is the layout's binding, or null when
 * the layout has none.
 */
open class TBaseItemViewKt<T>(context: Context, @LayoutRes layoutId: Int) : FrameLayout(context), ITangramViewLifeCycle {

    var binding: ViewBinding? = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), layoutId, this, true)

    override fun cellInited(cell: BaseCell<*>?) {
    }

    override fun postBindView(cell: BaseCell<*>?) {
    }

    override fun postUnBindView(cell: BaseCell<*>?) {
    }
}
