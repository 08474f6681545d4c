/*
 * A Runnable whose run method does nothing when it executes.
 */
package net.elrara;

public class SpeedTestTask implements Runnable {

  @Override
  public void run() {
  }
}
