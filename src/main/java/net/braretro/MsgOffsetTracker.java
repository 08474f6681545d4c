/*
 * Process-wide holder of the last message sync offset. getOffset fills a zero offset from the
 * service locator's task, and updateOffset only moves it forward.
 */
package net.braretro;

import app.locator.ServiceLocator;

/***
 * 会话同步偏移量辅助类
 */
public class MsgOffsetTracker {

  /**
   * Volatile so every thread sees the latest value; 0 means not loaded yet.
   */
  public volatile long lastOffset;

  public MsgOffsetTracker() {
  }

  public static MsgOffsetTracker getInstance() {
    return MsgOffsetTracker.Holder.INSTANCE;
  }

  public long getDefaultOffset() {
    return 0L;
  }

  public long getOffset() {
    if (lastOffset == 0) {
      lastOffset = ServiceLocator.getInstance().getTask()
              .updateOffset();
    }
    return lastOffset;
  }

  /**
   * Smaller or equal offsets are ignored; with 100 stored, 90 changes nothing and 120 is kept and
   * the task is told.
   */
  public void updateOffset(long msgLastOffset) {
    if (lastOffset < msgLastOffset) {
      lastOffset = msgLastOffset;
      ServiceLocator.getInstance().getTask()
              .updateOffset();
    }
  }

  public static class Holder {
    public static final MsgOffsetTracker INSTANCE = new MsgOffsetTracker();
  }


}
