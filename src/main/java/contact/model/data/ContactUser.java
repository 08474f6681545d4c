/*
 * Parcelable contact record identified by uin. equals compares only uin, so a CopyOnWriteArraySet,
 * which relies on equals, keeps at most one object per uin. copyFrom overwrites fields in place so
 * every holder of a stored reference sees updates. getPinyinName supplies the name the contact
 * list sorts and sections by, and parceling writes and reads the fields in one fixed order.
 */
package contact.model.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import im.app.base.util.PinyinUtils;

import java.util.ArrayList;

public class ContactUser implements Parcelable {

    public long uin;

    public String key;

    public String account;

    public String nickName;

    public String avatar;

    public String phone;

    public String email;

    public String address;

    /**
     * Not the same value as the flags parameter of writeToParcel, which shadows it there.
     */
    public byte flags;

    public String remarkName;

    /**
     * Compared with 5 in ContactManager.isFriend and handleUserUpdate and in
     * ContactState.addDeletedUser, and with 1 in ContactListAdapter; it is also passed to the list
     * cell as its button type.
     */
    public byte state;

    public boolean hidden;

    public boolean blocked;

    public String source;

    public boolean starred;

    /**
     * Not copied by copyFrom, so an update keeps the existing tags.
     */
    public ArrayList<String> tags = new ArrayList<>();

    public String subTitle = ""; // 列表中展示的副标题

    public String company;

    public String job;
    public String school;

    public String birthday;

    public String location;
    public String hometown;

    public String bio;
    public String website;

    public boolean verified;

    public ContactUser() {
    }

    /**
     * Reads mirror writeToParcel field for field; each boolean comes back from a byte, where any
     * nonzero value means true.
     */
    public ContactUser(Parcel in) {
        uin = in.readLong();
        nickName = in.readString();
        account = in.readString();
        key = in.readString();
        avatar = in.readString();
        phone = in.readString();
        email = in.readString();
        address = in.readString();
        flags = in.readByte();
        state = in.readByte();
        remarkName = in.readString();
        hidden = in.readByte() != 0;
        blocked = in.readByte() != 0;
        source = in.readString();
        starred = in.readByte() != 0;
        tags = in.createStringArrayList();
        subTitle = in.readString();
        company = in.readString();
        job = in.readString();
        school = in.readString();
        birthday = in.readString();
        location = in.readString();
        hometown = in.readString();
        bio = in.readString();
        website = in.readString();
        verified = in.readByte() != 0;
    }

    /**
     * Copies every field except tags and subTitle, which keep this object's values. uin is
     * overwritten as well, so copying from a user with another uin changes what equals matches.
     */
    public void copyFrom(ContactUser user) {
        this.uin = user.uin;
        this.nickName = user.nickName;
        this.account = user.account;
        this.key = user.key;
        this.avatar = user.avatar;
        this.phone = user.phone;
        this.email = user.email;
        this.address = user.address;
        this.flags = user.flags;
        this.state = user.state;
        this.remarkName = user.remarkName;
        this.hidden = user.hidden;
        this.blocked = user.blocked;
        this.source = user.source;
        this.starred = user.starred;
        this.company = user.company;
        this.job = user.job;
        this.school = user.school;
        this.birthday = user.birthday;
        this.location = user.location;
        this.hometown = user.hometown;
        this.bio = user.bio;
        this.website = user.website;
        this.verified = user.verified;
    }

    /**
     * A non-empty remark name wins over nickname. An empty or null name skips conversion and comes
     * back as "".
     */
    public String getPinyinName() {
        String sortName = TextUtils.isEmpty(remarkName) ? nickName : remarkName;
        String pinyinName = TextUtils.isEmpty(sortName) ? "" : PinyinUtils.getPinyin(sortName);
        return pinyinName.trim();
    }

    /**
     * Only uin is compared; an argument that is null or not a ContactUser gives false.
     */
    public boolean equals(Object obj) {
        if (obj instanceof ContactUser) {
            ContactUser user = (ContactUser) obj;
            return user.uin == uin;
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uin);
        dest.writeString(nickName);
        dest.writeString(account);
        dest.writeString(key);
        dest.writeString(avatar);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(address);
        dest.writeByte(this.flags);
        dest.writeByte(state);
        dest.writeString(remarkName);
        dest.writeByte((byte) (hidden ? 1 : 0));
        dest.writeByte((byte) (blocked ? 1 : 0));
        dest.writeString(source);
        dest.writeByte((byte) (starred ? 1 : 0));
        dest.writeStringList(tags);
        dest.writeString(subTitle);
        dest.writeString(company);
        dest.writeString(job);
        dest.writeString(school);
        dest.writeString(birthday);
        dest.writeString(location);
        dest.writeString(hometown);
        dest.writeString(bio);
        dest.writeString(website);
        dest.writeByte((byte) (verified ? 1 : 0));
    }

    /**
     * Parcelable requires this static field; Android uses it to rebuild instances through the
     * Parcel constructor and to allocate typed arrays.
     */
    public static final Creator<ContactUser> CREATOR = new Creator<ContactUser>() {
        @Override
        public ContactUser createFromParcel(Parcel in) {
            return new ContactUser(in);
        }

        @Override
        public ContactUser[] newArray(int size) {
            return new ContactUser[size];
        }
    };
}
