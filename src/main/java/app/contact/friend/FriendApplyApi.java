/*
 * Fetches one page of friend applications: builds the paged request, sends it through
 * NettyClient's Observable form and subscribes on the io scheduler.
 */
package app.contact.friend;

import net.braretro.NettyClient;
import app.message.fetch.RpcResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.telegram.xlnet.XLContactRpc;

public abstract class FriendApplyApi {

    static {
        FriendApplyApi.class.getSimpleName();
    }

    public static Observable<RpcResponse<XLContactRpc.GetFriendApplyListResp>> fetchFriendApplies(int pageNo) {

        XLContactRpc.GetFriendApplyListReq.Builder builder = XLContactRpc.GetFriendApplyListReq.newBuilder();
        // pageNo is passed through without any range check.
        builder.setPageNo(pageNo);
        return NettyClient.getInstance().sendObservable(builder.build()).subscribeOn(Schedulers.io());
    }
}
