package com.vivo.push.model;

/**
 * Stand-in for vivo's push notification (a vendor SDK no registry here serves): its id and the content to open
 * when it is tapped.
 */
public class UPSNotificationMessage {
    private long msgId;
    private String skipContent;

    public long getMsgId() {
        return msgId;
    }

    public String getSkipContent() {
        return skipContent;
    }
}
