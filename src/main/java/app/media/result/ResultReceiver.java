package app.media.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.support.v4.os.IResultReceiver;

/**
 * A Parcelable receiver of results: an integer result code and an optional data Bundle.
 * When written to a Parcel it is passed as a binder, so results can be delivered to it
 * from another process.
 */
@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {
    /**
     * Stays null until this object is written to or read from a parcel. While it is null, send
     * does nothing.
     */
    public IResultReceiver callback;

    /**
     * Delivers a result through the callback, if one is set.
     *
     * @param resultCode Arbitrary result code to deliver.
     * @param resultData Additional data to deliver.
     */
    public void send(int resultCode, Bundle resultData) {
        // A RemoteException is swallowed, so a result sent to a dead remote process is lost
        // without notice.
        if (callback != null) {
            try {
                callback.send(resultCode, resultData);
            } catch (RemoteException e) {

            }
        }
    }

    /**
     * Override to receive results delivered to this object through the binder
     * written by {@link #writeToParcel}.
     *
     * @param resultCode Arbitrary result code delivered by the sender.
     * @param resultData Additional data provided by the sender.
     */
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the callback binder of this ResultReceiver to the parcel, creating it first if
     * needed; it can later be read back with {@link #CREATOR}.
     *
     * @param out The Parcel in which the ResultReceiver's contents are to be written.
     * @param flags Optional flags about how the ResultReceiver should be written.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Locking ensures concurrent writes create only one stub, so every parcel carries the same
        // binder.
        synchronized (this) {
            if (callback == null) {
                // The local stub routes results back to onReceiveResult of this instance.
                callback = new ResultStub();
            }
            out.writeStrongBinder(callback.asBinder());
        }
    }

    /**
     * Creates instances of this class from a Parcel.
     */
    public static final Parcelable.Creator<ResultReceiver> CREATOR
            = new Parcelable.Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };

    /**
     * As an inner class it keeps its ResultReceiver reachable for as long as the binder is
     * referenced.
     */
    public class ResultStub extends IResultReceiver.Stub {
        @Override
        public void send(int resultCode, Bundle resultData) {
            ResultReceiver.this.onReceiveResult(resultCode, resultData);
        }
    }

    /**
     * The receiving side wraps the binder, so send here reaches onReceiveResult in the instance
     * that wrote the parcel.
     */
    public ResultReceiver(Parcel source) {
        callback = IResultReceiver.Stub.asInterface(source.readStrongBinder());
    }
}
