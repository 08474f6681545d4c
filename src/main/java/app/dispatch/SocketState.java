package app.dispatch;

/**
 * 套接字连接状态
 */

public enum SocketState {
    /**
     * Each id equals ordinal(), since the ids follow declaration order.
     */
    Socket(0), // 套接字连接建立
    SocketTimeout(1), // 套接字连接超时
    Handshake(2), // 握手成功
    SendMsg(3), // 发送消息
    Ping(4), // 发送Ping
    ServerExcept(5), // 服务异常
    IPChanged(6), // IP变化
    Logout(7), // 注销
    ServerStop(8); //服务停止

    SocketState(int id) {
    }
}
