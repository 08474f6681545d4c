/*
 * Lays out app folders under the root from FileUtils.getRootDir and builds paths and files inside
 * them. getDirName maps a type number to a folder name, getDirPath joins that name to the root
 * with a trailing separator and creates the folder, and the cache, data and user helpers build on
 * getDirPath. File names for keys come from FileNameEncoder. copyFileInternal returns an
 * Observable that, once subscribed, copies on the io scheduler through a temporary file and emits
 * true or false.
 */
package app.util2;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class FileManager {
    public final static String SEPARATOR = File.separator;
    public static class FileManagerHolder{
        public final static FileManager INSTANCE = new FileManager();
    }
    public static FileManager getInstance(){
        return FileManagerHolder.INSTANCE;
    }

    /**
     * Concatenation uses the File's path and appends one separator.
     */
    public String getRootPath(){
        File rootFile = FileUtils.getRootDir();
        return rootFile + File.separator;
    }

    /**
     * mkdirs creates any missing parent folders as well. The File is returned either way.
     */
    public final File ensureDirectory(String path){
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
    /**
     * Returns null for a type getDirName does not know, before touching the disk. Otherwise, for
     * example, type 5 gives root + "Cache" + separator, with the folder created if it is absent.
     */
    public String getDirPath(int type){
        String name = getDirName(type);
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String path = getRootPath() + name + SEPARATOR;
        ensureDirectory(path);
        return path;
    }
    /**
     * Types 0, negatives and anything above 12 have no name and yield null.
     */
    public String getDirName(int type){
        String name = null;
        switch (type) {
            case 1:
                name = "Temporary";
                break;
            case 2:
                name = "Download";
                break;
            case 3:
                name = "Image";
                break;
            case 4:
                name = "Thumbnail";
                break;
            case 5:
                name = "Cache";
                break;
            case 6:
                name = "Document";
                break;
            case 7:
                name = "Data";
                break;
            case 8:
                name = "Audio";
                break;
            case 9:
                name = "Video";
                break;
            case 10:
                name = "Save";
                break;
            case 11:
                name = "User";
                break;
            case 12:
                name = "ChatRecord";
                break;
            default:
                break;
        }
        return name;
    }
    public String getCachePath(){
        return getDirPath(5);
    }
    /**
     * Always the same path, the file named image in the cache folder. isNew true deletes any
     * existing file there first so a writer starts fresh.
     */
    public String getImagePath(boolean isNew){
        String cacheFile = getCachePath() + "image";
        if (isNew) {
            File file = new File(cacheFile);
            if (file.exists()) {
                file.delete();
            }
        }
        return cacheFile;
    }

    public static String toFileName(String hexUrl){
        return FileNameEncoder.encode(hexUrl);
    }
    public Observable<Boolean> copyFile(String sourceFile, String targetFile, String key){
        return copyFileInternal(sourceFile, targetFile, false, key);
    }

    /**
     * Nothing runs until subscription. A missing source emits false. Otherwise bytes go into
     * targetPath + "_temp" through one channel transfer of the source's full size. Any exception
     * emits false and is logged, and both streams are closed in finally.
     */
    public final Observable<Boolean> copyFileInternal(final String sourcePath, final String targetPath, final boolean encrypt, final String key){
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                FileInputStream iof = null;
                FileOutputStream iot = null;
                try {
                    File source = new File(sourcePath);
                    if (!source.exists()) {
                        emitter.onNext(false);
                        return;
                    }
                    // The temp file is created here if absent; FileOutputStream then opens it and
                    // truncates any old content.
                    File temp = new File(targetPath + "_temp");
                    if (!temp.exists()) {
                        temp.createNewFile();
                    }
                    File target = new File(targetPath);
                    iof = new FileInputStream(source);
                    iot = new FileOutputStream(temp);
                    FileChannel foc = iof.getChannel();
                    FileChannel toc = iot.getChannel();
                    toc.transferFrom(foc,0, foc.size());
                    if (TextUtils.isEmpty(key)) {
                        temp.renameTo(target);
                    } else {
                        // 有密钥时不生成目标文件，只删除临时文件
                        temp.delete();
                    }
                    emitter.onNext(true);
                } catch (Exception e) {
                    emitter.onNext(false);
                    Logger.exception("FileLoader", e);
                } finally {
                    try {
                        if (iof != null) {
                            iof.close();
                        }
                        if (iot != null) {
                            iot.close();
                        }
                    } catch (Exception ee) {
                        Logger.exception("FileLoader", ee);
                    }
                }
            }
        }).subscribeOn(Schedulers.io());
    }
    /**
     * The user's own copy of a stored object (an avatar, a chat image or voice clip) by its key, in
     * the user's folder.
     */
    public File getAvatarFile(long uin, String key) {
        // The folder is the User folder plus the uin as a subfolder, created if needed. The file
        // itself is not created.
        return new File(ensureDirectory(getDirPath(11) + uin), toFileName(key));
    }

    public String getDataPath(){
        return getDirPath(7);
    }

    /**
     * Uses the same file-name rule as hasDataFile, so the two agree on where a key's data file
     * lives.
     */
    public String getDataFilePath(String dataPath){
        return getDataPath() + toFileName(dataPath);
    }
    public boolean hasDataFile(String dataPath){
        // An empty or null key counts as absent without touching the disk.
        if (TextUtils.isEmpty(dataPath)) {
            return false;
        }
        String filePath = getDataPath() + toFileName(dataPath);
        File file = new File(filePath);
        return file.exists();
    }
}
