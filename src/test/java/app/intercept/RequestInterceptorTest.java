package app.intercept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import app.base.ui.BaseApplication;
import app.message.fetch.RpcResponse;
import net.braretro.NettyClient;

import com.google.protobuf.Message;
import com.yy.eco.model.http.bean.ErrorCode;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.telegram.xlnet.XLPrivateChatRpc;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RequestInterceptorTest {

    /**
     * The code the request's callback got within 300 ms, or -1 when none came (no connection).
     */
    private static int send(Message req) throws InterruptedException {
        BlockingQueue<RpcResponse> answers = new ArrayBlockingQueue<>(1);
        NettyClient.getInstance().sendAsync(req, response -> answers.add(response));
        RpcResponse answer = answers.poll(300, TimeUnit.MILLISECONDS);
        return answer == null ? -1 : answer.errorCode;
    }

    @Test
    public void repeatedFetchesAndDetailRequestsAreDroppedWithSendTooOften() throws Exception {
        int tooOften = ErrorCode.SEND_TOO_OFTEN_ERR.getErrorCode();
        assertNotEquals(tooOften, send(XLPrivateChatRpc.GetNewMessageReq.newBuilder().setOffset(777).setRows(80).build()));
        // The same offset again within 4 s is dropped; another offset goes out.
        assertEquals(tooOften, send(XLPrivateChatRpc.GetNewMessageReq.newBuilder().setOffset(777).setRows(80).build()));
        assertNotEquals(tooOften, send(XLPrivateChatRpc.GetNewMessageReq.newBuilder().setOffset(778).setRows(80).build()));

        // A dialog detail request within 1 s of the last one of its kind is dropped.
        assertNotEquals(tooOften, send(XLPrivateChatRpc.GetPrivateChatDialogDetailReq.getDefaultInstance()));
        assertEquals(tooOften, send(XLPrivateChatRpc.GetPrivateChatDialogDetailReq.getDefaultInstance()));
        Thread.sleep(1100);
        assertNotEquals(tooOften, send(XLPrivateChatRpc.GetPrivateChatDialogDetailReq.getDefaultInstance()));
    }
}
