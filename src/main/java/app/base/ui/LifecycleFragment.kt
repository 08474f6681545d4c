package app.base.ui;

import android.content.res.Configuration;
import android.os.Bundle;

/**
 * A lifecycle fragment is a fragment with a helper inside that is told about its basic lifecycles.
 *
 */
abstract class LifecycleFragment : f.u.a.d.a.b(), f.i.a.r.a {

  /**
   * Each override below calls super first and then tells lifecycleHelper, so the helper sees the
   * fragment's already-updated state. The configuration change, visibility hint and hidden state
   * are forwarded as well.
   */
  var lifecycleHelper = f.i.a.r.b(this)

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    lifecycleHelper.h()
  }

  /**
   * performed when fragment created
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    lifecycleHelper.c()
  }

  /**
   * initialize stuff when activity created
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    lifecycleHelper.a()
  }

  /**
   * perform when fragment resumed
   */
  override fun onResume() {
    super.onResume()
    lifecycleHelper.g()
  }

  /**
   * perform when fragment paused
   */
  override fun onPause() {
    super.onPause()
    lifecycleHelper.f()
  }

  /**
   * perform when fragment destroyed
   */
  override fun onDestroy() {
    super.onDestroy()
    lifecycleHelper.d()
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    // The hidden flag is passed through unchanged.
    lifecycleHelper.e(hidden)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    lifecycleHelper.b()
  }

  override fun g() {

  }

  override fun c() {

  }

  override fun i(): Boolean = true

  override fun d() {

  }

  override fun e() {

  }
}
