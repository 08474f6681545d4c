/*
 * Holds one chat message as a mutable record and carries it between Android components through
 * Parcel. The Parcel constructor and writeToParcel handle the same fields in the same order, so a
 * new field must go into both at the same position. Fields left out of both, such as id, atList,
 * moreModeState, mediaObject and imageBuffer, come back with their defaults.
 * initDialogIdAndLocalId derives dialogId and localId, the two values equals and hashCode use.
 * copy overwrites a message in place from another one.
 */
package com.yy.imm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 消息实体
 */
public class LMessage implements Parcelable {
    /**
     * Last local id handed out by initDialogIdAndLocalId across all instances. It is read and
     * written only while the LMessage class lock is held, which keeps generated ids strictly
     * increasing within the process.
     */
    private static long lastLocalId = 0;

    // /////////////////// 基础字段
    private Long id;
    // 会话ID，该消息属于哪个对话
    public long dialogId;
    // 相关ID，依消息类型而定。对于私聊，为对端uid，对于群聊，为群的udb_group_id
    public long associateId;
    // 阅读状态，unread(未读), read(已读)
    public int readState;
    // 发送状态， sending(发送中)，sent(已发送)，sendFailed(发送失败)，sendSuccess(发送成功)
    public int sendState;
    // 接收状态，received(已到达)，readed(已读)
    public int receiveState;
    //用于开始解码时，本地临时状态。
    public boolean undisposedFlag=false;
    //用于解码失败是，阅后即焚消息
    public boolean decryptFailFlag=false;
    // 消息id
    public long msgId;
    // 消息本地id
    public long localId;
    // 消息状态， delivery(投递), request（确认投递正确性）
    public byte msgStatus;
    // 源uin
    public long srcUin;
    // 目标uin
    public long destUin;
    // 是否自己发送的
    public boolean isOut;
    // 发送者类型， user(用户)，robot(机器人)，system(系统)
    public byte senderCategory;
    // 消息类型， text(文本)，image(图片)，audio(音频)，system（系统）
    public byte msgCategory;
    // 消息前内容
    public String msgPreContent;
    // 消息后内容
    public String msgPostContent;
    // 是否多媒体消息
    public boolean mediaFlag;

    /**
     * Parcelled right after mediaFlag and carried by copy, so it survives both a parcel round trip
     * and a copy.
     */
    public boolean uploadFlag;

    // SGMediaObject类构造函数类型
    public int mediaConstructor;
    // 发消息时SGMediaObject对象属性JSON
    public String mediaAttribute;
    // 消息发送时间
    public long msgSendTime;
    // 是否开启了阅后即焚开关
    public boolean burnAfterReadingFlag;

    // SGAtArgument中是否有@all
    public boolean atFlag;
    // 是否回复消息
    public boolean replyFlag;
    // 是否引用消息
    public boolean referenceFlag;
    // 引用消息id
    public long msgIdReferenced;
    // 引用消息序列化结果
    private String referenceMsgJson;
    // 日志加密
    public boolean isRecordEncrypt;
    /**
     * Parcelled as a nullable string and carried by copy; nothing in this class assigns it.
     */
    public String filePath;
    // SGAtArgument中的uid列表，如果仅包含@all，则为空
    public ArrayList<Long> atList = new ArrayList<>(1);
    /**
     * Parcelled after filePath and carried by copy.
     */
    public boolean isForward;
    /**
     * Parcelled and copied, unlike moreModeState below, which only copy carries.
     */
    public boolean isMoreActionMode = false;
    /**
     * Not parcelled, copied or printed by toString, so it exists only on the instance where it was
     * set.
     */
    public Object mediaObject;

    // 设置是否需要转发，多选删除，删除消息标记
    public enum MoreMode {
        NO, NORMAL, SELECTED, BAN
    }

    /**
     * Starts as NO. copy carries it, but the parcel does not, so a message rebuilt from a Parcel
     * reads back as NO.
     */
    public MoreMode moreModeState = MoreMode.NO;

    /**
     * Parcelled between isForward and createTime, and carried by copy.
     */
    public long associateDialogId;

    /**
     * Written with writeParcelable and read back with ReferenceDialogMessage's class loader, so a
     * null value stays null. copy shares this same object instead of duplicating it.
     */
    public ReferenceDialogMessage referenceMsg;

    /**
     * Not parcelled, copied or printed, so it is false on every new or parcelled instance until
     * set directly.
     */
    public boolean isResend;
    //是否从归档导入
    public boolean isFromCollection;
    //撤回标志
    public boolean mRecallFlag;

    /**
     * Appears only in toString; it is neither parcelled nor copied.
     */
    public SendImageBuffer imageBuffer;

    // 创建时间
    // 注意：如果需要用到这个属性，需要手动赋值
    public long createTime = 0;

    //群相关
    public long groupMsgSeqno;
    /**
     * Like groupMsgSeqno above, it is kept only on the instance where it is set, because neither
     * the parcel nor copy carries it.
     */
    public boolean sharingGroupFlag;
    // 原始 消息时间
    // 注意：如果需要用到这个属性，需要手动赋值
    public String msgSendTimeDate;

    // 用于标识图片显示类型，默认为-1
    public int displayType = -1;


    /**
     * Sets dialogId to the other party: destUin for outgoing messages, srcUin for incoming ones.
     * Incoming messages also take their server msgId as localId. If localId is still 0 afterwards,
     * as for an outgoing message or an incoming one with msgId 0, a time-based id is generated.
     * isOut, srcUin, destUin and msgId must already be set, because all four are read here.
     */
    public void initDialogIdAndLocalId() {
        if (this.isOut) {
            this.dialogId = destUin;
        } else {
            this.dialogId = srcUin;
            // Replaces any localId already present, so an incoming message's local id always
            // mirrors its msgId.
            this.localId = msgId;
        }

        if (this.localId == 0) {
            // The class lock makes the read, the bump and the write of the static lastLocalId one
            // step, so two threads cannot receive the same id.
            synchronized (LMessage.class) {
                this.localId = System.currentTimeMillis();
                // Moves past the last id when the clock has not advanced. Two calls in the same
                // millisecond 1000 give 1000 and then 1001. A clock later reading 900 still yields
                // 1002.
                if (this.localId <= LMessage.lastLocalId) {
                    this.localId = LMessage.lastLocalId + 1;
                }
                LMessage.lastLocalId = this.localId;
            }
        }
    }

    public LMessage() {
    }

    /**
     * Rebuilds a message from a Parcel produced by writeToParcel, reading each value in exactly
     * the order it was written; one mismatch shifts every later read. Booleans arrive as single
     * bytes, and any nonzero byte means true.
     */
    public LMessage(Parcel in) {
        dialogId = in.readLong();
        associateId = in.readLong();
        readState = in.readInt();
        sendState = in.readInt();
        receiveState = in.readInt();
        undisposedFlag = in.readByte() != 0;
        decryptFailFlag = in.readByte() != 0;
        msgId = in.readLong();
        localId = in.readLong();
        msgStatus = in.readByte();
        srcUin = in.readLong();
        destUin = in.readLong();
        isOut = in.readByte() != 0;
        senderCategory = in.readByte();
        msgCategory = in.readByte();
        msgPreContent = in.readString();
        msgPostContent = in.readString();
        mediaFlag = in.readByte() != 0;
        uploadFlag = in.readByte() != 0;
        mediaConstructor = in.readInt();
        mediaAttribute = in.readString();
        msgSendTime = in.readLong();
        burnAfterReadingFlag = in.readByte() != 0;
        atFlag = in.readByte() != 0;
        replyFlag = in.readByte() != 0;
        referenceFlag = in.readByte() != 0;
        msgIdReferenced = in.readLong();
        referenceMsgJson = in.readString();
        isRecordEncrypt = in.readByte() != 0;
        isMoreActionMode = in.readByte() != 0;
        filePath = in.readString();
        isForward = in.readByte() != 0;
        associateDialogId = in.readLong();
        createTime = in.readLong();

        // displayType follows createTime here just as it does in writeToParcel.
        displayType = in.readInt();

        // The class loader lets the Parcel find ReferenceDialogMessage's CREATOR when it rebuilds
        // the nested object.
        referenceMsg = in.readParcelable(ReferenceDialogMessage.class.getClassLoader());
        isFromCollection = in.readByte() != 0;
        msgSendTimeDate = in.readString();
    }

    /**
     * id is not parcelled or copied, so it is null on fresh and parcelled instances until setId is
     * called.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getDialogId() {
        return this.dialogId;
    }

    public void setDialogId(long dialogId) {
        this.dialogId = dialogId;
    }

    public long getAssociateId() {
        return this.associateId;
    }

    public void setAssociateId(long associateId) {
        this.associateId = associateId;
    }

    public int getReadState() {
        return this.readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public int getSendState() {
        return this.sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public int getReceiveState() {
        return this.receiveState;
    }

    public void setReceiveState(int receiveState) {
        this.receiveState = receiveState;
    }

    public boolean getUndisposedFlag() {
        return this.undisposedFlag;
    }

    public void setUndisposedFlag(boolean undisposedFlag) {
        this.undisposedFlag = undisposedFlag;
    }

    public boolean getDecryptFailFlag() {
        return this.decryptFailFlag;
    }

    public void setDecryptFailFlag(boolean decryptFailFlag) {
        this.decryptFailFlag = decryptFailFlag;
    }

    public long getMsgId() {
        return this.msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getLocalId() {
        return this.localId;
    }

    /**
     * localId, like dialogId, feeds equals and hashCode. Changing either while the message sits in
     * a HashSet or serves as a HashMap key makes it unfindable there.
     */
    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public byte getMsgStatus() {
        return this.msgStatus;
    }

    public void setMsgStatus(byte msgStatus) {
        this.msgStatus = msgStatus;
    }

    public long getSrcUin() {
        return this.srcUin;
    }

    public void setSrcUin(long srcUin) {
        this.srcUin = srcUin;
    }

    public long getDestUin() {
        return this.destUin;
    }

    public void setDestUin(long destUin) {
        this.destUin = destUin;
    }

    public boolean getIsOut() {
        return this.isOut;
    }

    public void setIsOut(boolean isOut) {
        this.isOut = isOut;
    }

    public byte getSenderCategory() {
        return this.senderCategory;
    }

    public void setSenderCategory(byte senderCategory) {
        this.senderCategory = senderCategory;
    }

    public byte getMsgCategory() {
        return this.msgCategory;
    }

    public void setMsgCategory(byte msgCategory) {
        this.msgCategory = msgCategory;
    }

    public String getMsgPreContent() {
        return this.msgPreContent;
    }

    public void setMsgPreContent(String msgPreContent) {
        this.msgPreContent = msgPreContent;
    }

    public String getMsgPostContent() {
        return this.msgPostContent;
    }

    public void setMsgPostContent(String msgPostContent) {
        this.msgPostContent = msgPostContent;
    }

    public boolean getMediaFlag() {
        return this.mediaFlag;
    }

    public void setMediaFlag(boolean mediaFlag) {
        this.mediaFlag = mediaFlag;
    }

    public boolean getUploadFlag() {
        return this.uploadFlag;
    }

    public void setUploadFlag(boolean uploadFlag) {
        this.uploadFlag = uploadFlag;
    }

    public int getMediaConstructor() {
        return this.mediaConstructor;
    }

    public void setMediaConstructor(int mediaConstructor) {
        this.mediaConstructor = mediaConstructor;
    }

    public String getMediaAttribute() {
        return this.mediaAttribute;
    }

    public void setMediaAttribute(String mediaAttribute) {
        this.mediaAttribute = mediaAttribute;
    }

    public long getMsgSendTime() {
        return this.msgSendTime;
    }

    public void setMsgSendTime(long msgSendTime) {
        this.msgSendTime = msgSendTime;
    }

    public boolean getBurnAfterReadingFlag() {
        return this.burnAfterReadingFlag;
    }

    public void setBurnAfterReadingFlag(boolean burnAfterReadingFlag) {
        this.burnAfterReadingFlag = burnAfterReadingFlag;
    }

    public boolean getAtFlag() {
        return this.atFlag;
    }

    public void setAtFlag(boolean atFlag) {
        this.atFlag = atFlag;
    }

    public boolean getReplyFlag() {
        return this.replyFlag;
    }

    public void setReplyFlag(boolean replyFlag) {
        this.replyFlag = replyFlag;
    }

    public boolean getReferenceFlag() {
        return this.referenceFlag;
    }

    public void setReferenceFlag(boolean referenceFlag) {
        this.referenceFlag = referenceFlag;
    }

    public long getMsgIdReferenced() {
        return this.msgIdReferenced;
    }

    public void setMsgIdReferenced(long msgIdReferenced) {
        this.msgIdReferenced = msgIdReferenced;
    }

    /**
     * The JSON string and referenceMsg are separate fields; nothing in this class converts one
     * into the other.
     */
    public String getReferenceMsgJson() {
        return this.referenceMsgJson;
    }

    public void setReferenceMsgJson(String referenceMsgJson) {
        this.referenceMsgJson = referenceMsgJson;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(dialogId);
        out.writeLong(associateId);
        out.writeInt(readState);
        out.writeInt(sendState);
        out.writeInt(receiveState);
        out.writeByte((byte) (undisposedFlag ? 1 : 0));
        out.writeByte((byte) (decryptFailFlag ? 1 : 0));
        out.writeLong(msgId);
        out.writeLong(localId);
        out.writeByte(msgStatus);
        out.writeLong(srcUin);
        out.writeLong(destUin);
        out.writeByte((byte) (isOut ? 1 : 0));
        out.writeByte(senderCategory);
        out.writeByte(msgCategory);
        out.writeString(msgPreContent);
        out.writeString(msgPostContent);
        out.writeByte((byte) (mediaFlag ? 1 : 0));
        out.writeByte((byte) (uploadFlag ? 1 : 0));
        out.writeInt(mediaConstructor);
        out.writeString(mediaAttribute);
        out.writeLong(msgSendTime);
        out.writeByte((byte) (burnAfterReadingFlag ? 1 : 0));
        out.writeByte((byte) (atFlag ? 1 : 0));
        out.writeByte((byte) (replyFlag ? 1 : 0));
        out.writeByte((byte) (referenceFlag ? 1 : 0));
        out.writeLong(msgIdReferenced);
        out.writeString(referenceMsgJson);
        out.writeByte((byte) (isRecordEncrypt ? 1 : 0));
        out.writeByte((byte) (isMoreActionMode ? 1 : 0));
        out.writeString(filePath);
        out.writeByte((byte) (isForward ? 1 : 0));
        out.writeLong(associateDialogId);
        out.writeLong(createTime);
        out.writeInt(displayType);
        // flags is passed on so the nested ReferenceDialogMessage is written under the same flags
        // as this message.
        out.writeParcelable(referenceMsg, flags);
        out.writeByte((byte) (isFromCollection ? 1 : 0));
        out.writeString(msgSendTimeDate);
    }

    /**
     * Android looks this static field up by name to rebuild LMessage instances and arrays from a
     * Parcel.
     */
    public static final Creator<LMessage> CREATOR = new Creator<LMessage>() {
        @Override
        public LMessage createFromParcel(Parcel in) {
            return new LMessage(in);
        }

        @Override
        public LMessage[] newArray(int size) {
            return new LMessage[size];
        }
    };

    @Override
    public boolean equals(Object obj) {

        if (obj != null && obj instanceof LMessage) {
            LMessage msg = (LMessage) obj;
            if (msg.dialogId == dialogId && msg.localId == localId) {
                return true;
            }
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Folds each long into an int the way Long.hashCode does, XORing the high 32 bits into the
        // low ones, and combines the two with 31. It uses only the fields equals compares, so
        // equal messages hash alike. Example: dialogId 1 and localId 2 give 31 * 1 + 2 = 33.
        return 31 * (int) (dialogId ^ (dialogId >>> 32)) + (int) (localId ^ (localId >>> 32));
    }

    public boolean getIsRecordEncrypt() {
        return isRecordEncrypt;
    }

    public void setIsRecordEncrypt(boolean isRecordEncrypt) {
        this.isRecordEncrypt = isRecordEncrypt;
    }

    /**
     * Overwrites this message in place with messageInfo's values. id, mediaObject, imageBuffer,
     * isResend, isFromCollection, groupMsgSeqno and sharingGroupFlag keep their current values.
     * Because dialogId and localId are copied, this message then equals messageInfo. A null
     * argument throws NullPointerException on the first read.
     */
    public void copy(LMessage messageInfo) {
        this.dialogId = messageInfo.dialogId;
        this.associateId = messageInfo.associateId;
        this.readState = messageInfo.readState;
        this.sendState = messageInfo.sendState;
        this.receiveState = messageInfo.receiveState;
        this.undisposedFlag = messageInfo.undisposedFlag;
        this.decryptFailFlag = messageInfo.decryptFailFlag;
        this.msgId = messageInfo.msgId;
        this.localId = messageInfo.localId;
        this.msgStatus = messageInfo.msgStatus;
        this.srcUin = messageInfo.srcUin;
        this.destUin = messageInfo.destUin;
        this.isOut = messageInfo.isOut;
        this.senderCategory = messageInfo.senderCategory;
        this.msgCategory = messageInfo.msgCategory;
        this.msgPreContent = messageInfo.msgPreContent;
        this.msgPostContent = messageInfo.msgPostContent;
        this.mediaFlag = messageInfo.mediaFlag;
        this.uploadFlag = messageInfo.uploadFlag;
        this.mediaConstructor = messageInfo.mediaConstructor;
        this.mediaAttribute = messageInfo.mediaAttribute;
        this.msgSendTime = messageInfo.msgSendTime;
        this.burnAfterReadingFlag = messageInfo.burnAfterReadingFlag;
        this.atFlag = messageInfo.atFlag;
        this.replyFlag = messageInfo.replyFlag;
        this.referenceFlag = messageInfo.referenceFlag;
        this.msgIdReferenced = messageInfo.msgIdReferenced;
        this.referenceMsgJson = messageInfo.referenceMsgJson;
        this.isRecordEncrypt = messageInfo.isRecordEncrypt;
        // Assigns the same list object, so later changes to either message's atList show in both.
        this.atList = messageInfo.atList;
        this.isMoreActionMode = messageInfo.isMoreActionMode;
        this.moreModeState = messageInfo.moreModeState;
        this.filePath = messageInfo.filePath;
        this.isForward = messageInfo.isForward;
        this.associateDialogId = messageInfo.associateDialogId;
        this.referenceMsg = messageInfo.referenceMsg;
        this.mRecallFlag = messageInfo.mRecallFlag;
        this.createTime = messageInfo.createTime;
        this.displayType = messageInfo.displayType;
        this.msgSendTimeDate = messageInfo.msgSendTimeDate;
    }

    @Override
    public String toString() {
        return "LMessage{" +
                "id=" + id +
                ", dialogId=" + dialogId +
                ", associateId=" + associateId +
                ", readState=" + readState +
                ", sendState=" + sendState +
                ", receiveState=" + receiveState +
                ", undisposedFlag=" + undisposedFlag +
                ", decryptFailFlag=" + decryptFailFlag +
                ", msgId=" + msgId +
                ", localId=" + localId +
                ", msgStatus=" + msgStatus +
                ", srcUin=" + srcUin +
                ", destUin=" + destUin +
                ", isOut=" + isOut +
                ", senderCategory=" + senderCategory +
                ", msgCategory=" + msgCategory +
                ", msgPreContent='" + msgPreContent + '\'' +
                ", msgPostContent='" + msgPostContent + '\'' +
                ", mediaFlag=" + mediaFlag +
                ", uploadFlag=" + uploadFlag +
                ", mediaConstructor=" + mediaConstructor +
                ", mediaAttribute='" + mediaAttribute + '\'' +
                ", msgSendTime=" + msgSendTime +
                ", burnAfterReadingFlag=" + burnAfterReadingFlag +
                ", atFlag=" + atFlag +
                ", replyFlag=" + replyFlag +
                ", referenceFlag=" + referenceFlag +
                ", msgIdReferenced=" + msgIdReferenced +
                ", referenceMsgJson='" + referenceMsgJson + '\'' +
                ", isRecordEncrypt=" + isRecordEncrypt +
                ", atList=" + atList +
                ", isMoreActionMode=" + isMoreActionMode +
                ", moreModeState=" + moreModeState +
                ", filePath='" + filePath + '\'' +
                ", isForward=" + isForward +
                ", associateDialogId=" + associateDialogId +
                ", referenceMsg=" + referenceMsg +
                ", createTime=" + createTime +
                ", msgSendTimeDate=" + msgSendTimeDate +
                ", displayType=" + displayType +
                ", mRecallFlag=" + mRecallFlag +
                ", imageBuffer=" + imageBuffer +
                '}';
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getMsgSendTimeDate() {
        return msgSendTimeDate;
    }

    public void setMsgSendTimeDate(String msgSendTimeDate) {
        this.msgSendTimeDate = msgSendTimeDate;
    }
}
