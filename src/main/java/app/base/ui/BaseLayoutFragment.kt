/*
 * Gives fragments a view built from a layout id and a main-thread coroutine scope tied to the
 * fragment's lifetime. The scope's Job is made in onCreate and cancelled in onDestroy, so
 * coroutines launched here must start after onCreate and end with the fragment, not with its view.
 * onCreateView builds the view, optionally under a header bar. onViewCreated then runs initViews,
 * initData and, when lazy loading is off, lazyLoad, in that order.
 */
package app.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import app.base.common.ui.nav.BaseFragment
import com.yy.comm.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

abstract class BaseLayoutFragment(@LayoutRes private val layoutId: Int) : BaseFragment(), CoroutineScope {
    private lateinit var job: Job

    /**
     * If this is read before onCreate, the lateinit job is still unset and the getter throws.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    var binding: ViewBinding? = null

    fun getBinding2(): ViewBinding? {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A view that was already built is returned unchanged, which skips both inflation and the
        // header wrap.
        if (fragmentView != null) return fragmentView
        if (contentView == null) {
            // DataBindingUtil gives null for a layout without a data-binding root. In that case
            // the plain inflate below is used and binding stays null.
            binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false)
            contentView = if (binding == null) inflater.inflate(layoutId, container, false) else binding?.root
        }

        showHeader = shouldShowHeader()
        if (!showHeader) {
            fragmentView = contentView
        } else {
            val rootView = LinearLayout(activity)
            rootView.orientation = LinearLayout.VERTICAL
            if (headerView == null) {
                headerView = inflater.inflate(R.layout.header_view, null)
                headerBar = headerView!!.findViewById<View>(R.id.header_bar) as Toolbar
                headerTitle = headerBar!!.findViewById<View>(R.id.tv_header_title) as TextView
                rootView.addView(headerView)
            }
            rootView.addView(contentView)
            fragmentView = rootView
        }

        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initData()
        // With lazy loading off, the data load runs right away; otherwise this method does not
        // call it.
        if (!isLazyLoad()) lazyLoad()
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

    open fun onViewDestroyed() {
    }

}
