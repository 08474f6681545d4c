/*
 * Adds Fragment and View shortcuts for getting ViewModels, starting screens, finding the host's
 * navigation controller, reading typed arguments and guarding clicks against quick repeats. Each
 * argument reader returns the given default unless the arguments Bundle exists and contains the
 * key. The *WithDefault and click aliases only forward to those functions.
 */
package app.base.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.yy.comm.base.BaseViewModelKt
import com.yy.comm.base.nav.NavActController
import app.util2.Logger

fun <T : BaseViewModelKt> Fragment.getFragmentViewModel(clazz: Class<T>): T {
    // The ViewModel is scoped to this fragment, so it lives and dies with it. The activity-scoped
    // variants below share one instance among all fragments of that activity.
    return ViewModelProvider(this).get(clazz)
}
fun <T: BaseViewModelKt> Fragment.getViewModelWithActivity(activity: FragmentActivity, clazz: Class<T>): T {
    return ViewModelProvider(activity).get(clazz)
}
fun <T: BaseViewModelKt> getActivityViewModel(activity: FragmentActivity, clazz: Class<T>): T {
    return ViewModelProvider(activity).get(clazz)
}

fun <T : BaseActivity> Fragment.startActivityByClass(clazz: Class<T>) {
    startActivity(Intent(context, clazz))
}

// Ignores a click that follows the previous accepted one within 500 ms.
fun View.click(listener: (View) -> Unit) {
    // The timestamp is captured per call, so each listener set here keeps its own timer. With
    // clicks at 1000, 1400 and 1600 ms, the first passes since 1000 - 0 > 500. The second is
    // dropped at 400 ms after the last accepted click, and the third passes at 600 ms.
    var lastClickTime = 0L
    val minTimeInterval = 500L
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > minTimeInterval) {
            lastClickTime = currentTime
            listener(this)
        }else{
            Logger.log("点击过快，取消触发")
        }
    }
}

fun Fragment.getNavController(): NavActController? {
    val context = context
    // Null when the fragment is detached or its host is anything other than BaseActivity.
    return when (context) {
        is BaseActivity -> {
            context.navController
        }
        else -> {
            null
        }
    }
}

/**
 * Renamed on the JVM because its getter would otherwise clash with getNavController(Fragment).
 */
@get:JvmName("navControllerOf")
val Fragment.navController: NavActController?
    get() = getNavController()

fun View.setDebouncedClickListener(listener: (View) -> Unit) = click(listener)

fun View.setOnClick(listener: (View) -> Unit) = click(listener)

fun Fragment.finishActivity() {
    val context = context
    if (context is Activity) {
        context.finish()
    }
}

fun Fragment.getStringArgument(key: String, def: String = ""): String {
    var result = def
    val arguments = arguments
    if (arguments != null && arguments.containsKey(key)) {
        result = arguments.getString(key).toString()
    }
    return result
}
fun Fragment.getStringArrayArgument(key: String, def: ArrayList<String>?): ArrayList<String>? {
    var result: ArrayList<String>? = def
    val arguments = arguments
    if (arguments != null && arguments.containsKey(key)) {
        result = arguments.getStringArrayList(key)
    }
    return result
}


fun Fragment.getIntArgument(key: String, def: Int = 0): Int {
    var result = def
    val arguments = arguments
    if (arguments != null && arguments.containsKey(key)) {
        // Passing the default again covers a present key that holds a non-int value, where Bundle
        // falls back to def.
        result = arguments.getInt(key, def)
    }
    return result
}

fun Fragment.getBooleanArgument(key: String, def: Boolean): Boolean {
    var result = def
    val arguments = arguments
    if (arguments != null && arguments.containsKey(key)) {
        result = arguments.getBoolean(key, def)
    }
    return result
}

fun Fragment.getLongArgument(key: String, def: Long = 0): Long {
    var result = def
    val arguments = arguments
    if (arguments != null && arguments.containsKey(key)) {
        result = arguments.getLong(key, def)
    }
    return result
}

fun Fragment.getStringArgumentWithDefault(key: String, def: String = "") = getStringArgument(key, def)

fun Fragment.getIntArgumentWithDefault(key: String, def: Int = 0) = getIntArgument(key, def)

fun Fragment.getLongArgumentWithDefault(key: String, def: Long = 0) = getLongArgument(key, def)
