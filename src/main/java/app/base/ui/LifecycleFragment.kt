package app.base.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import com.gyf.immersionbar.components.ImmersionOwner
import com.gyf.immersionbar.components.ImmersionProxy
import com.trello.rxlifecycle3.components.support.RxFragment

/**
 * A lifecycle fragment is a fragment with a helper inside that is told about its basic lifecycles.
 *
 */
abstract class LifecycleFragment : RxFragment(), ImmersionOwner {

  /**
   * Each override below calls super first and then tells lifecycleHelper, so the helper sees the
   * fragment's already-updated state. The configuration change, visibility hint and hidden state
   * are forwarded as well.
   */
  var lifecycleHelper = ImmersionProxy(this)

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    lifecycleHelper.setUserVisibleHint(isVisibleToUser)
  }

  /**
   * performed when fragment created
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    lifecycleHelper.onCreate(savedInstanceState)
  }

  /**
   * initialize stuff when activity created
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    lifecycleHelper.onActivityCreated(savedInstanceState)
  }

  /**
   * perform when fragment resumed
   */
  override fun onResume() {
    super.onResume()
    lifecycleHelper.onResume()
  }

  /**
   * perform when fragment paused
   */
  override fun onPause() {
    super.onPause()
    lifecycleHelper.onPause()
  }

  /**
   * perform when fragment destroyed
   */
  override fun onDestroy() {
    super.onDestroy()
    lifecycleHelper.onDestroy()
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    // The hidden flag is passed through unchanged.
    lifecycleHelper.onHiddenChanged(hidden)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    lifecycleHelper.onConfigurationChanged(newConfig)
  }

  override fun onLazyBeforeView() {

  }

  override fun onLazyAfterView() {

  }

  override fun immersionBarEnabled(): Boolean = true

  override fun onVisible() {

  }

  override fun onInvisible() {

  }
}
