/*
 * Read-only view of the signed-in account: a readiness flag and the user id.
 */
package app.controller;

public interface AccountInfo {
    boolean isReady();
    long getUserId();
}
