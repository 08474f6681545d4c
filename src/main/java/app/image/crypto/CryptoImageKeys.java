/*
 * Builds a CryptoImageKey from a local path and key, leaving url null.
 */
package app.image.crypto;

public class CryptoImageKeys {

    public static CryptoImageKey create(String localPath, String cryptoKey) {
        CryptoImageKey image = new CryptoImageKey();
        image.localPath = localPath;
        image.cryptoKey = cryptoKey;
        return image;
    }
}
