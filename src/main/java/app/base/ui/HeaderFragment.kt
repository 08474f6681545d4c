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

import androidx.appcompat.widget.Toolbar;

import com.yy.comm.R;

import app.dialog2.ConfirmDialog;

/**
 * Fragment that builds its root view once and, unless isHeaderEnabled returns false, places the
 * shared header bar above its content.
 */
abstract class HeaderFragment : LifecycleFragment() {

  var headerView: View? = null
  var toolbar: Toolbar? = null
  var contentView: View? = null
  var hasHeader = true
  var titleView: TextView? = null
  var cachedRootView: View? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    // Later calls return the same root, so createContentView and initContent run only on the first
    // call per instance.
    if (cachedRootView != null) {
      return cachedRootView
    }

    if (contentView == null) {
      contentView = createContentView(inflater, container, savedInstanceState)
    }

    // Read only once; changing isHeaderEnabled's result after the first build has no effect.
    hasHeader = isHeaderEnabled()
    if (!hasHeader) {
      contentView?.apply {
        cachedRootView = this
      }
    } else {
      // Vertical LinearLayout with the header first, then the content.
      cachedRootView = LinearLayout(activity)
      cachedRootView?.apply {
        val rootView = this as LinearLayout
        rootView.orientation = LinearLayout.VERTICAL
        if (headerView == null) {
          headerView = inflater.inflate(R.layout.header_view, null)
          headerView?.apply {
            toolbar = findViewById(R.id.header_bar)
            titleView = toolbar?.findViewById(R.id.tv_header_title)
            val progressBar = toolbar?.findViewById<ProgressBar>(R.id.title_loading_bar)
            rootView.addView(headerView)
          }
        }
        rootView.addView(contentView)
      }
    }
    initContent()
    return cachedRootView
  }

  open fun isHeaderEnabled(): Boolean = true

  open fun setupHeader(titleStr: String?, showBack: Boolean) {
    // Does nothing for fragments built without a header.
    if (headerView == null) {
      return
    }

    titleView?.apply {
      text = titleStr
    }

    toolbar?.apply {
      if (showBack) {
        setNavigationIcon(R.drawable.ic_back_black)
      }
    }

    setHasOptionsMenu(true)
    (activity as e.b.a.c).I(toolbar)
    (activity as e.b.a.c).B().n(false)
  }

  open fun addRightText(text: String?, clickListener: View.OnClickListener?): TextView? {
    if (toolbar == null) {
      return null
    }
    val tvText = toolbar?.findViewById<TextView>(R.id.tv_right_btn)
    tvText?.apply {
      visibility = View.VISIBLE
      setText(text)
      setOnClickListener(clickListener)
    }
    return tvText
  }

  open fun addRightIcon(icon: Int, clickListener: View.OnClickListener?): ImageView? {
    if (toolbar == null) {
      return null
    }
    // A resource id of 0 is treated as no icon, and the view is left untouched.
    if (icon == 0) {
      return null
    }
    val rightIcon = toolbar?.findViewById<ImageView>(R.id.iv_right_icon)
    rightIcon?.apply {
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

  override fun f() {
    // Child fragments leave the status bar to their parent.
    if (parentFragment != null) {
      return
    }
    f.i.a.g_2.q0(this).apply {
      g0(R.color.color_f9)
      j(isDarkStatusFont())
      L(R.color.theme_background)
      i0(true)
      N(true)
      C()
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    headerView?.apply {
      f.i.a.g_2.c0(this@HeaderFragment, this)
    }
  }

  /**
   * Exceptions from the controller are ignored, and the result is always true.
   */
  open fun handleBack(): Boolean {
    try{
      (activity as BaseActivity?)!!.navController.handleBack(this@HeaderFragment)
    } catch (e : Exception) {
    }
    return true
  }

  open fun showMessage(message: String?) {
    // Empty or null messages show nothing. No dialog appears once the activity is gone or
    // finishing.
    if (TextUtils.isEmpty(message)) {
      return
    }
    val baseActivity = activity as BaseActivity?
    if (baseActivity != null && !baseActivity.isFinishing) {
      // Empty title and a single OK button, dismissable by outside touch and by back.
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
      baseActivity.showMessageDialogWithTouch("", message, getString(
          R.string.ok), getString(R.string.cancel), null, confirmListener, true, true)
    }
  }

  open fun showLoadingMessage(message: String?) {
    val baseAct = activity as BaseActivity?
    if (baseAct != null && !baseAct.isFinishing) {
      // A null message becomes "", which BaseActivity replaces with the default loading text.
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
