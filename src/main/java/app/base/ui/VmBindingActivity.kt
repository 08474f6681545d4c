/*
 * Base activity that pairs a lazily built view binding with a lazily built view model. onCreate
 * sets the binding root as content, then registers the view model as a lifecycle observer before
 * initViews runs. onDestroy removes the observer and cancels the main-thread coroutine scope.
 */
package app.base.ui;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;
import com.yy.comm.base.BaseViewModelKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.MainScope;
import kotlinx.coroutines.cancel;

abstract class VmBindingActivity<VB : ViewBinding, VM : BaseViewModelKt> : BaseActivity(), CoroutineScope {
  private val scope = MainScope()
  val binding: VB by lazy { createBinding() }
  val viewModel: VM by lazy { createViewModel() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    lifecycle.addObserver(viewModel)
    initViews()
  }

  override fun onDestroy() {
    super.onDestroy()
    lifecycle.removeObserver(viewModel)
    cancel()
  }

  override val coroutineContext: CoroutineContext
    get() = scope.coroutineContext

  abstract fun createViewModel(): VM
  abstract fun createBinding(): VB
  abstract fun initViews()
}
