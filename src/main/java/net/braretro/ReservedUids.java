/*
 * Holds six reserved server user IDs in one constant array.
 */
package net.braretro;

/**
 * 预留的服务器uid
 */
public interface ReservedUids {

  long[] RESERVED_UIDS = new long[]{10000L,
          8000000000L,
          8100000000L,
          8000000001L,
          8000000003L,
          8000010000L,

  };

}
