/*
 * Marker type for AddressManager's provider, which it casts to AddressProvider.
 */
package net.elrara;

public interface AddressBase {
}
