/*
 * Sparse array keyed by the power-of-two values 1, 2, 4, 8 and 16, each mapped to a string triple
 * from ServiceKeys.
 */
package app.sync;

import android.util.SparseArray;

/**
 * @classname RegionMap
 */
public final class RegionMap extends SparseArray<ServiceKeys.Triple<String, String, String>> {

    /**
     * The size is only an initial capacity; the five entries are added whatever it is.
     */
    public RegionMap(int size) {
        super(size);
        put(1, ServiceKeys.KEY_1);
        put(2, ServiceKeys.KEY_2);
        put(4, ServiceKeys.KEY_4);
        put(8, ServiceKeys.KEY_8);
        put(16, ServiceKeys.KEY_16);
    }
}
