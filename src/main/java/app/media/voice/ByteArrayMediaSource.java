/*
 * Serves an audio file to Android's MediaDataSource API from a byte array that is read fully into
 * memory when the object is built.
 */
package app.media.voice;

import android.media.MediaDataSource;

import app.util2.FileUtils;

public class ByteArrayMediaSource extends MediaDataSource {

    public String path;

    public byte[] data;

    public ByteArrayMediaSource(String path,String encryptKey) {
        this.path = path;
        data = FileUtils.readBytes(path);
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        synchronized (this) {
            // Returns -1, the end-of-stream value, when nothing was loaded or when position is at
            // or past the end.
            if (data == null || position >= data.length) {
                return -1;
            }
            // Clamps the read to the bytes left: length 100, position 90 and size 20 give size 10.
            if ((position + size) > data.length) {
                size -= (position + size) - data.length;
            }
            System.arraycopy(data, (int) position, buffer, offset, size);
            return size;
        }
    }

    @Override
    public long getSize() {
        if (data == null) {
            return -1;
        }
        return data.length;
    }

    @Override
    public void close() {
        if (data != null) {
            data.clone();
        }
    }
}
