package app.controller;

/**
 * Type returned by SessionManager.getObserver. It declares no methods.
 */
public interface SessionObserver {
}
