/*
 * Holds one lazily created OkHttp client for the process. It is configured with 30-second connect,
 * read and write timeouts, a CachedDns resolver, user-agent, token and log interceptors, and the
 * HttpEventListener factory. Retrofit services from createService share that client, so they use
 * the same interceptors and connection pool.
 */
package app.net.http;

import app.base.ui.BaseApplication;

import app.net.dns.CachedDns;
import app.net.interceptor.InterceptorFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient {

    public volatile static HttpClient instance = null;

    public OkHttpClient client;

    public HttpClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .dns(new CachedDns())
                .addInterceptor(InterceptorFactory.createUserAgentInterceptor(BaseApplication.getAppContext()))
                .addInterceptor(InterceptorFactory.createTokenInterceptor())
                .addInterceptor(InterceptorFactory.createLogInterceptor())
                .eventListenerFactory(HttpEventListener.FACTORY)
                .build();
    }

    public OkHttpClient getClient() {
        return client;
    }

    public static HttpClient getInstance() {
        // Double-checked locking: the volatile field lets threads that skip the lock see a fully
        // built instance.
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public <T> T createService(Class<T> api, String baseUrl) {
        // Builds a new Retrofit for each call, with Gson conversion and RxJava2 call adapters.
        // Retrofit requires baseUrl to end in '/'.
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        return mRetrofit.create(api);
    }
}
