/*
 * loadData builds a request from the GlideUrl's address and all of its headers, runs it
 * synchronously, and passes the body stream or a failure to the callback. A reply outside 2xx
 * becomes an HttpException carrying its message and code. The response stays in a field so that
 * getContentMd5 can read it after the load and cleanup can close it. cancel aborts the call once
 * one exists.
 */
package app.image.crypto;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an image file over HTTP for CryptoImageFetcher, keeping the Content-MD5 the server
 * sends with it.
 */
public class ResUtils implements DataFetcher<InputStream> {

    public final Call.Factory client;
    public final GlideUrl url;
    /**
     * cancel reads this field and may run on a different thread from loadData, so volatile makes
     * the latest call visible there.
     */
    public volatile Call call;
    public Response response;

    public ResUtils(Call.Factory client, GlideUrl url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        Request.Builder request = new Request.Builder().url(url.toStringUrl());
        for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }
        call = client.newCall(request.build());
        try {
            response = call.execute();
            if (response.isSuccessful()) {
                // The stream belongs to the response and stays readable until cleanup closes that
                // response.
                callback.onDataReady(response.body().byteStream());
            } else {
                callback.onLoadFailed(new HttpException(response.message(), response.code()));
            }
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }

    public String getContentMd5() {
        // Null before any response arrives, or when the server sent no Content-MD5 header.
        return response == null ? null : response.header("Content-MD5");
    }

    @Override
    public void cleanup() {
        if (response != null) {
            response.close();
        }
    }

    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
