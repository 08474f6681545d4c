/*
 * Copies values from the org.telegram.xlnet RPC structures into the app's own beans: dialog
 * messages, referenced messages, AES key pairs, group members and group contacts. Each static
 * converter allocates a fresh bean, reads the source through its getters and assigns the values
 * field by field. Country and AesKeyAndIV are plain holders defined here, with toString methods
 * for logging.
 */
package com.yy.imm.bean;

import app.util2.CommonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.telegram.xlnet.XLContactRpc;
import org.telegram.xlnet.XLGroupChatRpc;
import org.telegram.xlnet.XLRpcStructure;

public class SGRPC {
    public static class Country {
        public long countryId;            //    ID
        public String nativeName;            //    国家名称（本地语言）
        public String englishName;            //    国家名称（英文）
        public String langCode;            //    本地语言代码

        @Override
        public String toString() {
            return "Country{" +
                    "countryId=" + countryId +
                    ", nativeName='" + nativeName + '\'' +
                    ", englishName='" + englishName + '\'' +
                    ", langCode='" + langCode + '\'' +
                    '}';
        }
    }

    /**
     * Pair of strings filled by convert(XLRpcStructure.AesKeyAndIV); toString prints both values.
     */
    public static class AesKeyAndIV {
        public String aesKey;            //      string   // AES密钥
        public String aesIV;            //      string   // AES向量

        @Override
        public String toString() {
            return "AesKeyAndIV{" +
                    "aesKey='" + aesKey + '\'' +
                    ", aesIV='" + aesIV + '\'' +
                    '}';
        }
    }
    /**
     * Builds an LMessage from a server dialog message. Status, sender category and message
     * category are narrowed to byte, so only values from -128 to 127 keep their value; for
     * example, a status of 200 would be stored as -56. The source's seqno fills groupMsgSeqno.
     */
    public static LMessage convertToLMessage(XLRpcStructure.DialogMessage xlDialogMessage) {
        LMessage msg = new LMessage();
        msg.msgId=xlDialogMessage.getMsgId();
        msg.localId=xlDialogMessage.getLocalId();
        msg.msgStatus=(byte)xlDialogMessage.getMsgStatus();
        msg.srcUin=xlDialogMessage.getSrcId();
        msg.destUin=xlDialogMessage.getDestId();
        msg.isOut=xlDialogMessage.getIsOut();
        msg.senderCategory=(byte)xlDialogMessage.getSenderCategory();
        msg.msgCategory=(byte)xlDialogMessage.getMsgCategory();
        msg.msgPreContent=xlDialogMessage.getMsgPreContent();
        msg.msgPostContent=xlDialogMessage.getMsgPostContent();
        msg.mediaFlag=xlDialogMessage.getMediaFlag();
        msg.mediaConstructor=xlDialogMessage.getMediaConstructor();
        msg.mediaAttribute=xlDialogMessage.getMediaAttribute();
        msg.msgSendTime=xlDialogMessage.getMsgSendTime();
        msg.burnAfterReadingFlag=xlDialogMessage.getBurnAfterReadingFlag();
        msg.atFlag=xlDialogMessage.getAtFlag();
        msg.replyFlag=xlDialogMessage.getReplyFlag();
        msg.referenceFlag=xlDialogMessage.getReferenceFlag();
        msg.msgIdReferenced=xlDialogMessage.getMsgIdReferenced();
        msg.sharingGroupFlag=xlDialogMessage.getSharingGroupFlag();
        msg.groupMsgSeqno=xlDialogMessage.getSeqno();
        // Must come after the msgSendTime assignment, because the formatted date is derived from
        // the field already copied into msg, not from the source message.
        msg.msgSendTimeDate= CommonUtil.formatDate(msg.msgSendTime);
        return msg;
    }
    /**
     * Copies the quoted message's ids, source and destination names, content parts, media fields
     * and send time. Any other fields of the result are not assigned here and keep their defaults.
     */
    public static ReferenceDialogMessage convert(XLRpcStructure.ReferenceDialogMessage xlRefMsg) {
        ReferenceDialogMessage  msg = new ReferenceDialogMessage();
        msg.msgId=xlRefMsg.getMsgId();
        msg.srcUin=xlRefMsg.getSrcId();
        msg.srcName=xlRefMsg.getSrcName();
        msg.destUin=xlRefMsg.getDestId();
        msg.destName=xlRefMsg.getDestName();
        msg.msgPreContent=xlRefMsg.getMsgPreContent();
        msg.msgPostContent=xlRefMsg.getMsgPostContent();
        msg.mediaFlag=xlRefMsg.getMediaFlag();
        msg.mediaConstructor=xlRefMsg.getMediaConstructor();
        msg.mediaAttribute=xlRefMsg.getMediaAttribute();
        msg.msgSendTime=xlRefMsg.getMsgSendTime();
        return msg;
    }
    /**
     * Wraps the AES key and IV strings from the RPC structure in the local AesKeyAndIV holder
     * without changing them.
     */
    public static AesKeyAndIV convert(XLRpcStructure.AesKeyAndIV xlAes) {
        AesKeyAndIV aesKeyAndIV = new AesKeyAndIV();
        aesKeyAndIV.aesKey=xlAes.getAesKey();
        aesKeyAndIV.aesIV=xlAes.getAesIV();
        return aesKeyAndIV;
    }
    /**
     * Converts a full group member record, including referenceNickName and lastOnlineTime, which
     * the brief-info overload below does not set.
     */
    public static GroupMember convert(XLGroupChatRpc.GroupMember xlMember) {
        GroupMember member=new GroupMember();
        member.memberUid=xlMember.getMemberUid();
        member.memberName=xlMember.getMemberName();
        member.memberAlias=xlMember.getMemberAlias();
        member.memberSmallAvatarUrl=xlMember.getMemberSmallAvatarUrl();
        member.referenceUid=xlMember.getReferenceUid();
        member.joinTime=xlMember.getJoinTime();
        member.admin=  xlMember.getAdmin();
        member.referenceNickName=xlMember.getReferenceNickName();
        member.joinChannel  =     xlMember.getJoinChannel();

        member.mobile    =        xlMember.getMobile();
        member.wxUsername   =     xlMember.getWxUsername();
        member.aliUsername  =     xlMember.getAliUsername();
        member.other1   =         xlMember.getOhter1();
        member.other2  =          xlMember.getOther2();
        member.lastOnlineTime  =  xlMember.getLastOnlineTime();
        return member;
    }

    /**
     * Converts the brief member entry from a group detail response; referenceNickName and
     * lastOnlineTime keep the GroupMember defaults because this overload never assigns them.
     */
    public static GroupMember convert(XLGroupChatRpc.GetGroupDetailResp.GroupMemberBriefInfo xlMember) {
        GroupMember member=new GroupMember();
        member.memberUid=xlMember.getMemberUid();
        member.memberName=xlMember.getMemberName();
        member.memberAlias=xlMember.getMemberAlias();
        member.memberSmallAvatarUrl=xlMember.getMemberSmallAvatarUrl();
        member.referenceUid=xlMember.getReferenceUid();
        member.joinTime=xlMember.getJoinTime();
        member.admin=  xlMember.getAdmin();
        member.joinChannel  =     xlMember.getJoinChannel();

        member.mobile    =        xlMember.getMobile();
        member.wxUsername   =     xlMember.getWxUsername();
        member.aliUsername  =     xlMember.getAliUsername();
        member.other1   =         xlMember.getOhter1();
        member.other2  =          xlMember.getOther2();

        return member;
    }
    /**
     * Copies the id, member count and title; the avatar URL list is assigned straight from the
     * getter, with no copy made here.
     */
    public static GroupContact convertGroupContact(XLContactRpc.GroupContact groupContact) {
        GroupContact mGroupContact = new GroupContact();
        mGroupContact.groupId = groupContact.getGroupId();
        mGroupContact.totalMemberNumber = groupContact.getTotalMemberNumber();
        mGroupContact.groupTitle = groupContact.getGroupTitle();
        mGroupContact.groupMemberSmallAvatarUrlList = groupContact.getGroupMemberSmallAvatarUrlList();
        return mGroupContact;
    }
    /**
     * Converts each contact in iteration order into a new ArrayList, so the result has the same
     * size and order as the input. An empty input gives an empty list, and a null input throws
     * NullPointerException when its iterator is requested.
     */
    public static ArrayList<GroupContact> convertGroupContacts(List<XLContactRpc.GroupContact> groupContacts) {
        ArrayList<GroupContact> arrayList= new ArrayList<>();
        Iterator<XLContactRpc.GroupContact> iterator = groupContacts.iterator();
        while (iterator.hasNext()) {
            arrayList.add(convertGroupContact(iterator.next()));
        }
        return arrayList;
    }



}
