/*
 * Marker type with no methods, implemented by SocketDispatcher.
 */
package app.dispatch;

public interface Dispatcher {
}
