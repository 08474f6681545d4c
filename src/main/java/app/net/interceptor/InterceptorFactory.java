package app.net.interceptor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import app.base.ui.BaseApplication;
import app.user.session.UserSession;
import app.util2.Logger;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The interceptors every backend call goes through: the app's user agent, the login token, and a log of the call.
 */
public class InterceptorFactory {

    public static Interceptor createUserAgentInterceptor(Context context) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        String userAgent = "UUPet/" + version + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        return chain -> chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build());
    }

    /**
     * Sends the login token that UserSession keeps in the "token" header; the backend answers 4096 when it
     * is unknown or expired.
     */
    public static Interceptor createTokenInterceptor() {
        return chain -> {
            String token = UserSession.getToken(BaseApplication.getAppContext());
            if (TextUtils.isEmpty(token)) {
                return chain.proceed(chain.request());
            }
            return chain.proceed(chain.request().newBuilder().header("token", token).build());
        };
    }

    /** The request line, the answer's code and the time taken: bodies stay streamed and the token stays out of the log. */
    public static Interceptor createLogInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Logger.logWithTag("http", message));
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return interceptor;
    }
}
