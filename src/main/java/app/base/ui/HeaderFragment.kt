/*
 * Builds a fragment's view once, either as the subclass's content view alone or with a header
 * toolbar inflated above it in a vertical LinearLayout. Helpers fill in the header's title, back
 * icon and right-side text or icon. Other helpers forward message dialogs and loading calls to the
 * hosting BaseActivity, skipping a missing or finishing host. Bar styling applies only to
 * top-level fragments, and handleBack passes the fragment to the activity's navigation controller.
 */
package app.base.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar;
import com.gyf.immersionbar.ImmersionBar

import com.yy.comm.R;

import app.dialog2.ConfirmDialog;

abstract class HeaderFragment : LifecycleFragment() {

  var headerView: View? = null
  var headerBar: Toolbar? = null
  var contentView: View? = null
  var showHeader = true
  var headerTitle: TextView? = null
  /**
   * Root returned by onCreateView; once set, later calls return it as is, so createContentView and
   * initContent run only on the first build of this instance.
   */
  var fragmentView: View? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    if (fragmentView != null) {
      return fragmentView
    }

    if (contentView == null) {
      contentView = createContentView(inflater, container, savedInstanceState)
    }

    // Read on the first build only; with the header off, a null content view leaves fragmentView
    // null, and initContent still runs.
    showHeader = isHeaderEnabled()
    if (!showHeader) {
      contentView?.apply {
        fragmentView = this
      }
    } else {
      // Header on: a vertical LinearLayout holds the header above the content view.
      fragmentView = LinearLayout(activity)
      fragmentView?.apply {
        val rootView = this as LinearLayout
        rootView.orientation = LinearLayout.VERTICAL
        if (headerView == null) {
          // Inflated with no parent, so layout attributes on the header layout's root are not
          // applied.
          headerView = inflater.inflate(R.layout.header_view, null)
          headerView?.apply {
            headerBar = findViewById(R.id.header_bar)
            headerTitle = headerBar?.findViewById(R.id.tv_header_title)
            val progressBar = headerBar?.findViewById<ProgressBar>(R.id.title_loading_bar)
            rootView.addView(headerView)
          }
        }
        rootView.addView(contentView)
      }
    }
    initContent()
    return fragmentView
  }

  open fun isHeaderEnabled(): Boolean = true

  /**
   * Does nothing until onCreateView has built the header. The host must be an AppCompatActivity;
   * the header bar becomes its support action bar, so back-icon clicks reach the activity's
   * onOptionsItemSelected as android.R.id.home.
   */
  open fun setupHeader(titleStr: String?, showBack: Boolean) {
    if (headerView == null) {
      return
    }

    headerTitle?.apply {
      text = titleStr
    }

    headerBar?.apply {
      if (showBack) {
        setNavigationIcon(R.drawable.ic_back_black)
      }
    }

    setHasOptionsMenu(true)
    (activity as AppCompatActivity).setSupportActionBar(headerBar)
    (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
  }

  open fun addRightText(text: String?, clickListener: View.OnClickListener?): TextView? {
    // Returns null without a header; otherwise it shows tv_right_btn with the given text and
    // listener and returns it.
    if (headerBar == null) {
      return null
    }
    val tvText = headerBar?.findViewById<TextView>(R.id.tv_right_btn)
    tvText?.apply {
      visibility = View.VISIBLE
      setText(text)
      setOnClickListener(clickListener)
    }
    return tvText
  }

  open fun addRightIcon(icon: Int, clickListener: View.OnClickListener?): ImageView? {
    if (headerBar == null) {
      return null
    }
    // 0 means no drawable, so nothing is shown and null is returned.
    if (icon == 0) {
      return null
    }
    val rightIcon = headerBar?.findViewById<ImageView>(R.id.iv_right_icon)
    rightIcon?.apply {
      // The icon is set as the view's background, not its image source.
      setBackgroundResource(icon)
      visibility = View.VISIBLE
      setOnClickListener(clickListener)
    }
    return rightIcon
  }

  abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View?

  abstract fun initContent()

  open fun isDarkStatusFont(): Boolean = false

  override fun initImmersionBar() {
    // A child fragment leaves the bars to its parent, so only a top-level fragment applies this
    // style.
    if (parentFragment != null) {
      return
    }
    ImmersionBar.with(this).apply {
      statusBarColor(R.color.color_f9)
      // fitsSystemWindows follows isDarkStatusFont, which is false by default, while dark status
      // text is always turned on.
      fitsSystemWindows(isDarkStatusFont())
      navigationBarColor(R.color.theme_background)
      statusBarDarkFont(true)
      navigationBarDarkIcon(true)
      init()
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    headerView?.apply {
      // Re-applies ImmersionBar's title-bar adjustment to the header after a configuration change.
      ImmersionBar.setTitleBar(this@HeaderFragment, this)
    }
  }

  /**
   * If the host is missing or is not a BaseActivity, the !! or the cast throws and the exception
   * is swallowed; the result is true in every case.
   */
  open fun handleBack(): Boolean {
    try{
      (activity as BaseActivity?)!!.navController.handleBack(this@HeaderFragment)
    } catch (e : Exception) {
    }
    return true
  }

  open fun showMessage(message: String?) {
    // A null or empty message shows nothing; otherwise an OK-only dialog with an empty title
    // appears, with both cancel flags on.
    if (TextUtils.isEmpty(message)) {
      return
    }
    val baseActivity = activity as BaseActivity?
    if (baseActivity != null && !baseActivity.isFinishing) {
      baseActivity.showOkDialogWithTouch("", message, getString(
          R.string.ok), null, true, true)
    }
  }

  open fun showMessageWithConfirm(message: String?,
      confirmListener: ConfirmDialog.ConfirmListener?) {
    if (TextUtils.isEmpty(message)) {
      return
    }
    val baseActivity = activity as BaseActivity?
    if (baseActivity != null && !baseActivity.isFinishing) {
      baseActivity.showOkDialogWithTouch("", message, getString(
          R.string.ok), confirmListener, true, true)
    }
  }

  open fun showConfirmMessage(message: String?,
      confirmListener: ConfirmDialog.ConfirmListener?) {
    if (TextUtils.isEmpty(message)) {
      return
    }
    val baseActivity = activity as BaseActivity?
    if (baseActivity != null && !baseActivity.isFinishing) {
      // Two-button dialog with OK and cancel texts; the cancel listener is null, and only the
      // confirm listener is passed.
      baseActivity.showMessageDialogWithTouch("", message, getString(
          R.string.ok), getString(R.string.cancel), null, confirmListener, true, true)
    }
  }

  open fun showLoadingMessage(message: String?) {
    val baseAct = activity as BaseActivity?
    if (baseAct != null && !baseAct.isFinishing) {
      // Null becomes an empty string, which the activity replaces with its default loading text.
      baseAct.showLoadingMessage(message ?: "")
    }
  }

  open fun showLoadingDialog(cancelableOutside: Boolean, cancelable: Boolean, message: String?) {
    val baseAct = activity as BaseActivity?
    if (baseAct != null && !baseAct.isFinishing) {
      baseAct.showLoadingWithOptions(cancelableOutside, cancelable, message ?: "")
    }
  }

  open fun dismissLoadingDialog() {
    val baseAct = activity as BaseActivity?
    if (baseAct != null && !baseAct.isFinishing) {
      baseAct.dismissLoading()
    }
  }
}
