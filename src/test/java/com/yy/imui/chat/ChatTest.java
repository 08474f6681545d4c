/*
 * Drives ChatActivity against the shared ChatServer and backend. In each test a local user is
 * signed into the chat socket with ChatSocketTest.signIn. The server delivers or accepts messages,
 * and reportForeground lets the session pick up the traffic. The test then waits until the message
 * table and the chat list reach the expected state. Chats are opened as the app opens them,
 * through DialogManager.openChat, and the intent that call starts is built into an activity. Each
 * test uses its own pair of user ids, keeping its rows apart from those of other tests.
 */
package com.yy.imui.chat;

import static app.family.removal.Screens.waitUntil;
import static app.contact.ContactsTest.findText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.uupet.R;
import com.uupet.stub.ChatServer;
import com.uupet.stub.PetBackend;
import com.yy.imm.bean.SGMediaObject;
import com.yy.imm.bean.LMessage;
import com.yy.imui.chat.widget.audio.AudioRecordButton;
import com.yy.imui.chat.widget.cell.ChatAudioCell;
import com.yy.imui.chat.widget.cell.ChatMsgCellWrapper;
import com.yy.imui.chat.widget.cell.ChatUnreadMsgCell;
import com.yy.imui.image.ChatImageActivity;

import app.base.ui.BaseApplication;
import app.chat.DialogManager;
import app.controller.SessionManager;
import app.db.wcdb.WcdbManager;
import app.db.wcdb.table.MessageTable;
import app.dialog.ListDialog;
import app.family.removal.Screens;
import app.key.OssManager;
import app.media.voice.VoiceManager;
import app.pet.api.PetApi;
import app.user.session.UserSession;
import app.util2.CommonUtil;
import image.preview.ImagePreviewFragment;
import net.braretro.ChatSocketTest;
import net.braretro.NettyClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The chat screen over the chat server stand-in, opened as the contact profile opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ChatTest {

    /** The backend first: the app reads its setting (uupet.api) once, when it first needs it. */
    @Before
    public void startBackend() throws Exception {
        PetBackend.shared();
    }

    @After
    public void signOut() {
        // Clearing the account and closing the socket after each test leaves the next signIn to
        // connect fresh as its own user.
        SessionManager.getInstance().account = null;
        NettyClient.getInstance().close();
    }

    @Test
    public void aChatShowsItsMessagesAndSendsOneToTheOtherUser() throws Exception {
        ChatServer server = ChatServer.shared();
        server.addUser(5001, "Gina", "13800005001");
        server.addUser(5002, "Hank", "13800005002");
        // The local user is 5002. The message from 5001 is sent before the chat opens, so it must
        // arrive through the session and be stored under 5001.
        ChatSocketTest.signIn(5002);
        server.sendPrivate(5001, 5002, "walk at six?");
        SessionManager.getInstance().reportForeground();
        // queryBefore with Long.MAX_VALUE reads up to the given number of stored messages of a
        // chat, and the tests read get(0) as the newest.
        waitUntil(() -> !MessageTable.queryBefore(WcdbManager.getInstance().getDatabase(), 5001, Long.MAX_VALUE, 1).isEmpty());

        ChatActivity activity = openChat(5001);
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> findText(root, "walk at six?"));
        // A message that comes while the chat is open shows in it and isn't counted unread.
        server.sendPrivate(5001, 5002, "or at seven");
        waitUntil(() -> findText(root, "or at seven"));
        // The count stays at 1, the message that arrived before the chat opened.
        assertEquals(1, DialogManager.getInstance().getDialog(5001).unreadCount);
        // A long press on a message gives its menu, whose Delete removes it.
        ((View) Screens.text(root, "or at seven").getParent()).performLongClick();
        // The long press went to the text's parent bubble. Item 0 of the menu is clicked through
        // performItemClick with a freshly made item view.
        ListDialog menu = (ListDialog) ShadowDialog.getLatestDialog();
        menu.listView.performItemClick(menu.adapter.getView(0, null, menu.listView), 0, 0);
        // Deleting must take the text off the screen and also out of the newest stored row.
        waitUntil(() -> !findText(root, "or at seven")
                && !"or at seven".equals(MessageTable.queryBefore(WcdbManager.getInstance().getDatabase(), 5001, Long.MAX_VALUE, 1).get(0).msgPostContent));

        ((EditText) activity.findViewById(R.id.send_edt)).setText("yes, at the park");
        // The send button sends what is in send_edt.
        activity.findViewById(R.id.send_btn).performClick();
        waitUntil(() -> findText(root, "yes, at the park"));
        // Sent on the right, received on the left.
        assertTrue(((View) Screens.text(root, "yes, at the park").getParent()).getX()
                > ((View) Screens.text(root, "walk at six?").getParent()).getX());
        // sendState 1 is what the tests wait for after a send succeeds; 2 follows a refused upload
        // further down.
        waitUntil(() -> MessageTable.queryBefore(WcdbManager.getInstance().getDatabase(), 5001, Long.MAX_VALUE, 1).get(0).sendState == 1);

        // The message reaches Gina through the server.
        NettyClient.getInstance().close();
        // Signed in as 5001, the chat stored under 5002 must then hold the sent text as its newest
        // message.
        ChatSocketTest.signIn(5001);
        SessionManager.getInstance().reportForeground();
        waitUntil(() -> !MessageTable.queryBefore(WcdbManager.getInstance().getDatabase(), 5002, Long.MAX_VALUE, 1).isEmpty()
                && "yes, at the park".equals(MessageTable.queryBefore(WcdbManager.getInstance().getDatabase(), 5002, Long.MAX_VALUE, 1).get(0).msgPostContent));
    }

    @Test
    public void anImageMessageShowsItsImageAndOpensItInTheBrowser() throws Exception {
        ChatServer server = ChatServer.shared();
        server.addUser(5101, "Ivy", "13800005101");
        ChatSocketTest.signIn(5102);
        // The sender stored the image with the backend; its key is the stored object's address.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40 by 30 PNG is encoded into memory and stored; the key is the full address that store
        // returns.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String key = store(png.toByteArray());
        // The media attribute is JSON naming the stored key and its extension, sent as an Image
        // message from 5101 to 5102.
        server.sendMedia(5101, 5102, SGMediaObject.Image.constructor, "{\"originalObjectKey\":\"" + key + "\",\"extension\":\".png\"}");
        SessionManager.getInstance().reportForeground();
        waitUntil(() -> !MessageTable.queryBefore(WcdbManager.getInstance().getDatabase(), 5101, Long.MAX_VALUE, 1).isEmpty());

        ChatActivity activity = openChat(5101);
        // Waits until the image cell exists and its ImageView has a drawable, that is, the image
        // was fetched and shown.
        waitUntil(() -> activity.findViewById(R.id.iv_chat_image_image) != null
                && ((ImageView) activity.findViewById(R.id.iv_chat_image_image)).getDrawable() != null);
        // The tap goes to the image view's parent.
        tap((View) activity.findViewById(R.id.iv_chat_image_image).getParent());

        Intent browse = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatImageActivity.class.getName(), browse.getComponent().getClassName());
        ChatImageActivity browser = Robolectric.buildActivity(ChatImageActivity.class, browse).setup().get();
        // The preview fragment's loaded flag marks the image as shown in the browser.
        waitUntil(() -> ((ImagePreviewFragment) browser.adapter.getCurrentFragment()).loaded);
    }

    private static ChatActivity openChat(long uin) {
        // openChat starts ChatActivity through the application, so the intent is taken from the
        // application's shadow.
        DialogManager.getInstance().openChat(0, uin);
        BaseApplication app = (BaseApplication) BaseApplication.getAppContext();
        return Robolectric.buildActivity(ChatActivity.class, Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aVoiceMessageIsDownloadedAndPlaysOnATap() throws Exception {
        ChatServer server = ChatServer.shared();
        server.addUser(5201, "Jack", "13800005201");
        ChatSocketTest.signIn(5202);
        // The attribute carries the stored key, the .ogg extension and a length of 2, which the
        // cell shows as 2".
        String key = store(new byte[]{79, 103, 103, 83});
        server.sendMedia(5201, 5202, SGMediaObject.Audio.constructor, "{\"audioObjectKey\":\"" + key + "\",\"extension\":\".ogg\",\"length\":2}");
        // A reply from the user's other phone, after it.
        Thread.sleep(10);
        // Sent from 5202 to 5201 after a 10 ms pause, so the chat holds two rows and this one
        // comes after the voice message.
        server.sendPrivate(5202, 5201, "got it");
        SessionManager.getInstance().reportForeground();
        waitUntil(() -> MessageTable.queryBefore(WcdbManager.getInstance().getDatabase(), 5201, Long.MAX_VALUE, 2).size() == 2);
        // Robolectric's MediaPlayer needs media info for each data source: here a 2000 ms duration
        // and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(2000, 0));

        ChatActivity activity = openChat(5201);
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> findText(root, "2\""));
        // The first returned row's receiveState must reach 1 before the tap.
        waitUntil(() -> MessageTable.queryBefore(WcdbManager.getInstance().getDatabase(), 5201, Long.MAX_VALUE, 2).get(0).receiveState == 1);
        // The unread divider stands above the message unread when the chat opened.
        assertTrue(((RecyclerView) activity.findViewById(R.id.chat_list)).getChildAt(0) instanceof ChatUnreadMsgCell);
        // Child 0 is the unread divider, so the voice cell is child 1; the tap goes to its content
        // layout.
        ChatAudioCell cell = (ChatAudioCell) ((RecyclerView) activity.findViewById(R.id.chat_list)).getChildAt(1);
        tap(cell.cellViews.getContentLayout());
        // isPlaying is asked about the chat's user id, 5201.
        assertTrue(VoiceManager.getInstance().isPlaying(5201));
    }

    /** A tap on a message, half a second after any other (a cell drops taps that come quicker). */
    private static void tap(View view) throws InterruptedException {
        // A real sleep, since the test waits the interval out in wall time instead of advancing
        // the looper.
        Thread.sleep(CommonUtil.CLICK_INTERVAL + 100);
        view.performClick();
    }

    /** Stores a file with the backend as a sender's app does; its key is the file's address. */
    private static String store(byte[] bytes) throws Exception {
        PetBackend backend = PetBackend.shared();
        // The key is the backend's URL, then oss/, then the id that upload returns.
        return backend.url() + "oss/" + backend.upload(bytes);
    }

    @Test
    public void aMessageTheServerRefusesShowsItsMarkAndATapOnItSendsItAgain() throws Exception {
        ChatServer server = ChatServer.shared();
        ChatSocketTest.signIn(5302);
        SessionManager.getInstance().reportForeground();
        // 5301 isn't a user of the server yet.
        ChatActivity activity = openChat(5301);
        ((EditText) activity.findViewById(R.id.send_edt)).setText("anyone there?");
        // 5301 is not on the server, so this send is refused and the only cell's status view must
        // become visible.
        activity.findViewById(R.id.send_btn).performClick();
        RecyclerView list = activity.findViewById(R.id.chat_list);
        waitUntil(() -> list.getChildCount() == 1
                && ((ChatMsgCellWrapper) list.getChildAt(0)).cellViews.getStatusView().getVisibility() == View.VISIBLE);

        // Adding the user before the tap on the status view lets the resend succeed.
        server.addUser(5301, "Kim", "13800005301");
        tap(((ChatMsgCellWrapper) list.getChildAt(0)).cellViews.getStatusView());
        waitUntil(() -> {
            // Still exactly one stored row after the resend, now with sendState 1 and the same
            // text: the retry updates the message and does not add a second one.
            List<LMessage> stored = MessageTable.queryBefore(WcdbManager.getInstance().getDatabase(), 5301, Long.MAX_VALUE, 10);
            return stored.size() == 1 && stored.get(0).sendState == 1 && "anyone there?".equals(stored.get(0).msgPostContent);
        });
        // The mark must then disappear from that same single cell.
        waitUntil(() -> list.getChildCount() == 1
                && ((ChatMsgCellWrapper) list.getChildAt(0)).cellViews.getStatusView().getVisibility() != View.VISIBLE);
    }

    @Test
    public void aVoiceMessageWhoseUploadFailedIsUploadedAndSentAgainAsVoiceOnATap() throws Exception {
        ChatServer.shared().addUser(5401, "Lia", "13800005401");
        ChatSocketTest.signIn(5402);
        SessionManager.getInstance().reportForeground();
        ChatActivity activity = openChat(5401);
        File clip = File.createTempFile("clip", ".ogg");
        Files.write(clip.toPath(), new byte[]{79, 103, 103, 83});
        SGMediaObject.Audio audio = new SGMediaObject.Audio();
        audio.extension = ".ogg";
        // The recorder's own key names the clip's file; the clip is not stored yet.
        audio.audioObjectKey = OssManager.generateObjectKey();
        // Not signed in with the backend yet: the clip's upload is refused and the message shows its mark.
        ((AudioRecordButton) activity.findViewById(R.id.send_voice_btn)).audioFinishListener.onRecordFinished(2000, clip.getPath(), audio);
        RecyclerView list = activity.findViewById(R.id.chat_list);
        waitUntil(() -> list.getChildCount() == 1
                && ((ChatMsgCellWrapper) list.getChildAt(0)).cellViews.getStatusView().getVisibility() == View.VISIBLE);

        PetBackend backend = PetBackend.shared();
        // An account for the local user's phone is loaded, an SMS code is requested, and the login
        // token is saved, so that the next upload is accepted.
        backend.load("account 13800005402 pw123456 Max");
        PetApi.sendSmsCode("86", "13800005402").blockingFirst();
        UserSession.saveToken(activity, PetApi.loginByCode("86", "13800005402", backend.lastSmsCode("13800005402")).blockingFirst().data.token);
        tap(((ChatMsgCellWrapper) list.getChildAt(0)).cellViews.getStatusView());
        waitUntil(() -> {
            List<LMessage> stored = MessageTable.queryBefore(WcdbManager.getInstance().getDatabase(), 5401, Long.MAX_VALUE, 10);
            // After the retry the single row must be a sent Audio message whose attribute still
            // names audioObjectKey.
            return stored.size() == 1 && stored.get(0).sendState == 1 && stored.get(0).mediaConstructor == SGMediaObject.Audio.constructor
                    && stored.get(0).mediaAttribute.contains("audioObjectKey");
        });
    }

    @Test
    public void aVoiceMessageWhoseUploadFailedShowsItsMarkWhenTheChatOpensAgain() throws Exception {
        ChatServer.shared().addUser(5501, "Ada", "13800005501");
        ChatSocketTest.signIn(5502);
        SessionManager.getInstance().reportForeground();
        DialogManager.getInstance().openChat(0, 5501);
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class,
                Shadows.shadowOf((BaseApplication) BaseApplication.getAppContext()).getNextStartedActivity()).setup();
        // The clip file is left empty here; only the refused upload matters.
        File clip = File.createTempFile("clip", ".ogg");
        SGMediaObject.Audio audio = new SGMediaObject.Audio();
        audio.audioObjectKey = OssManager.generateObjectKey();
        // Not signed in with the backend: the upload is refused.
        ((AudioRecordButton) chat.get().findViewById(R.id.send_voice_btn)).audioFinishListener.onRecordFinished(2000, clip.getPath(), audio);
        // After sendState 2, the refused state, the chat is taken through pause, stop and destroy,
        // so the reopened chat below builds its list from the database.
        waitUntil(() -> MessageTable.queryBefore(WcdbManager.getInstance().getDatabase(), 5501, Long.MAX_VALUE, 10).get(0).sendState == 2);
        chat.pause().stop().destroy();

        // The database keeps neither a key nor the clip's path.
        RecyclerView list = openChat(5501).findViewById(R.id.chat_list);
        // The reopened chat must show the failure mark on its single cell.
        waitUntil(() -> list.getChildCount() == 1
                && ((ChatMsgCellWrapper) list.getChildAt(0)).cellViews.getStatusView().getVisibility() == View.VISIBLE);
    }
}
