package app.base.common.ui.nav

import android.view.View
import app.base.ui.HeaderFragment
import app.dialog2.ConfirmDialog
import app.util2.ToastUtil
import com.gyf.immersionbar.ImmersionBar

/**
 * Base of BaseLayoutFragment: HeaderFragment's header and dialogs, plus the hooks and helpers its
 * subclasses use, under the several names they give them. Where one hook has several names, each
 * name's default runs the next one, so whichever name a subclass overrides runs once.
 */
abstract class BaseFragment : HeaderFragment() {

    /** The header shows unless one of its names says no. */
    open fun shouldShowHeader(): Boolean = isHeaderEnabled() && isShowTitleBar() && isToolbarVisible() &&
        isTitleBarShown() && isShowTitle() && showTitleBar() && isTitleVisible() && hasToolbar() && shouldShowTitle()
    open fun isShowTitleBar() = true
    open fun isToolbarVisible() = true
    open fun isTitleBarShown() = true
    open fun isShowTitle() = true
    open fun showTitleBar() = true
    open fun isTitleVisible() = true
    open fun hasToolbar() = true
    open fun shouldShowTitle() = true
    open fun shouldShowBack() = true

    /** Views ready (BaseLayoutFragment calls it from onViewCreated). */
    open fun initViews() = initView()
    open fun initView() = initContent()
    override fun initContent() = setupViews()
    open fun setupViews() = bindViews()
    open fun bindViews() = bindView()
    open fun bindView() = onInit()
    open fun onInit() = initPage()
    open fun initPage() = onViewCreated2()
    open fun onViewCreated2() {}
    /** Runs after the views' set-up. */
    open fun initData() {}

    /** Status bar, set when the fragment shows (ImmersionProxy); the last name keeps the header's default. */
    override fun initImmersionBar() = setupStatusBar()
    open fun setupStatusBar() = applyPendingStatusBar()
    open fun applyPendingStatusBar() = setupImmersiveBar()
    open fun setupImmersiveBar() = initStatusBar()
    open fun initStatusBar() = super.initImmersionBar()
    open fun isStatusBarTransparent() = false
    /** Keeps the header below the status bar. */
    fun prepareStatusBar() {
        headerView?.let { ImmersionBar.setTitleBar(this, it) }
    }
    fun setStatusBar() = prepareStatusBar()

    /** First time the fragment shows, or with the views when not lazy. */
    open fun isLazyLoad() = true
    open fun lazyLoad() = loadData()
    open fun loadData() {}
    override fun onLazyAfterView() {
        if (isLazyLoad()) lazyLoad()
    }
    /** Each time the fragment shows. */
    open fun onShow() {}
    override fun onVisible() = onShow()

    /** Polling a screen runs stops with it. */
    open fun stopPolling() {}
    override fun onDestroy() {
        stopPolling()
        super.onDestroy()
    }

    open fun isNetworkRequired() = true
    open fun isLoginRequired() = true
    open fun canSwipeBack() = true
    open fun isSwipeBackEnabled() = true
    open fun isPageSwipeEnabled() = true
    open fun isCacheEnabled() = true
    open fun clearFindViewCache() {}

    fun setTitle(title: String?, showBack: Boolean) = setupHeader(title, showBack && shouldShowBack())
    fun setTitleBar(title: String?, showBack: Boolean) = setTitle(title, showBack)
    fun setToolbarTitle(title: String?, showBack: Boolean) = setTitle(title, showBack)
    fun initTitle(title: String?, showBack: Boolean) = setTitle(title, showBack)
    fun initToolbar(title: String?, showBack: Boolean) = setTitle(title, showBack)
    fun setRightButton(text: String?, listener: View.OnClickListener?) = addRightText(text, listener)
    fun setRightIcon(icon: Int, listener: View.OnClickListener?) = addRightIcon(icon, listener)

    fun showLoading(message: String?) = showLoadingMessage(message)
    fun showLoading(cancelableOutside: Boolean, cancelable: Boolean, message: String?) =
        showLoadingDialog(cancelableOutside, cancelable, message)
    fun hideLoading() = dismissLoadingDialog()
    fun dismissLoading() = dismissLoadingDialog()
    fun showToast(message: String?) = ToastUtil.showShort(message)
    fun showConfirmDialog(message: String?, listener: ConfirmDialog.ConfirmListener?) = showConfirmMessage(message, listener)
    fun showConfirm(message: String?, listener: ConfirmDialog.ConfirmListener?) = showConfirmMessage(message, listener)

    /** The fragment's root view. */
    val mParentView: View get() = requireView()

    fun onBackPressed() = handleBack()
    fun goBack() = handleBack()
    fun popBack() = handleBack()
    fun navigateBack() = handleBack()
    fun finishPage() = activity?.finish()
}
