/*
 * Base for the chat server address lists. Subclasses fill the fixed, anti-DOS, escape and foreign
 * lists through the load methods; reload then builds candidates from the foreign and fixed lists,
 * sorts them by priority and moves one of the first three to the front. NettyClient walks
 * candidates in that order and records the one that connects in currentAddress.
 */
package net.elrara;

import android.content.Context;

import app.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 *        IP地址供应商
 *        1.地址分为主备的优先级
 *
 */
public abstract class AddressProvider implements AddressBase, SpeedTestThread.SpeedTestListener {

  public Context context;

  //默认地址表
  public LinkedList<Prioritized> fixedAddresses = new LinkedList<>();
  //防DOS地址
  public LinkedList<Prioritized> antiDosAddresses = new LinkedList<>();
  //推送域名逃生通道
  public List<String> escapeUrls = new ArrayList<>();
  //国外IP地址表
  public List<Prioritized> foreignAddresses = new ArrayList<>();

  //候选地址列表
  public LinkedList<Prioritized> candidates = new LinkedList<>();
  //当前正在使用的地址
  public Prioritized currentAddress;

  public AddressProvider(Context context) {
    this.context = context;
  }

  /**
   * 开始建立地址列表
   */
  public void reload() {
    // Registers this provider with the shared speed-test thread; a later reload by another
    // provider replaces it.
    SpeedTestThread.getInstance().setListener(this);
    loadAll(context);

    buildCandidates();

    //按优先级从小到大排序
    Collections.sort(candidates, new Comparator<Prioritized>() {
      @Override
      public int compare(Prioritized o1, Prioritized o2) {
        return o1.getPriority() > o2.getPriority() ? 1 : (o1.getPriority() < o2.getPriority() ? -1 : 0);
      }
    });
    shuffleHead(candidates);

  }

  /**
   * 按优先级汇总地址列表
   */
  public final void buildCandidates() {
    candidates.clear();
    // Foreign addresses join only on a foreign network and only when that list is non-empty;
    // anti-DOS addresses and escape URLs are not added here.
    if (NetworkUtils.isForeignNetwork(context) &&
            foreignAddresses.size() > 0) {
      candidates.addAll(foreignAddresses);
    }
    candidates.addAll(fixedAddresses);
  }

  /**
   * 随机提到前3个位置
   */
  public final void shuffleHead(LinkedList<Prioritized> servers) {
    if (servers.size() <= 1) return;

    Random rand = new Random(System.currentTimeMillis());
    // index runs from 0 to 255 and is reduced modulo n: with five servers and index 200, 200 % 3 =
    // 2, so the third server moves to the front, while 0 leaves the order unchanged.
    int index = rand.nextInt() & 0XFF;
    //随机到前3个之一
    int n = servers.size() <= 3 ? servers.size() : 3;
    if ((index %= n) > 0) {
      Prioritized server = servers.remove(index);
      servers.addFirst(server);
    }
  }

  /**
   * 未指定协议的留给子类实现
   */
  public abstract boolean loadPrimary(Context context);

  public boolean loadAntiDos(Context context) {
    return false;
  }

  public boolean loadEscape(Context context) {
    return false;
  }

  public boolean loadForeign(Context context) {
    return false;
  }

  /**
   * Load from local or remote
   */
  public void loadAll(Context context) {
    loadPrimary(context);
    loadAntiDos(context);
    loadEscape(context);
    loadForeign(context);
  }

  public String describeCurrent() {
    // Returns the text "null" until a connection has picked an address.
    return currentAddress != null ? currentAddress.toString() : "null";
  }


}
