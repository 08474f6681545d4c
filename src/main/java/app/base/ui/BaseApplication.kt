/*
 * Keeps the application context in a static volatile field, set in onCreate, that other code reads
 * through getContext; it is null before onCreate runs.
 */
package app.base.ui;

import android.content.Context;
import android.os.Handler;
import androidx.multidex.MultiDexApplication

open class BaseApplication : MultiDexApplication() {

  override fun onCreate() {
    super.onCreate()
    appContext = applicationContext
    Handler(appContext!!.mainLooper)
  }

  override fun onTerminate() {
    super.onTerminate()
  }

  companion object {
    @Volatile
    @JvmStatic
    var appContext: Context? = null
      private set

    @JvmStatic
    fun getContext(): Context? = appContext
  }
}
