/*
 * Static storage entry points that the monitors call: MsgLifeMonitor.saveToDB sends batches to
 * insertRecords, and ClearAbnormalMonitorInfoTask calls clearOldAbnormalMoniterRecords. Every
 * query method here returns null, so callers must treat a null list or record as no data.
 */
package com.yy.imm.monitor.MsgMonitor;

import android.app.Application;

import app.log.ReportInfo;

import java.util.List;

public class AbnormalMonitorDBUtils {

    public static void insertRecords(List<ReportInfo> reportInfoList) {

    }

    public static void insertRedPackDisplayRecord(Application application, RedPackDisplayRecord record, boolean usePool) {

    }

    public static List<RedPackDisplayRecord> getRedPackDisplayRecordByTime(long dialogId, long start, long end) {
        return null;
    }

    public static List<GetMsgRecord> getNewMsgRecordByTime(long start, long end) {
        return null;
    }

    public static List<HttpRecord> getHttpRecords(long beginTime, long endTime) {
        return null;
    }

    public static HttpStatisticsRecord getAllHttpRequestStatus(long beginTime, long endTime) {
        return null;
    }

    public static void clearOldAbnormalMoniterRecords(final long startTime) {

    }
}
