/*
 * Runnable that deletes monitoring records older than two days, at most once per two-day window;
 * the time of the last clear is kept in preferences.
 */
package com.yy.imm.monitor.MsgMonitor;

import android.content.Context;

import app.util2.PrefUtils;

public class ClearAbnormalMonitorInfoTask implements Runnable{
    private static final String LastClearTime = "LastClearAbnormalInfoTime";
    private Context context;
    private static long lastClearTime = System.currentTimeMillis();
    public ClearAbnormalMonitorInfoTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        lastClearTime = PrefUtils.getLong(context,LastClearTime,lastClearTime);
        // 172800000 ms is 48 hours. For example, if the stored time is 49 hours ago, records older
        // than 48 hours are cleared and the current time is stored.
        if (System.currentTimeMillis() - lastClearTime > 172800000) {//两天清空
            AbnormalMonitorDBUtils.clearOldAbnormalMoniterRecords(System.currentTimeMillis() - 172800000);
            PrefUtils.putLong(context,LastClearTime,System.currentTimeMillis());
        }
    }
}
