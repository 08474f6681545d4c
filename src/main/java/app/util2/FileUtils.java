package app.util2;

import android.content.Context;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import app.base.ui.BaseApplication;

/**
 * File helpers and the app's directories (under the app's own storage; FileManager lays out the
 * subdirectories). Directory paths end with a separator.
 */
public class FileUtils {

    public static File getRootDir() {
        Context context = BaseApplication.getAppContext();
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    public static String getStoragePath() {
        return FileManager.getInstance().getRootPath();
    }

    public static String getCachePath() {
        return FileManager.getInstance().getCachePath();
    }

    public static String getCacheDir() {
        return getCachePath();
    }

    public static String getImageDir() {
        return FileManager.getInstance().getDirPath(3);
    }

    public static String getImageDirectory() {
        return getImageDir();
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean fileExists(String path) {
        return exists(path);
    }

    /** True for an existing, readable file (not a directory). */
    public static boolean canOpen(String path) {
        return path != null && new File(path).isFile() && new File(path).canRead();
    }

    public static boolean delete(String path) {
        return path != null && new File(path).delete();
    }

    public static boolean deleteFile(String path) {
        return delete(path);
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The file's bytes, or null when it can't be read. */
    public static byte[] readBytes(String path) {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
            return bytes;
        } catch (Exception e) {
            return null;
        }
    }

    /** The file's text (UTF-8), or null when it can't be read. */
    public static String readText(String path) {
        byte[] bytes = readBytes(path);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
