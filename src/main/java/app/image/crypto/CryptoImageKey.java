/*
 * Identifies an image for Glide's caches by getId, which is localPath, or cryptoKey when localPath
 * is null; url takes no part in identity. equals, hashCode and the disk-cache digest all use that
 * id, and its bytes and hash are cached in fields after first use.
 */
package app.image.crypto;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public class CryptoImageKey implements Key {

    public String url; //图片链接地址
    public String localPath; //图片本地地址
    public String cryptoKey; //图片密钥

    public int cachedHash;
    public volatile byte[] keyBytes;

    public String getId() {
        return localPath == null ? cryptoKey : localPath;
    }

    @Override
    public String toString() {
        return getId();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getKeyBytes());
    }

    public final byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = getId().getBytes(CHARSET);
        }
        return keyBytes;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CryptoImageKey) {
            CryptoImageKey cryptoImageKey = (CryptoImageKey) o;
            return getId().equals(cryptoImageKey.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Zero doubles as "not computed", so an id whose result is 0 is recomputed on each call. A
        // string hash h is stored as 31*h.
        if (cachedHash == 0) {
            cachedHash = getId().hashCode();
            cachedHash = 31 * cachedHash;
        }
        return cachedHash;
    }
}
