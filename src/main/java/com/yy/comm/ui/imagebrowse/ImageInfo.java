/*
 * Carries an image's thumbnail rectangle and its shown flag between screens as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.yy.comm.ui.imagebrowse;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image the browser shows: where its thumbnail stood on the screen it was opened from, and
 * whether its page shows it in full.
 */
public class ImageInfo implements Parcelable {
    public Rect thumbRect;
    public boolean displayOk;

    public ImageInfo() {
    }

    /**
     * Reads the rectangle first and then the flag byte, matching writeToParcel; swapping either
     * side would misread the parcel.
     */
    protected ImageInfo(Parcel in) {
        thumbRect = in.readParcelable(Rect.class.getClassLoader());
        displayOk = in.readByte() != 0;
    }

    public Rect getThumbRect() {
        return thumbRect;
    }

    public void setThumbRect(Rect thumbRect) {
        this.thumbRect = thumbRect;
    }

    public boolean isDisplayOk() {
        return displayOk;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(thumbRect, flags);
        // The flag is written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (displayOk ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild instances and arrays when unparceling.
     */
    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
