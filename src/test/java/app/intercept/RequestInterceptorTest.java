package app.intercept;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.base.ui.BaseApplication;

import com.google.protobuf.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.telegram.xlnet.XLCmd;
import org.telegram.xlnet.XLPrivateChatRpc;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RequestInterceptorTest {

    private static Message fetch(long offset) {
        return XLPrivateChatRpc.GetNewMessageReq.newBuilder().setOffset(offset).setRows(80).build();
    }

    /** A fresh interceptor: the process-wide one also sees the fetches of other tests' sessions. */
    @Test
    public void repeatedFetchesAndDetailRequestsAreDropped() throws Exception {
        RequestInterceptor interceptor = new RequestInterceptor();
        long fetchCmd = XLCmd.CmdId.GetNewMessageReqCmdId.getNumber();
        assertFalse(interceptor.shouldIntercept(fetchCmd, fetch(777)));
        // The same offset again within 4 s is dropped; another offset goes out.
        assertTrue(interceptor.shouldIntercept(fetchCmd, fetch(777)));
        assertFalse(interceptor.shouldIntercept(fetchCmd, fetch(778)));

        // A dialog detail request within 1 s of the last one of its kind is dropped.
        long detailCmd = XLCmd.CmdId.GetPrivateChatDialogDetailReqCmdId.getNumber();
        Message detail = XLPrivateChatRpc.GetPrivateChatDialogDetailReq.getDefaultInstance();
        assertFalse(interceptor.shouldIntercept(detailCmd, detail));
        assertTrue(interceptor.shouldIntercept(detailCmd, detail));
        Thread.sleep(1100);
        assertFalse(interceptor.shouldIntercept(detailCmd, detail));
    }
}
