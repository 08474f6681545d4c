package app.base.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.yy.comm.base.BaseViewModelKt

// Plain-call forms of FragmentExt's extensions (same JVM signatures, so they live in this file).

fun getNavController(fragment: Fragment) = fragment.getNavController()

fun setDebouncedClickListener(view: View, listener: (View) -> Unit) = view.click(listener)

fun <T : BaseViewModelKt> getViewModelWithActivity(fragment: Fragment, activity: FragmentActivity, clazz: Class<T>): T =
    fragment.getViewModelWithActivity(activity, clazz)

fun finishActivity(fragment: Fragment) = fragment.finishActivity()
