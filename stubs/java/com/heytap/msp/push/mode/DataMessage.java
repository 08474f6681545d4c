package com.heytap.msp.push.mode;

/**
 * Stand-in for OPPO's (Heytap) push data message (a vendor SDK no registry here serves): its content.
 */
public class DataMessage {
    private String content;

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "DataMessage{content=" + content + "}";
    }
}
