/*
 * Supplies the value AddressProvider sorts candidates by, lowest first.
 */
package net.elrara;

/**
 *       带优先级的接口
 */
public interface Prioritized {
    int getPriority();
}
