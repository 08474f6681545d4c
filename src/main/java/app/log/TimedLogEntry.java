/*
 * Log buffer that records when it was started so callers can ask whether a timeout has passed.
 */
package app.log;

public class TimedLogEntry extends LogBuffer {

    public long startTime;
    public long timeout;


    public TimedLogEntry(String tag, String reportTag, StringBuilder builder) {
        super(tag, reportTag, builder);
    }

    @Override
    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public void setEnd() {
        long duration = System.currentTimeMillis() - startTime;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /**
     * Strict test: started at 1000 with a timeout of 500, it is timed out at 1501 but not at 1500;
     * an unstarted entry (0) is never timed out.
     */
    public boolean isTimedOut() {
        return startTime > 0 && (System.currentTimeMillis() - startTime) > timeout;
    }
}
