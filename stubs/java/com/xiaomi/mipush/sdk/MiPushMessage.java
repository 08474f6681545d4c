package com.xiaomi.mipush.sdk;

/**
 * Stand-in for Xiaomi's push message (a vendor SDK no registry here serves): a message's content.
 */
public class MiPushMessage {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
