/*
 * Base fragment that obtains its view model of class clazz through getFragmentViewModel in
 * onCreate and registers it as a lifecycle observer; onDestroy removes it again.
 */
package app.base.ui;

import android.os.Bundle;

import com.yy.comm.base.BaseViewModelKt;

/**
 * [VM] - the fragment's view model type, a [BaseViewModelKt]
 */
abstract class ViewModelFragment<VM : BaseViewModelKt>(
  layoutId: Int, private val clazz: Class<VM>
) : BaseLayoutFragment(layoutId) {

  lateinit var viewModel: VM

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel = getFragmentViewModel(clazz)
    lifecycle.addObserver(viewModel)
  }

  override fun onDestroy() {
    super.onDestroy()
    lifecycle.removeObserver(viewModel)
  }
}
