/*
 * Checks device and process conditions for Xiaomi push. Push registration only happens in the
 * app's main process, found by matching the current pid and package name against the
 * running-process list.
 */
package app.device

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import app.util2.CommonUtil
import com.xiaomi.mipush.sdk.MiPushClient

object DeviceUtil {
    /*
    * 判断厂商是否为小米
    * */
    fun isXiaomi(): Boolean {
        // The brand is lowercased first, so "Xiaomi" and "XIAOMI" both match.
        return CommonUtil.getMobileBrand().lowercase() == "xiaomi"
    }

    fun isMainProcess(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val procList = am.getRunningAppProcesses()
        val mainProcessName = context.packageName

        val myPid = Process.myPid()
        // True only if an entry has this process's pid and a name equal to the package name; a
        // secondary process such as "pkg:remote" fails the name test.
        for (info in procList) {
            if (info.pid == myPid && mainProcessName == info.processName) {
                return true
            }
        }
        return false
    }

    fun registerMiPush(context: Context) {
        if (isMainProcess(context)) {
            MiPushClient.registerPush(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY")
        }
    }

    fun initPush(context: Context?) {
        MiPushClient.unregisterPush(context)
    }
}
