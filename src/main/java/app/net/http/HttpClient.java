package app.net.http;

import app.base.ui.BaseApplication;

import app.net.dns.CachedDns;
import app.net.interceptor.InterceptorFactory;

import java.util.concurrent.TimeUnit;

import k.z;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient {

    public volatile static HttpClient instance = null;

    public z client;

    public HttpClient() {
        // One shared client; all Retrofit services and image downloads reuse its 30-second
        // timeouts, CachedDns, interceptors and event listener factory.
        client = new z.a()
                .d(30L, TimeUnit.SECONDS)
                .O(30L, TimeUnit.SECONDS)
                .Q(30L, TimeUnit.SECONDS)
                .f(new CachedDns())
                .a(InterceptorFactory.createUserAgentInterceptor(BaseApplication.getAppContext()))
                .a(InterceptorFactory.createTokenInterceptor())
                .a(InterceptorFactory.createLogInterceptor())
                .g(HttpEventListener.FACTORY)
                .b();
    }

    public z getClient() {
        return client;
    }

    /**
     * Double-checked locking. The volatile field makes other threads see a fully constructed
     * client.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new Retrofit on each call, but every service shares the one client instance.
     * baseUrl must be a valid base URL for Retrofit.
     */
    public <T> T createService(Class<T> api, String baseUrl) {
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        return mRetrofit.create(api);
    }
}
