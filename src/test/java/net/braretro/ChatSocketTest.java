/*
 * Runs the chat client under Robolectric against the shared ChatServer. Each test registers users
 * on that server and signs one in by giving NotifyMessageCenter the user id and SessionManager an
 * account that is always ready. It then reports the app in the foreground and checks the client's
 * result, either by polling the message table or by awaiting an Rx TestObserver. waitFor is the
 * common polling helper, and signOut clears the account and closes NettyClient after each test.
 */
package net.braretro;

import static org.junit.Assert.assertEquals;

import com.uupet.stub.ChatServer;
import com.yy.imm.bean.LDialog;
import com.yy.imm.bean.LMessage;

import app.base.ui.BaseApplication;
import app.chat.DialogManager;
import app.contact.friend.ContactRepo;
import app.controller.AccountInfo;
import app.controller.SessionManager;
import app.db.message.NotifyMessageCenter;
import app.db.wcdb.WcdbManager;
import app.db.wcdb.table.MessageTable;
import contact.model.data.ContactException;
import contact.model.data.ContactUser;
import io.reactivex.observers.TestObserver;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ChatSocketTest {

    /**
     * JUnit runs this after every test, failed ones included, so one test's account and
     * NettyClient connection are not left for the next.
     */
    @After
    public void signOut() {
        SessionManager.getInstance().account = null;
        NettyClient.getInstance().close();
    }

    @Test
    public void messageFromOneUserReachesTheOtherThroughTheFetchPipeline() throws Exception {
        ChatServer server = ChatServer.shared();
        server.addUser(1001, "Ann", "13800000001");
        server.addUser(1002, "Bob", "13800000002");
        // Signs in as Bob, the recipient; Ann (1001) only sends, from the server side.
        signIn(1002);

        // One message waits on the server while Bob is offline; the next comes while he is online.
        server.sendPrivate(1001, 1002, "hello Bob");
        SessionManager.getInstance().reportForeground();
        // Waits until the held message is stored before the second send, so the two reach the
        // client separately.
        waitForMessages(1);
        server.sendPrivate(1001, 1002, "are you there?");

        List<LMessage> messages = waitForMessages(2);
        assertEquals("hello Bob", messages.get(0).msgPostContent);
        assertEquals("are you there?", messages.get(1).msgPostContent);
        assertEquals(1001, messages.get(1).srcUin);
        LDialog dialog = DialogManager.getInstance().getDialog(1001);
        // Two unread, because both messages came from Ann and neither was read.
        assertEquals(2, dialog.unreadCount);
        assertEquals("are you there?", dialog.topMessagePostContent);
        // The offset is committed once the batch is stored.
        waitFor(() -> MsgOffsetTracker.getInstance().getOffset() == 2);
    }

    /** A reply's error code reaches the caller's error branch, with the reply's message. */
    @Test
    public void anAgreementTheServerRefusesFailsWithItsCodeAndMessage() throws Exception {
        ChatServer.shared();
        signIn(1102);
        SessionManager.getInstance().reportForeground();
        // No application was made to 1102.
        TestObserver<ContactUser> agree = ContactRepo.addFriend(1101).test();
        // If nothing ends the observer within 10 seconds, errors() stays empty and get(0) throws,
        // which fails the test.
        agree.awaitTerminalEvent(10, TimeUnit.SECONDS);
        ContactException refused = (ContactException) agree.errors().get(0);
        assertEquals(10, refused.errorCode);
        assertEquals("No Such Application", refused.getMessage());
    }

    /**
     * The user's database and account, as the app has them once signed in (AccountInfo is
     * UserCenter there).
     */
    public static void signIn(long uid) {
        NotifyMessageCenter.getInstance().setUserId(uid);
        // Only isReady and getUserId are overridden; the anonymous class can capture uid because
        // the parameter is never reassigned.
        SessionManager.getInstance().account = new AccountInfo() {
            public boolean isReady() {
                return true;
            }

            public long getUserId() {
                return uid;
            }
        };
    }

    private static List<LMessage> waitForMessages(int count) throws Exception {
        return waitFor(() -> {
            // Reads up to 10 rows of the dialog with peer 1001, with no upper bound, since the
            // limit is Long.MAX_VALUE. Any size other than count gives null and polling goes on,
            // so a third row would end in the timeout.
            List<LMessage> list = MessageTable.queryBefore(WcdbManager.getInstance().getDatabase(), 1001, Long.MAX_VALUE, 10);
            return list.size() == count ? list : null;
        });
    }

    private static <T> T waitFor(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            T value = condition.call();
            // null and Boolean.FALSE mean "not yet", and any other value, such as a list or true,
            // ends the wait. At 50 ms per try, 10 s allow about 200 tries, and an exception from
            // the condition ends the wait at once.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
