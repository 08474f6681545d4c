/*
 * Wraps protobuf request messages with a process-wide sequence number, the command id registered
 * for the message's parser, and a log tag.
 */
package app.intercept;

import com.google.protobuf.Message;
import com.google.protobuf.Parser;

import app.rpc.registry.CmdParserRegistry;

import java.util.concurrent.atomic.AtomicLong;

public class RequestFactory {

    public static AtomicLong getSequence() {
        return sequence;
    }

    public static Request create(Message req) {
        return new Request(req);
    }

    /**
     * Seeded with the current time in milliseconds and raised by one for each Request, so a start
     * at 1000 gives seq 1000, then 1001.
     */
    public static volatile AtomicLong sequence = new AtomicLong(System.currentTimeMillis());

    public static class Request {
        public Message message;
        public long seq;
        public int parserId;
        public String logTag;
        public int state = 0;
        public long destId;

        public Request(Message message) {
            this(message, null);
            // Runs after the chained constructor has drawn seq, so the default tag is "msg" plus
            // that number, for example msg1001.
            this.logTag = "msg" + seq;
        }

        public Request(Message message, String logTag) {
            this(message, logTag, 0);

        }

        public Request(Message message, String logTag, long customId) {
            this.message = message;
            if (this.message != null) {
                Parser parserForType = this.message.getParserForType();
                // Without a message, parserId stays 0.
                this.parserId = CmdParserRegistry.getInstance().getCmdIdByParser(parserForType);
            }
            seq = getSequence().getAndIncrement();
            this.logTag = logTag;
            this.destId = customId;
        }

        @Override
        public String toString() {
            return " destId: " + destId + " msgSeq: " + seq + " req: " + message;
        }
    }
}
