/*
 * Socket-layer events whose codes key SocketDispatcher's tables, so two constants sharing a code
 * would share handlers; 10–12 control the connection, 20–21 the handshake, 30–34 the rest.
 */
package app.dispatch;

public enum SocketEventCode {
    /**
     * 启动tcp连接
     */
    SocketStartConnectServer(10),
    /**
     * 重启tcp连接
     */
    SocketReconnectServer(11),
    /**
     * 停止tcp连接
     */
    SocketStopConnectServer(12),

    /**
     * 发起握手
     */
    SocketStartHandshake(20),
    /**
     * 重新握手
     */
    SocketReHandshake(21),

    /**
     * 账户变化
     */
    LoginChange(30),
    /**
     * 账户有效性检查
     */
    LoginCheck(31),

    /**
     * 检查压缩发送
     */
    CheckCompressMsg(32),

    /**
     * 校对服务器时间
     */
    CalibrateServerTime(33),

    /**
     * 应用生命周期开始
     */
    AppSetup(34);

    public int code;

    SocketEventCode(int value) {
        this.code = value;
    }
}
