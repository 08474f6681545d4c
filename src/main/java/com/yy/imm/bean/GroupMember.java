/*
 * Carries a group member between Android components as a Parcel: writeToParcel writes sixteen
 * fields in declaration order, and the Parcel constructor, reached through CREATOR, reads them
 * back in the same order, because a Parcel holds bare values without names.
 */
package com.yy.imm.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One member of a group dialog, converted by SGRPC from the group RPC messages.
 */
public class GroupMember implements Parcelable {
    public long memberUid;
    public String memberName;
    public String memberAlias;
    public String memberSmallAvatarUrl;
    public long referenceUid;
    public long joinTime;
    public boolean admin;
    public String referenceNickName;
    public int joinChannel;
    public String mobile;
    public String wxUsername;
    public String aliUsername;
    public String other1;
    public String other2;
    public long lastOnlineTime;
    public long ownerId;

    /**
     * Leaves every field at its default (0, false or null) so the member can be filled field by
     * field.
     */
    public GroupMember() {
    }

    /**
     * Each read must mirror writeToParcel one for one. A field added in one place has to be added
     * at the same position in the other, or every later field is read from the wrong bytes.
     */
    protected GroupMember(Parcel in) {
        memberUid = in.readLong();
        memberName = in.readString();
        memberAlias = in.readString();
        memberSmallAvatarUrl = in.readString();
        referenceUid = in.readLong();
        joinTime = in.readLong();
        // The boolean travels as one byte, and any nonzero byte reads back as true.
        admin = in.readByte() != 0;
        referenceNickName = in.readString();
        joinChannel = in.readInt();
        mobile = in.readString();
        wxUsername = in.readString();
        aliUsername = in.readString();
        other1 = in.readString();
        other2 = in.readString();
        lastOnlineTime = in.readLong();
        ownerId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(memberUid);
        dest.writeString(memberName);
        dest.writeString(memberAlias);
        dest.writeString(memberSmallAvatarUrl);
        dest.writeLong(referenceUid);
        dest.writeLong(joinTime);
        // admin is written as 1 or 0, the byte that the Parcel constructor turns back into a
        // boolean.
        dest.writeByte((byte) (admin ? 1 : 0));
        dest.writeString(referenceNickName);
        dest.writeInt(joinChannel);
        dest.writeString(mobile);
        dest.writeString(wxUsername);
        dest.writeString(aliUsername);
        dest.writeString(other1);
        dest.writeString(other2);
        dest.writeLong(lastOnlineTime);
        dest.writeLong(ownerId);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild members, and arrays of them, on the
     * receiving side.
     */
    public static final Creator<GroupMember> CREATOR = new Creator<GroupMember>() {
        @Override
        public GroupMember createFromParcel(Parcel in) {
            return new GroupMember(in);
        }

        @Override
        public GroupMember[] newArray(int size) {
            return new GroupMember[size];
        }
    };
}
