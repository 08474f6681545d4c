package app.key;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yy.eco.model.http.bean.BaseBean;

import java.io.File;
import java.nio.file.Files;

import app.config.FeatureFlags;
import app.net.http.HttpClient;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Object storage of the app's files (avatars, photos, voice clips) on the backend: a file is posted to oss/upload,
 * which answers with its key; the file is read back from oss/KEY. Requests carry the login token.
 */
public class OssService {
    private static final OssService INSTANCE = new OssService();

    public static OssService getInstance() {
        return INSTANCE;
    }

    /** The address of a stored file; a full URL is kept as it is, an empty key gives null. */
    public String resolveObjectUrl(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return key.startsWith("http://") || key.startsWith("https://") ? key : FeatureFlags.apiBaseUrl + "oss/" + key;
    }

    public String resolveAvatarUrl(String key) {
        return resolveObjectUrl(key);
    }

    /** Address of an uploaded diary photo. */
    public static class DiaryKey {
        public final String diaryUrl;

        public DiaryKey(String diaryUrl) {
            this.diaryUrl = diaryUrl;
        }
    }

    /** Uploads a diary photo and emits the address it is read back from. */
    public Observable<DiaryKey> uploadAvatarUrl(String path) {
        return uploadFileAsync(path).map(key -> new DiaryKey(resolveObjectUrl(key)));
    }

    /** Uploads the file at path on the io scheduler and emits its key. */
    public Observable<String> uploadFileAsync(String path) {
        return Observable.fromCallable(() -> upload(path)).subscribeOn(Schedulers.io());
    }

    /** An uploaded avatar: its storage key. */
    public static class AvatarKey {
        public String key;
    }

    /** Uploads the avatar at path on the io scheduler and emits its key. */
    public Observable<AvatarKey> uploadAvatar(String path) {
        return uploadFileAsync(path).map(key -> {
            AvatarKey avatarKey = new AvatarKey();
            avatarKey.key = key;
            return avatarKey;
        });
    }

    private String upload(String path) throws Exception {
        RequestBody body = RequestBody.create(Files.readAllBytes(new File(path).toPath()),
                MediaType.get("application/octet-stream"));
        Request request = new Request.Builder().url(FeatureFlags.apiBaseUrl + "oss/upload").post(body).build();
        try (Response response = HttpClient.getInstance().getClient().newCall(request).execute()) {
            BaseBean<String> result = new Gson().fromJson(response.body().string(),
                    new TypeToken<BaseBean<String>>() { }.getType());
            if (result.code != 0) {
                throw new IllegalStateException(result.message);
            }
            return result.data;
        }
    }
}
