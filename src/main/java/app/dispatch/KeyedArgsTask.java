/*
 * ArgsTask with a string key; SocketDispatcher collapses pending runs that share a key.
 */
package app.dispatch;

public interface KeyedArgsTask<T> extends ArgsTask<T> {
    String getKey();
}
