package com.yy.imm.bean;

import java.util.List;

/**
 * A group in the contact list, converted by SGRPC.convertGroupContact.
 */
public class GroupContact {
    public long groupId;
    public int totalMemberNumber;
    public String groupTitle;
    public List<String> groupMemberSmallAvatarUrlList;
}
