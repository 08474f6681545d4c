package net.braretro;

/**
 * net config
 */
public final class NetConfig {

  /**
   * Unboxed in AddressManager; true selects the local file provider instead of the cached remote
   * one.
   */
  public static final Boolean USE_TEST_ENV = false;

}
