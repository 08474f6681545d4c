/*
 * Holds a snapshot of a quoted message: who sent it to whom, its text and media fields, and its
 * send time. It moves between components through a Parcel, where the constructor and writeToParcel
 * must keep the same field order. It also converts to and from a JSON string through Gson.
 */
package com.yy.imm.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ReferenceDialogMessage implements Parcelable {
    // 原始消息id
    public long msgId;
    // 源uin
    public long srcUin;
    // 源名字
    public String srcName;
    // 目标uin
    public long destUin;
    // 目标名字
    public String destName;
    // 消息前内容
    public String msgPreContent;
    // 消息后内容
    public String msgPostContent;
    // 是否多媒体消息
    public boolean mediaFlag;

    // SGMediaObject类构造函数类型
    public int mediaConstructor;
    // 发消息时SGMediaObject对象属性JSON
    public String mediaAttribute;
    // 消息发送时间
    public long msgSendTime;

    public ReferenceDialogMessage() {
    }

    public ReferenceDialogMessage(Parcel in) {
        msgId = in.readLong();
        srcUin = in.readLong();
        srcName = in.readString();
        destUin = in.readLong();
        destName = in.readString();
        msgPreContent = in.readString();
        msgPostContent = in.readString();
        mediaFlag = in.readByte() != 0;
        mediaConstructor = in.readInt();
        mediaAttribute = in.readString();
        msgSendTime = in.readLong();
    }

    public static final Creator<ReferenceDialogMessage> CREATOR = new Creator<ReferenceDialogMessage>() {
        @Override
        public ReferenceDialogMessage createFromParcel(Parcel in) {
            return new ReferenceDialogMessage(in);
        }

        @Override
        public ReferenceDialogMessage[] newArray(int size) {
            return new ReferenceDialogMessage[size];
        }
    };

    /**
     * Returns null for a null or empty string. Otherwise Gson maps JSON keys onto fields of the
     * same name and leaves absent fields at their defaults; malformed JSON throws Gson's
     * JsonSyntaxException.
     */
    public static ReferenceDialogMessage parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(json, ReferenceDialogMessage.class);
    }

    /**
     * Serialises the instance fields under their Java names. Gson skips null fields by default, so
     * a missing name or content is simply absent from the output.
     */
    public String toJson() {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order as the Parcel constructor reads, with mediaFlag as one byte, 1
        // or 0.
        dest.writeLong(msgId);
        dest.writeLong(srcUin);
        dest.writeString(srcName);
        dest.writeLong(destUin);
        dest.writeString(destName);
        dest.writeString(msgPreContent);
        dest.writeString(msgPostContent);
        dest.writeByte((byte) (mediaFlag ? 1 : 0));
        dest.writeInt(mediaConstructor);
        dest.writeString(mediaAttribute);
        dest.writeLong(msgSendTime);
    }
}
