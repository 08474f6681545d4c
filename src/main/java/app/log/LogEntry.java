/*
 * Contract for a tagged, timed log buffer that LogManager creates, appends to and flushes.
 */
package app.log;

public interface LogEntry {
    void start();

    LogEntry append(String log);

    void setEnd();

    String getContent();

    String getTag();

    StringBuilder recycle();
}
