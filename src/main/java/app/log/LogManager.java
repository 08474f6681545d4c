/*
 * Collects tagged log text in memory. Text for a tag goes into its timed entry if getOrCreateLog
 * made one, and otherwise into a per-tag builder in builders. Both draw StringBuilders from a
 * pool, and flushLog hands a timed entry's builder back after reading its content. Each line is
 * prefixed with a newline, the current time and the tag.
 */
package app.log;

import android.text.TextUtils;
import android.util.Log;

import app.util2.CommonUtil;
import app.util2.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class LogManager {
    /**
     * Cleared builders waiting for reuse; obtainBuilder takes one or makes a new one of capacity
     * 500.
     */
    public Queue<StringBuilder> builderPool = new LinkedList<>();
    public Map<String, StringBuilder> builders = new LinkedHashMap<>(10);
    /**
     * Distinct tags seen by log, in first-seen order.
     */
    public List<String> tags = new ArrayList<>(10);
    public Map<String, LogEntry> taggedLogs = new HashMap<>(10);

    public LogManager() {

    }

    public static LogManager getInstance() {
        return Holder.INSTANCE;
    }

    public final String prefixLine(String log) {
        // Callers pass the tag here and append the text after it, so a line reads newline, time, '
        // --> ', tag, then text.
        return "\n" + CommonUtil.getTimeString() + " --> " + log;
    }

    public final StringBuilder obtainBuilder() {
        StringBuilder builder = null;
        try {
            builder = builderPool.poll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (builder == null) {
            builder = new StringBuilder(500);
        }
        return builder;
    }

    public final void releaseBuilder(StringBuilder builder) {
        // Null is ignored; otherwise the builder is cleared so a reused one starts empty.
        if (builder == null) return;
        builder.setLength(0);
        builderPool.add(builder);
    }


    /**
     * Reusing an existing tag restarts its clock but keeps its text; the cast holds for entries
     * created here, which are always TimedLogEntry.
     */
    public TimedLogEntry getOrCreateLog(String tag, String reportTag) {
        LogEntry entry = taggedLogs.get(tag);
        if (entry != null) {
            entry.start();
        } else {
            entry = new TimedLogEntry(tag, reportTag, obtainBuilder());
            taggedLogs.put(tag, entry);
            entry.start();
        }

        return (TimedLogEntry) entry;
    }

    public void endLog(String tag) {
        LogEntry entry = taggedLogs.get(tag);
        if (entry != null) {
            entry.setEnd();
        }
    }

    public TimedLogEntry getLog(String tag) {
        LogEntry entry = taggedLogs.get(tag);
        if (entry != null && entry instanceof TimedLogEntry) {
            return (TimedLogEntry) entry;
        } else {
            return null;
        }
    }

    public boolean appendToExisting(String tag, String log) {
        LogEntry entry = taggedLogs.get(tag);
        if (entry != null) {
            entry.append(prefixLine(tag)).append(log);
            return true;
        } else {
            return false;
        }
    }

    public String flushLog(LogEntry entry) {
        if (entry == null) return "";

        // Must run before releaseBuilder, which clears the same builder that getContent reads.
        String log = entry.getContent();
        taggedLogs.remove(entry.getTag());
        releaseBuilder(entry.recycle());
        return log;
    }

    public void log(String tag, String log) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(log)) {
            return;
        }

        if (!tags.contains(tag)) {
            tags.add(tag);
        }

        appendLog(tag, log);


    }

    public void appendLog(String tag, String log) {
        // Rechecked since appendLog is public; callers that skip log also skip tag tracking.
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(log)) {
            return;
        }

        // 1. find and append existing log
        if (appendToExisting(tag, log)) {
            return;
        }
        // 2. append to new buffered log
        if (builders.containsKey(tag)) {
            builders.get(tag).append(prefixLine(tag)).append(log);
        } else {
            StringBuilder builder = obtainBuilder();
            builder.append(prefixLine(tag));
            builder.append(log);
            builders.put(tag, builder);
        }
    }

    public void logException(String reportTag, Exception e) {
        if (e == null) {
            return;
        }
        // The message and full stack trace are formatted and filed with reportTag as their tag.
        String log = Logger.formatLog(reportTag, " err: " + e.getMessage() + Log.getStackTraceString(e));
        log(reportTag, log);
    }


    public static class Holder {
        public final static LogManager INSTANCE = new LogManager();
    }
}
