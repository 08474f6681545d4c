package app.image.browse;

import android.os.Parcel;

import com.yy.comm.ui.imagebrowse.ImageInfo;

/**
 * An image of a chat message: its dialog and message, its stored keys (thumbnail and original, on
 * the backend's object storage), extension and encryption key, and the local file once it is here.
 */
public class ImageInfo2 extends ImageInfo {
    public long dialogId;
    public long localMsgId;
    public String smallKey;
    public String originalKey;
    public String extension;
    public String encryptKey;
    public boolean burnAfterRead;
    public String filePath;

    public ImageInfo2() {
    }

    protected ImageInfo2(Parcel in) {
        super(in);
        dialogId = in.readLong();
        localMsgId = in.readLong();
        smallKey = in.readString();
        originalKey = in.readString();
        extension = in.readString();
        encryptKey = in.readString();
        burnAfterRead = in.readByte() != 0;
        filePath = in.readString();
    }

    public long getLocalMsgId() {
        return localMsgId;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public boolean isBurnAfterRead() {
        return burnAfterRead;
    }

    /** The key of the full image, else of its thumbnail. */
    public String getFileKey() {
        return originalKey != null && !originalKey.isEmpty() ? originalKey : smallKey;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(dialogId);
        dest.writeLong(localMsgId);
        dest.writeString(smallKey);
        dest.writeString(originalKey);
        dest.writeString(extension);
        dest.writeString(encryptKey);
        dest.writeByte((byte) (burnAfterRead ? 1 : 0));
        dest.writeString(filePath);
    }

    public static final Creator<ImageInfo2> CREATOR = new Creator<ImageInfo2>() {
        @Override
        public ImageInfo2 createFromParcel(Parcel in) {
            return new ImageInfo2(in);
        }

        @Override
        public ImageInfo2[] newArray(int size) {
            return new ImageInfo2[size];
        }
    };
}
