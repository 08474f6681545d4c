package app.image.crypto;

import f.c.a.o.j_2;
import f.c.a.o.q.n_2;
import f.c.a.o.q.o_2;
import f.c.a.o.q.r;

import java.io.InputStream;

/**
 * Accepts every CryptoImageKey. Its load data is keyed by the model itself, so CryptoImageKey's
 * equals and hashCode decide cache hits.
 */
public class CryptoImageLoader implements n_2 {

    @Override
    public boolean a(Object model) {
        CryptoImageKey cryptoImage = (CryptoImageKey) model;
        return isCacheable();
    }

    @Override
    public n_2.a b(Object model, int width, int height, j_2 options) {
        return createLoadData((CryptoImageKey) model);
    }

    public n_2.a createLoadData(CryptoImageKey model) {
        return new n_2.a(model, new CryptoImageFetcher(model));
    }

    public boolean isCacheable() {
        return true;
    }

    public static class Factory implements o_2<CryptoImageKey, InputStream> {
        @Override
        public void a() {

        }

        @Override
        public n_2<CryptoImageKey, InputStream> c(r multiFactory) {
            return new CryptoImageLoader();
        }
    }
}
