package com.yy.imm.bean;

import java.util.List;
import java.util.Map;

/**
 * One chat dialog (a private chat with a user, or a group when dialogId is above 10000000000), as
 * stored in table LDIALOG.
 */
public class LDialog {
    public long dialogId;
    public String dialogTitle;
    public String smallAvatarUrl;
    public boolean groupFlag;
    public int unreadCount;
    public boolean burnAfterReadingFlag;
    public boolean kickFlag;
    public boolean msgLifetimeFlag;
    public int msgLifetime;

    public long topMessageSrcUin;
    public boolean topMessageIsOut;
    public String topMessagePreContent;
    public String topMessagePostContent;
    public boolean topMessageMediaFlag;
    public int topMessageMediaConstructor;
    public long topMessageSendTime;
    public long topMsgLocalId;

    public String draftText;
    public CharSequence draftAtText;
    public List<Long> draftAtContactUinList;
    public Map<Long, String> drafAtContactMap;
}
