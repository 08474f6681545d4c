/*
 * Single background HandlerThread named AddressSpeedTest, created lazily through the Holder class,
 * with a Handler bound to its looper and a listener slot that AddressProvider.reload fills.
 */
package net.elrara;

import android.os.Handler;
import android.os.HandlerThread;

public class SpeedTestThread extends HandlerThread {

  public Handler handler;


  public SpeedTestListener listener;

  private SpeedTestThread() {
    // start() must come before getLooper(), which waits until the started thread has prepared its
    // looper.
    super("AddressSpeedTest");
    start();
    handler = new Handler(getLooper());
  }

  public static class Holder {
    public static final SpeedTestThread INSTANCE = new SpeedTestThread();
  }

  /**
   * SpeedTestThread 是单例
   * 第一次调用时会创建线程Looper,之后返回该实例
   */
  public static SpeedTestThread getInstance() {
    return Holder.INSTANCE;
  }

  public void setListener(SpeedTestListener listener) {
    this.listener = listener;
  }

  public interface SpeedTestListener {
  }
}
