/*
 * Base activity whose content view is the root of a view binding built lazily by createBinding,
 * set in onCreate before initViews runs. Coroutines launched on this activity use a main-thread
 * scope that onDestroy cancels.
 */
package app.base.ui;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.MainScope;
import kotlinx.coroutines.cancel;

public abstract class BindingActivity<VB : ViewBinding> : BaseActivity(), CoroutineScope {
  private val scope = MainScope()
  val binding: VB by lazy { createBinding() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    initViews()
  }

  override fun onDestroy() {
    super.onDestroy()
    cancel()
  }

  override val coroutineContext: CoroutineContext
    get() = scope.coroutineContext

  abstract fun createBinding(): VB
  abstract fun initViews()
}
