/*
 * Robolectric tests that drive the contact screens against ChatServer.shared(): a user search, an
 * accepted friend application and what it leaves in the contact list and the stored messages, a
 * profile fetched for an unknown user, and the path from the main screen into a chat. Each test
 * adds users to the server and signs in, through ChatSocketTest.signIn or Screens.login. It then
 * opens screens by taking the Intent the app queued on the shadow application and building a
 * CommonActivity from it. It polls with Screens.waitUntil, which runs the main looper, until the
 * expected text or state shows. signOut runs after every test, so no test starts with the previous
 * one's account or socket.
 */
package app.contact;

import static app.family.removal.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.uupet.R;
import com.uupet.stub.ChatServer;
import com.yy.comm.base.CommonActivity;
import com.yy.eco.MApplication;
import com.yy.eco.MainActivity;
import com.yy.eco.model.user.UserCenter;
import com.yy.imm.bean.LMessage;
import com.yy.imm.bean.LocalRPC;
import com.yy.imui.chat.ChatActivity;
import com.yy.imui.contact.search.ContactSearchActivity;

import app.base.ui.BaseApplication;
import app.controller.SessionManager;
import app.contact.ui.ContactInfoFragment;
import app.contact.ui.ContactsFragment;
import app.contact.ui.NewFriendListFragment;
import app.db.wcdb.WcdbManager;
import app.db.wcdb.table.MessageTable;
import app.family.removal.Screens;
import contact.model.ContactManager;
import net.braretro.ChatSocketTest;
import net.braretro.NettyClient;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The contact screens over the chat server stand-in, opened as the program opens them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ContactsTest {

    /**
     * Runs after every test, passing or failing: the session's account is cleared and the
     * NettyClient connection closed.
     */
    @After
    public void signOut() {
        SessionManager.getInstance().account = null;
        NettyClient.getInstance().close();
    }

    @Test
    public void searchShowsTheUsersFound() throws Exception {
        // The server needs the user to exist before the search can find it; the arguments are the
        // id, the nickname and the phone.
        ChatServer.shared().addUser(2001, "Carol", "13800002001");
        ChatSocketTest.signIn(2002);
        ContactSearchActivity activity = Robolectric.buildActivity(ContactSearchActivity.class).setup().get();
        // The search bar is a container, so findEditText walks it depth-first and returns the
        // first EditText it meets.
        EditText input = findEditText(activity.findViewById(R.id.search_bar));
        input.setText("Car");
        // The search action is sent only once getQuery reports the typed prefix, so the search
        // runs on "Car" and not on an earlier value.
        waitUntil(() -> activity.getQuery().equals("Car"));
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // findText needs a whole-text match, so the prefix "Car" passes only if a row shows
        // exactly "Carol".
        waitUntil(() -> findText(activity.getWindow().getDecorView(), "Carol"));
    }

    @Test
    public void anAcceptedFriendApplicationMakesAFriend() throws Exception {
        ChatServer server = ChatServer.shared();
        server.addUser(3001, "Erin", "13800003001");
        server.addUser(3002, "Frank", "13800003002");
        ChatSocketTest.signIn(3002);
        // The application comes as a notice, which counts a new friend.
        server.applyFriend(3001, 3002, "I walk my dog with you");
        SessionManager.getInstance().reportForeground();
        // The count must be exactly 1; a second notice for the same application would make it 2,
        // and the wait would fail after 12 seconds.
        waitUntil(() -> ContactManager.getInstance().getNewFriendNum() == 1);

        BaseApplication app = (BaseApplication) BaseApplication.getAppContext();
        // startFragmentActivity only queues an Intent on the shadow application; the next two
        // steps take it and build the activity, as a real launch would.
        CommonActivity.startFragmentActivity(app, NewFriendListFragment.class, null);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> findText(root, "I walk my dog with you"));
        // Tapping agree sends the acceptance; its answer arrives asynchronously, which is why the
        // next step polls.
        root.findViewById(R.id.text_agree).performClick();

        // The row reads Added once the agreement's answer reaches the main thread.
        waitUntil(() -> ContactManager.getInstance().isFriend(3001)
                && ((TextView) root.findViewById(R.id.text_agree)).getText().toString().equals(app.getString(R.string.Added)));
        // Long.MAX_VALUE as the upper bound with a limit of 10 reads the latest messages of the
        // dialog with 3001. The list comes oldest first, as the last check shows, so the last
        // element is the newest message.
        List<LMessage> tips = MessageTable.queryBefore(WcdbManager.getInstance().getDatabase(), 3001, Long.MAX_VALUE, 10);
        assertEquals(LocalRPC.NewFriendTips.constructor, tips.get(tips.size() - 1).mediaConstructor);

        // The new friend is in the contact list.
        CommonActivity.startFragmentActivity(app, ContactsFragment.class, null);
        View contacts = Robolectric.buildActivity(CommonActivity.class, Shadows.shadowOf(app).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        waitUntil(() -> findText(contacts, "Erin"));
        // Once the contact row shows, the loading view must be GONE, not merely INVISIBLE.
        assertEquals(View.GONE, contacts.findViewById(R.id.loading).getVisibility());

        // Erin, offline till now, has the tip where the friendship began, above Frank's message that came after it.
        // Signed in as Erin before the socket closes, so a login check that comes due can only reconnect as her.
        ChatSocketTest.signIn(3001);
        // Closing the socket right after signing in as 3001 keeps her offline while the message
        // below is sent.
        NettyClient.getInstance().close();
        server.sendPrivate(3002, 3001, "hello Erin");
        SessionManager.getInstance().reportForeground();
        // Two messages are expected in the dialog with 3002: the friendship tip and "hello Erin".
        waitUntil(() -> MessageTable.queryBefore(WcdbManager.getInstance().getDatabase(), 3002, Long.MAX_VALUE, 10).size() == 2);
        // Index 0 is the oldest entry, so the tip must come before the later private message.
        assertEquals(LocalRPC.NewFriendTips.constructor, MessageTable.queryBefore(WcdbManager.getInstance().getDatabase(), 3002, Long.MAX_VALUE, 10).get(0).mediaConstructor);
    }

    /** A profile of a user not known here is fetched from the server while the screen, being set up, shows loading. */
    @Test
    public void aProfileNotKnownHereIsFetched() throws Exception {
        ChatServer.shared().addUser(4001, "Gus", "13800004001");
        ChatSocketTest.signIn(4002);
        BaseApplication app = (BaseApplication) BaseApplication.getAppContext();
        // The profile asked for is 4001, not the signed-in 4002; launch only queues the Intent,
        // which the next step builds.
        ContactInfoFragment.launcher.launch(app, 4001);
        View root = Robolectric.buildActivity(CommonActivity.class, Shadows.shadowOf(app).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        waitUntil(() -> findText(root, "Gus"));
    }

    /** The way in: a main tab's message icon, the messages screen's contacts, a friend there, her profile's message button, and the chat with her. */
    @Test
    @Config(application = MApplication.class)
    public void theMainScreenLeadsThroughTheFriendListIntoAChat() throws Exception {
        Screens.login("Nora");
        ChatServer server = ChatServer.shared();
        server.addUser(3101, "Olga", "13800003101");
        // The application goes from 3101 to whichever id Screens.login gave the new account.
        server.applyFriend(3101, UserCenter.getInstance().getUserId(), "see you at the park");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // subscribe() with no handlers starts the fetch and drops its result; the wait then polls
        // isFriend on its own.
        ContactManager.getInstance().fetchUser(3101).subscribe();
        waitUntil(() -> ContactManager.getInstance().isFriend(3101));

        main.findViewById(R.id.iv_msg).performClick();
        // Screens.started takes the next queued Intent and builds its activity, and tap clicks the
        // nearest clickable view around the "Contacts" label.
        Screens.tap(Screens.started().getWindow().getDecorView(), main.getString(R.string.Contacts));
        View contacts = Screens.started().getWindow().getDecorView();
        waitUntil(() -> findText(contacts, "Olga"));
        View row = Screens.text(contacts, "Olga");
        // The climb stops at the AdapterView's direct child, which is the row view
        // performItemClick needs, together with its position.
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        ((AdapterView<?>) row.getParent()).performItemClick(row, ((AdapterView<?>) row.getParent()).getPositionForView(row), 0);
        // Her profile; only its message button opens the chat.
        View profile = Screens.started().getWindow().getDecorView();
        waitUntil(() -> findText(profile, "Olga"));
        // Nothing the app opens (a permission request has no component) until the button is tapped.
        for (Intent next; (next = Shadows.shadowOf(main.getApplication()).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent());
        }
        profile.findViewById(R.id.btn_friend_chat).performClick();
        Intent chat = Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat receives the friend's id as a long extra; a missing extra would read as the
        // default 0 and fail.
        assertEquals(3101, chat.getLongExtra("dialogId", 0));
    }

    /**
     * Searches depth-first in child order and returns the first EditText found, or null when there
     * is none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Matches only a TextView whose whole text equals the given string, and stops at the first
     * hit. Screens.text does the same search but returns the view.
     */
    public static boolean findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
