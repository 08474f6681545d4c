/*
 * Report record that can be flattened into an Android Parcel. writeToParcel and the Parcel
 * constructor form a pair: type, six longs, four strings, then level, in one fixed order.
 */
package app.log;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportInfo implements Parcelable {

    public int type;
    public long startTime;
    public long endTime;
    /**
     * Stored as given; nothing here derives it from startTime and endTime.
     */
    public long duration;
    public long rxBytes;
    public long txBytes;
    public long count;

    public String name;
    public String version;
    public String platform;
    public String content;
    public int level;

    // A red packet's display record (RedPackDisplayMonitor); the parcel does not carry these.
    public long userId;
    public String onlyKey;
    public long createTime;
    public long redPacketId;
    public byte state;
    public long dialogId;
    public int displayCounts;
    public long latelyDisplayTime;

    /**
     * Android looks up this static field by name to rebuild instances and arrays.
     */
    public static final Creator<ReportInfo> CREATOR = new Creator<ReportInfo>() {

        @Override
        public ReportInfo createFromParcel(Parcel source) {
            return new ReportInfo(source);
        }

        @Override
        public ReportInfo[] newArray(int size) {
            return new ReportInfo[size];
        }
    };

    /**
     * Reads must mirror writeToParcel's order and types exactly; inserting or reordering a field
     * on one side shifts every later value.
     */
    public ReportInfo(Parcel source) {
        type = source.readInt();
        startTime = source.readLong();
        endTime = source.readLong();
        duration = source.readLong();
        rxBytes = source.readLong();
        txBytes = source.readLong();
        count = source.readLong();

        name = source.readString();
        version = source.readString();
        platform = source.readString();
        content = source.readString();
        level = source.readInt();
    }

    /**
     * Leaves numbers at zero and strings null for callers to fill.
     */
    public ReportInfo() {

    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(duration);
        dest.writeLong(rxBytes);
        dest.writeLong(txBytes);
        dest.writeLong(count);

        // Null strings are allowed; readString returns them as null.
        dest.writeString(name);
        dest.writeString(version);
        dest.writeString(platform);
        dest.writeString(content);
        dest.writeInt(level);
    }
}
