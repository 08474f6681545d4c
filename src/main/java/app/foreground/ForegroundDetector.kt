/*
 * Tracks foreground and background by counting started activities, and notifies listeners when the
 * count goes from 0 to 1 or from 1 to 0. The object registers itself with the Application in init,
 * so callbacks begin only once the object is first accessed, for example through addListener.
 */
package app.foreground

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.base.ui.BaseApplication
import app.util2.Logger
import java.util.concurrent.CopyOnWriteArrayList

object ForegroundDetector : Application.ActivityLifecycleCallbacks {
    var TAG = "ForegroundDetector"
    /**
     * Counts activities between onStart and onStop. When activity A opens B, B starts before A
     * stops, so the count goes 1→2→1 and no background event fires.
     */
    private var startedCount = 0
    private var lastBackgroundTime = 0L
    /**
     * Copy-on-write, so a listener added during a notification loop does not disturb the
     * iteration.
     */
    private val listeners = CopyOnWriteArrayList<ForegroundListener>()

    init {
        val app = BaseApplication.appContext as Application
        app.registerActivityLifecycleCallbacks(this)
    }

    fun addListener(listener: ForegroundListener) {
        listeners.add(listener)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        ++startedCount
        if (startedCount == 1) {
            if (System.currentTimeMillis() - lastBackgroundTime < 200) {
            }
            Logger.d(
                TAG,
                "switch to foreground ${activity.localClassName}${activity.hashCode()}"
            )
            // Each listener gets its own try block, so one that throws does not stop the rest from
            // being notified.
            listeners.forEach {
                try {
                    it.onForeground(activity)
                } catch (e: Exception) {
                    Logger.f(TAG, e)
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        --startedCount
        if (startedCount == 0) {
            lastBackgroundTime = System.currentTimeMillis()
            Logger.d(
                TAG,
                "switch to background ${activity.localClassName}${activity.hashCode()}"
            )
            // Same isolation as the foreground loop: exceptions are logged per listener.
            listeners.forEach {
                try {
                    it.onBackground(activity)
                } catch (e: Exception) {
                    Logger.f(TAG, e)
                }
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    interface ForegroundListener {
        fun onForeground(activity: Activity)
        fun onBackground(activity: Activity)
    }
}
