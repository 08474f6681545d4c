/*
 * Supplies Glide with an InputStream for a CryptoImageKey from the file at model.localPath,
 * downloading model.url into that file first when it is absent. The download goes through a
 * ResUtils task built on the shared HttpClient's OkHttp client. Its stream is copied to a .temp
 * sibling, checked against the MD5 the task reports when there is one, renamed into place, and the
 * saved file is then reopened for Glide. The download task and the opened file stream are kept in
 * fields so cancel and cleanup can stop or release them.
 */
package app.image.crypto;

import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;

import app.util2.FileNameEncoder;
import app.net.http.HttpClient;
import app.util2.FileUtils;
import app.util2.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CryptoImageFetcher implements DataFetcher<InputStream> {

    /**
     * Set only by download, so it stays null when the file already existed and cancel and cleanup
     * then skip it.
     */
    public ResUtils task;
    public CryptoImageKey model;
    /**
     * Last stream handed out by openStream; cleanup closes and clears it.
     */
    private InputStream stream;

    public CryptoImageFetcher(CryptoImageKey model) {
        this.model = model;
    }

    /**
     * If the local file is missing, it is downloaded, saved to localPath and then read from disk;
     * otherwise the existing file is read. Every failure is reported through callback.onLoadFailed.
     */
    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        // This existence check chooses between the network path and a direct disk read;
        // getDataSource repeats the same check.
        if (!FileUtils.exists(model.localPath)) { //文件不存在，下载文件
            download(model.url, new DataFetcher.DataCallback<InputStream>() {
                @Override
                public void onDataReady(InputStream inputStream) {
                    try {
                        // Saves first and then reopens from disk, so Glide reads the stored copy.
                        // If the copy is empty or fails the MD5 check, the temp file is deleted,
                        // openStream then fails to find localPath, and that error reaches
                        // callback.
                        saveTo(model.localPath, inputStream);
                        callback.onDataReady(openStream());
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onLoadFailed(e);
                    }
                }

                @Override
                public void onLoadFailed(Exception e) {
                    callback.onLoadFailed(e);
                }
            });
        } else { //文件存在，本地读取
            try {
                callback.onDataReady(openStream());
            } catch (Exception e) {
                e.printStackTrace();
                callback.onLoadFailed(e);
            }
        }
    }

    @Override
    public void cleanup() {
        if (task != null) {
            task.cleanup();
        }
        if (stream != null) {
            FileUtils.close(stream);
            stream = null;
        }
    }

    @Override
    public void cancel() {
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        //图片不存在，显示为远程
        if (!FileUtils.exists(model.localPath)) {
            return DataSource.REMOTE;
        }
        return DataSource.LOCAL;
    }

    public final void download(String url, DataFetcher.DataCallback<? super InputStream> callback) {
        Logger.log("开始下载：" + url);
        // Each download replaces task, which saveTo reads for the MD5 and which cancel and cleanup
        // act on.
        task = new ResUtils(HttpClient.getInstance().getClient(), new GlideUrl(url));
        task.loadData(Priority.NORMAL, callback);
    }

    public final void saveTo(String localPath, InputStream inputStream) throws IOException {
        // Read before copying; a null or empty value skips the checksum comparison below.
        String contentMd5 = task.getContentMd5();

        // Writing to a sibling .temp file means localPath appears only after a complete copy;
        // append=false truncates any leftover temp file.
        String temp = localPath + ".temp";
        boolean flag = false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(temp, false);
            byte[] buffer = new byte[4096];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                os.write(buffer, 0, len);
                // flag stays false when the stream yields no bytes, so an empty download is
                // deleted rather than renamed.
                flag = true; //写入成功，此返回值只当写入没问题的时候才会设置true
            }
            os.flush();
        } finally {
            if (os != null) {
                FileUtils.close(os);
            }
            FileUtils.close(inputStream);
        }

        //对比文件
        if (flag && !TextUtils.isEmpty(contentMd5)) {
            // Compares FileNameEncoder.encode of the temp file's bytes with the reported value,
            // ignoring case; if readBytes returns null or nothing, the file is kept unchecked.
            byte[] byteArray = FileUtils.readBytes(temp);
            if (byteArray != null && byteArray.length > 0) {
                String md5 = FileNameEncoder.encode(byteArray);
                if (!contentMd5.equalsIgnoreCase(md5)) {
                    flag = false;
                }
            }
        }

        // A failed copy or mismatch deletes the temp file, and only a passing one is renamed onto
        // localPath.
        if (!flag) {
            FileUtils.delete(temp);
        } else {
            File tempFile = new File(temp);
            File localFile = new File(localPath);
            tempFile.renameTo(localFile);
        }
    }

    /**
     * 打开图片流
     */
    public final InputStream openStream() throws Exception {
        File localFile = new File(model.localPath);
        // A directory at localPath is rejected with an exception, which loadData turns into
        // onLoadFailed.
        if (localFile.isDirectory()) {
            Logger.log("显示的图片异常，图片地址是一个目录: " + model.localPath);
            throw new Exception("显示的图片异常，图片地址是一个目录: " + model.localPath);
        }
        InputStream is;
        if (!TextUtils.isEmpty(model.cryptoKey)) {
            is = new FileInputStream(model.localPath);
        } else {
            is = new FileInputStream(model.localPath);
        }
        // Remembered so cleanup can close it once Glide is done with it.
        stream = is;
        return is;
    }
}
