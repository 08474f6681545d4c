/*
 * Process-wide holder of the server address provider. The first getInstance keeps the application
 * context and picks the local-file provider when NetConfig.USE_TEST_ENV is true, else the remote
 * one; the constructor calls reload, so candidates are ready before the instance is published.
 */
package net.elrara;

import android.content.Context;

import net.braretro.NetConfig;

/**
 *       IP地址管理类
 *
 */
public class AddressManager {

  public AddressBase provider; // 地址加载器

  public volatile static AddressManager instance;

  public static AddressManager getInstance(Context context) {
    if (instance == null) {
      synchronized (AddressManager.class) {
        if (instance == null) {
          // Only the application context is kept, not the caller's own context.
          Context appContext = context.getApplicationContext();
          instance = new AddressManager(appContext);
        }
      }
    }
    return instance;
  }

  public AddressManager(Context context) {
    if (NetConfig.USE_TEST_ENV) {
      provider = new LocalFileAddressProvider(context);
    } else {
      provider = new RemoteAddressProvider(context);
    }
    ((AddressProvider) provider).reload();
  }

  public String getCurrentAddress() {
    return ((AddressProvider) provider).describeCurrent();
  }

}
