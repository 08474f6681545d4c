/*
 * Parcelable group record with a name, label, sort order and member list. Instances are kept in
 * ContactStore.groupsByKey and applied to users by ContactManager.updateUser.
 */
package contact.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ContactGroupInfo implements Parcelable {
    public String name;
    public ArrayList<String> members;
    public String label;

    public int sortOrder;

    /**
     * Starts both strings and the member list empty rather than null; sortOrder stays 0.
     */
    public ContactGroupInfo() {
        name = "";
        members = new ArrayList<>();
        label = "";
    }

    /**
     * Reads must follow the order writeToParcel uses, which is sortOrder, name, members, label;
     * any mismatch shifts every later value.
     */
    public ContactGroupInfo(Parcel in) {
        sortOrder = in.readInt();
        name = in.readString();
        members = in.createStringArrayList();
        label = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sortOrder);
        dest.writeString(name);
        dest.writeStringList(members);
        dest.writeString(label);
    }

    public static final Creator<ContactGroupInfo> CREATOR = new Creator<ContactGroupInfo>() {
        @Override
        public ContactGroupInfo createFromParcel(Parcel in) {
            return new ContactGroupInfo(in);
        }

        @Override
        public ContactGroupInfo[] newArray(int size) {
            return new ContactGroupInfo[size];
        }
    };
}
