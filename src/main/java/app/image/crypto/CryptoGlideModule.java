/*
 * Registers, through Glide's annotation-processed library module, a loader that turns
 * CryptoImageKey models into InputStreams; prepend places it ahead of loaders already registered
 * for that model type.
 */
package app.image.crypto;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.LibraryGlideModule;

import java.io.InputStream;

@GlideModule
public class CryptoGlideModule extends LibraryGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        //自定义图片加载
        registry.prepend(CryptoImageKey.class, InputStream.class, new CryptoImageLoader.Factory());
    }
}
