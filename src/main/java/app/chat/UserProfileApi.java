package app.chat;

import app.dispatch.SocketDispatcher;
import app.dispatch.SocketState;
import app.socket.task.SocketTaskScheduler;
import net.braretro.NettyClient;
import app.message.fetch.RpcResponse;

import io.reactivex.Observable;

import org.telegram.xlnet.XLUserRpc;

/**
 * User profiles from the chat server.
 */
public class UserProfileApi {

    public static Observable<RpcResponse<XLUserRpc.GetUserProfilesByUidsResp>> fetchUserProfiles(long uin) {
        return NettyClient.getInstance().sendObservable(XLUserRpc.GetUserProfilesByUidsReq.newBuilder().addUid(uin).build());
    }

    /**
     * Connects the chat socket ahead of a profile request, when it is down.
     */
    public static void warmUp() {
        if (!NettyClient.getInstance().isConnected()) {
            SocketTaskScheduler.scheduleReconnect(SocketDispatcher.getInstance(), 0, false, SocketState.SendMsg, "warmUp");
        }
    }
}
