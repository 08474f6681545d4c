/*
 * Test-environment address provider. The constructor seeds fixedAddresses with
 * NetConfig.TEST_ADDRESS before AddressManager calls reload, and loadPrimary may then replace that
 * seed with a JSON list read from a file.
 */
package net.elrara;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.yy.imm.address.SmartAddress;

import app.util2.FileUtils;
import app.util2.Logger;
import net.braretro.NetConfig;

import java.util.Iterator;
import java.util.List;

/**
 *       从本地文件加载IP地址信息
 *
 *       1.用于测试环境,通常在开发的时后用到
 *
 */
public class LocalFileAddressProvider extends AddressProvider {

  public LocalFileAddressProvider(Context context) {
    super(context);
    // TEST_ADDRESS must be host:port; a missing colon throws ArrayIndexOutOfBoundsException and a
    // non-numeric port throws NumberFormatException.
    String[] hostPort = NetConfig.TEST_ADDRESS.split(":");
    fixedAddresses.add(new SmartAddress(hostPort[0], Integer.parseInt(hostPort[1])));
  }

  @Override
  public boolean loadPrimary(Context context) {
    return loadFromFile(fixedAddresses, "/sdcard/OKPar/ip.txt");
  }

  public final boolean loadFromFile(List addresses, String saveName) {
    String json = FileUtils.readText(saveName);
    // Null or empty text returns false and keeps the current list.
    if (TextUtils.isEmpty(json)) {
      return false;
    }
    Logger.log(" local " + saveName + " addr: " + json);
    List<SmartAddress> result = JSON.parseArray(json, SmartAddress.class);
    if (result != null && result.size() > 0) {
      Iterator<SmartAddress> iterator = result.iterator();
      while (iterator.hasNext()) {
        SmartAddress address = iterator.next();
        // Entries with an empty host or port 0 are dropped.
        if (TextUtils.isEmpty(address.getHost())
                || address.getPort() == 0) {
          iterator.remove();
        }
      }
      // The list is replaced only when at least one entry survives, so a file with only bad
      // entries keeps the seed yet still returns true.
      if (result.size() > 0) {
        addresses.clear();
        addresses.addAll(result);
      }
    }
    return true;
  }
}
