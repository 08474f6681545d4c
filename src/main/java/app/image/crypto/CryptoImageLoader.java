/*
 * A Glide model loader that maps each CryptoImageKey to a new CryptoImageFetcher and uses the key
 * itself as the LoadData cache key; width, height and options are ignored.
 */
package app.image.crypto;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class CryptoImageLoader implements ModelLoader<CryptoImageKey, InputStream> {

    @Override
    public boolean handles(CryptoImageKey model) {
        CryptoImageKey cryptoImage = model;
        // isCacheable always returns true, so every key is accepted.
        return isCacheable();
    }

    @Override
    public LoadData<InputStream> buildLoadData(CryptoImageKey model, int width, int height, Options options) {
        return createLoadData(model);
    }

    public LoadData<InputStream> createLoadData(CryptoImageKey model) {
        return new LoadData<>(model, new CryptoImageFetcher(model));
    }

    public boolean isCacheable() {
        return true;
    }

    public static class Factory implements ModelLoaderFactory<CryptoImageKey, InputStream> {
        @Override
        public void teardown() {

        }

        @Override
        public ModelLoader<CryptoImageKey, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The loader keeps no state, so teardown has nothing to release and each build returns
            // a fresh instance.
            return new CryptoImageLoader();
        }
    }
}
