/*
 * Production address provider. The constructor seeds two default fixed addresses; each load method
 * reads a preference string under its key, decrypts it with CipherUtils using that key name, and
 * parses it as JSON. Server lists replace their target list only when they hold valid entries,
 * while escape URLs are appended.
 */
package net.elrara;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.yy.imm.address.SmartAddress;

import app.util2.CipherUtils;
import app.util2.Logger;
import app.util2.PrefUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 从本地缓存加载加密的IP地址信息
 * <br/>
 *
 */
public class RemoteAddressProvider extends AddressProvider {

    public RemoteAddressProvider(Context context) {
        super(context);
        // 使用默认的
        fixedAddresses.add(new SmartAddress("203.0.113.11", 11000));
        fixedAddresses.add(new SmartAddress("203.0.113.12", 11001));
    }

    @Override
    public boolean loadPrimary(Context context) {
        return loadFromCache(context, fixedAddresses, "SER_AR");
    }

    @Override
    public boolean loadAntiDos(Context context) {
        return loadFromCache(context, antiDosAddresses, "SER_ANTI_DOS");
    }

    @Override
    public boolean loadEscape(Context context) {
        String cipherUrl = PrefUtils.getString(context, "SER_ESCAPE_URL", "");
        // No stored value returns false and leaves escapeUrls as it was.
        if (TextUtils.isEmpty(cipherUrl)) {
            return false;
        }
        String json = CipherUtils.decrypt(cipherUrl, "SER_ESCAPE_URL");
        Logger.log(" local SER_ESCAPE_URL addr: " + json);
        List<String> result = JSON.parseArray(json, String.class);
        if (result != null) {
            // Appends rather than replaces, so each reload adds the decrypted URLs to those
            // already held.
            escapeUrls.addAll(result);
        }
        return true;
    }

    @Override
    public boolean loadForeign(Context context) {
        return loadFromCache(context, foreignAddresses, "SER_FOREIGN_AR");
    }

    /**
     * Shared by the primary, anti-DOS and foreign loaders. An empty preference returns false;
     * otherwise entries with an empty host or port 0 are dropped and the rest replace l. For
     * example, a cached list of one valid and one port-0 entry leaves one address, while a list of
     * only invalid entries keeps l unchanged and still returns true.
     */
    public final boolean loadFromCache(Context context, List<Prioritized> l, String saveName) {
        String cipherText = PrefUtils.getString(context, saveName, "");
        if (TextUtils.isEmpty(cipherText)) {
            return false;
        }
        String json = CipherUtils.decrypt(cipherText, saveName);
        Logger.log(" local " + saveName + " addr: " + json);
        List<SmartAddress> result = JSON.parseArray(json, SmartAddress.class);
        if (result != null && result.size() > 0) {
            Iterator<SmartAddress> iterator = result.iterator();
            while (iterator.hasNext()) {
                SmartAddress address = iterator.next();
                if (TextUtils.isEmpty(address.getHost())
                        || address.getPort() == 0) {
                    iterator.remove();
                }
            }
            if (result.size() > 0) {
                l.clear();
                l.addAll(result);
            }
        }
        return true;
    }

}
