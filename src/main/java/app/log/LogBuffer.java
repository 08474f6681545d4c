/*
 * Log entry that accumulates text in a supplied StringBuilder and returns it through recycle for
 * pooling; timing is left to subclasses.
 */
package app.log;

public abstract class LogBuffer implements LogEntry {
    public String tag;
    public StringBuilder builder;

    public LogBuffer(String tag, String reportTag, StringBuilder builder) {
        this.tag = tag;
        this.builder = builder;
    }

    @Override
    public LogEntry append(String log) {
        // drop the buffered content once it grows too large
        if (builder.length() > 60000) {
            // Checked before appending, so content can pass 60000 by one log; after that, the next
            // log starts over on its own.
            builder.setLength(0);
        }
        builder.append(log);
        return this;
    }

    @Override
    public String getContent() {
        return builder != null ? builder.toString() : "";
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public StringBuilder recycle() {
        return builder;
    }
}
