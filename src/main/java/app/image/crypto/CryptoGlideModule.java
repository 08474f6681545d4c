package app.image.crypto;

import android.content.Context;

import f.c.a.h_2;

import java.io.InputStream;

/**
 * Binds CryptoImageKey models to CryptoImageLoader.Factory, which yields InputStream data for
 * them.
 */
public class CryptoGlideModule extends f.c.a.q.d_2 {

    @Override
    public void b(Context context, f.c.a.c glide, h_2 registry) {
        //自定义图片加载
        registry.r(CryptoImageKey.class, InputStream.class, new CryptoImageLoader.Factory());
    }
}
