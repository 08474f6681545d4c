package net.braretro;

/**
 * net config
 */
public final class NetConfig {

  /**
   * Unboxed in AddressManager; true selects the local file provider instead of the cached remote
   * one.
   */
  public static final Boolean USE_TEST_ENV = true;

  /**
   * Chat server of the test environment: the Java property uupet.chat (host:port), else port 41100
   * of this machine.
   */
  public static final String TEST_ADDRESS = System.getProperty("uupet.chat", "127.0.0.1:41100");

}
