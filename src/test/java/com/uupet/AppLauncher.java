/*
 * Runs the whole app for manual exploration. start first checks that the manifest's application
 * class is in the build, then runs Session through JUnitCore. Session starts the shared PetBackend
 * and ChatServer, sets up a phone's camera, Wi-Fi scan list and GPS locations, and launches the
 * launcher activity. For each line of the steps file it then calls step, settle and show. It keeps
 * its own stack of ActivityControllers. settle turns started intents into new stack entries, pops
 * finished ones, and parks permission requests and outside intents for the later allow, deny and
 * pick steps.
 */
package com.uupet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.uupet.stub.ChatServer;
import com.uupet.stub.PetBackend;

/**
 * Starts the program as a person would: the manifest's application and launcher activity under Robolectric, then
 * the user steps of the file named by -Dapp.steps, one a line:
 * <pre>
 *   tap &lt;id name&gt;        tap "&lt;text&gt;"      type &lt;id name&gt; &lt;text&gt;      back      wait &lt;millis&gt;
 *   code &lt;id name&gt; &lt;phone&gt;     (types the last SMS code the backend stand-in sent to that number)
 *   collar &lt;imei&gt; &lt;time&gt; [lat=..] [lng=..] [steps=..] [battery=..] [sleep=1] ...   (a report of the collar)
 *   friend &lt;phone&gt; &lt;phone&gt; [comment]   (the first account asks the second to be friends, on the chat server)
 *   type "&lt;label&gt;" &lt;text&gt;     (the field in that label's row)
 *   pick &lt;image file&gt;     (chosen where the app opened the image chooser, or taken where it opened the camera app)
 *   camera &lt;image file&gt;   (the back camera sees that picture until the next step)
 *   allow      deny      (answer the permission dialog)
 *   longpress &lt;id name&gt;   longpress "&lt;text&gt;"      item "&lt;text&gt;"   (tap the list row showing the text)
 *   home      return     (the app to the background and back)      restart   (every screen closed, the app started again)
 *   ime &lt;view&gt;   (the keyboard's action key on a field)      hold &lt;view&gt; &lt;millis&gt;   (press and hold)
 *   drag &lt;view&gt; &lt;dx&gt; &lt;dy&gt;   (a finger drag from the view's middle, in screen pixels)
 *   say &lt;phone&gt; &lt;phone&gt; &lt;text&gt;   say-photo &lt;phone&gt; &lt;phone&gt; &lt;image file&gt;   (the first account sends the second a chat message)
 *   as &lt;phone&gt; &lt;path&gt; [key=value ...]   (another phone signed in to that account sends the backend that request)
 *   wechat     (WeChat on the phone: it answers a pay as not paid, a share as sent)
 * </pre>
 * A view is named by its id name, or by its text, hint or content description. A tap on a disabled view does nothing.
 * The host is set up as a phone has it: a back camera, a microphone, a Wi-Fi scan list and a GPS fix.
 * The backend stand-in (stubs/server, com.uupet.stub.PetBackend) starts first, on 127.0.0.1, with the data of
 * stubs/server/backend.txt, and the chat server stand-in (com.uupet.stub.ChatServer) beside it.
 * After the start and after each step it prints what the screen shows (id names and texts) and, where the machine
 * can draw (-Drobolectric.graphicsMode=NATIVE), writes target/screens/NN.png. Not a test: surefire runs it only when
 * named (see README).
 */
public class AppLauncher {

    /** Robolectric needs the manifest's application class, so the run starts only once it is in the build. */
    @Test
    public void start() throws Exception {
        // The manifest is read by a path relative to the working directory, so the launcher must
        // run from the module's root.
        String manifest = Files.readString(Paths.get("src/main/AndroidManifest.xml"));
        // Takes the android:name inside the application tag. If the tag has none, the check is
        // skipped and the session runs anyway.
        Matcher m = Pattern.compile("<application[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
        if (m.find()) {
            try {
                Class.forName(m.group(1));
            } catch (ClassNotFoundException e) {
                System.out.println("The application " + m.group(1) + " is not in the build yet (see build/sources-exclude.txt).");
                return;
            }
        }
        // Session runs through its own JUnitCore, so its Robolectric runner, qualifiers and
        // shadows apply. Its failures are printed here with their traces.
        Result result = JUnitCore.runClasses(Session.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        assertTrue(result.wasSuccessful());
    }

    /**
     * The qualifiers give a 360x640 dp screen at xhdpi, which is 720x1280 pixels. The three nested
     * shadows replace Camera, MediaRecorder and Toast for this run.
     */
    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w360dp-h640dp-xhdpi",
            shadows = {AppLauncher.BackCamera.class, AppLauncher.Microphone.class, AppLauncher.ShownToasts.class})
    public static class Session {
        // Controllers of the open activities from bottom to top. The last entry is the screen in
        // front, and top() returns it.
        private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        private Application app;
        private Class<? extends Activity> launcher;
        private Intent launch;
        // Numbers the screenshots 00.png, 01.png and so on. It grows only when a file is written.
        private int screen;
        /** The last intent started outside the app (a chooser, the camera app) and the activity waiting for its result. */
        private Activity asker;
        private Intent asked;
        /** The permission dialog open (the platform's request intent) and the activity that asked. */
        private Activity permissionAsker;
        private Intent permissionAsked;
        /** What the back camera sees, until the next step. */
        private File seen;
        // The picture in seen turned into a frame, so each preview callback reuses it. The camera
        // step clears it so the next picture is converted again.
        private byte[] seenFrame;
        /** The surface callbacks told their SurfaceView's surface was created. */
        private final Set<SurfaceHolder.Callback> surfaced = new HashSet<>();
        private static PetBackend backend;

        /** Before the application starts, so the app's backend setting names the stand-in. */
        @BeforeClass
        public static void startBackend() throws Exception {
            backend = PetBackend.shared();
            // The seed data is loaded before the app starts and before any account signs in.
            backend.loadFile("stubs/server/backend.txt");
            // Called for the chat server's start; the returned instance is not kept here.
            ChatServer.shared();
            System.out.println("backend stand-in: " + backend.url());
        }

        @Test
        public void run() throws Exception {
            app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName());
            Camera.CameraInfo back = new Camera.CameraInfo();
            back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
            back.orientation = 90;
            ShadowCamera.addCameraInfo(0, back);
            // Three scan results at -48, -55 and -80 dBm on 2437, 5180 and 2462 MHz, strongest
            // first.
            shadowOf((WifiManager) app.getSystemService(Application.WIFI_SERVICE)).setScanResults(Arrays.asList(
                    ShadowScanResult.newInstance("Home", "a4:50:46:10:20:30", "[WPA2-PSK-CCMP][ESS]", -48, 2437),
                    ShadowScanResult.newInstance("Home-5G", "a4:50:46:10:20:31", "[WPA2-PSK-CCMP][ESS]", -55, 5180),
                    ShadowScanResult.newInstance("Neighbour", "c8:3a:35:01:02:03", "[WPA2-PSK-CCMP][ESS]", -80, 2462)));
            LocationManager gps = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
            // The locations are posted on the main looper, so they arrive only while settle or a
            // step idles it.
            Handler fixes = new Handler(Looper.getMainLooper());
            fixes.post(new Runnable() {
                /** A GPS fix each second, near the collar's start data. */
                @Override
                public void run() {
                    Location fix = new Location(LocationManager.GPS_PROVIDER);
                    fix.setLatitude(31.2310);
                    fix.setLongitude(121.4740);
                    fix.setAccuracy(10);
                    // The wall time and elapsed-realtime stamps mark each location with the moment
                    // it was made.
                    fix.setTime(System.currentTimeMillis());
                    fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                    shadowOf(gps).simulateLocation(fix);
                    // The runnable posts itself again, so a new location follows every second of
                    // looper time for the whole run.
                    fixes.postDelayed(this, 1000);
                }
            });
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // The first activity in this package that answers MAIN with the launcher category is
            // taken as the launcher; an empty result would throw here.
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            String name = found.get(0).activityInfo.name;
            try {
                launcher = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("The launcher " + name + " is not in the build yet (see build/sources-exclude.txt).");
                return;
            }
            // launch keeps the launcher's class name so restart can start it again; each start
            // gets a copy of it.
            launch = main.setClassName(app, name);
            start(launcher, new Intent(launch));
            // 300 ms of settling lets the first screen load and follows any activity it starts
            // straight away.
            settle(300);
            show("start");
            // Without -Dapp.steps, only the start screen is printed.
            String steps = System.getProperty("app.steps", "");
            if (!steps.isEmpty()) {
                for (String line : Files.readAllLines(Paths.get(steps))) {
                    line = line.strip();
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    // What the camera sees lasts for one step. seen is cleared before every step,
                    // so a camera line covers only the settle that follows it.
                    seen = null;
                    step(line);
                    settle(300);
                    show(line);
                }
            }
        }

        private void step(String line) throws Exception {
            // Splits into at most three parts: the step word, its first argument, and the rest
            // with its spaces kept.
            String[] parts = line.split("\\s+", 3);
            switch (parts[0]) {
                case "tap": {
                    // A tap with two bare numbers is a point on a screenshot rather than a view.
                    // For example, tap 360 640 is the middle of the 720x1280 screen.
                    if (line.matches("tap\\s+\\d+\\s+\\d+")) {
                        tapAt(Float.parseFloat(parts[1]), Float.parseFloat(parts[2]));
                        break;
                    }
                    View v = find(line.substring(4).strip());
                    // A tap on a view that is not clickable, such as a label inside a row, goes to
                    // the nearest clickable ancestor. The climb stops at the window's root view.
                    while (v != null && !v.isClickable() && v.getParent() instanceof View) {
                        v = (View) v.getParent();
                    }
                    if (v != null && !v.isEnabled()) {
                        System.out.println("disabled: " + line.substring(4).strip());
                    } else if (v != null) {
                        v.performClick();
                    }
                    break;
                }
                case "ime": {
                    View v = find(line.substring(4).strip());
                    if (v instanceof TextView) {
                        // Sends the action masked out of the field's imeOptions, or DONE when none
                        // is set, as the keyboard's action key does.
                        int action = ((TextView) v).getImeOptions() & EditorInfo.IME_MASK_ACTION;
                        ((TextView) v).onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                    }
                    break;
                }
                case "hold": {
                    // The last word is the duration and the rest is the view, so quoted text with
                    // spaces stays whole. For example, hold "Record" 2000 gives the quoted text
                    // and 2000.
                    String[] h = line.substring(5).strip().split("\\s+(?=\\S+$)");
                    View v = find(h[0]);
                    if (v != null) {
                        long down = SystemClock.uptimeMillis();
                        touch(v, MotionEvent.ACTION_DOWN, down, 0, 0);
                        // Settling between down and up lets both real time and looper time pass,
                        // so the app sees how long the hold lasted.
                        settle(Long.parseLong(h[1]));
                        touch(v, MotionEvent.ACTION_UP, down, 0, 0);
                    }
                    break;
                }
                case "drag": {
                    // The last two words are dx and dy. For example, drag seek_bar 0 -300 splits
                    // into seek_bar and 0 -300.
                    String[] d = line.substring(5).strip().split("\\s+(?=\\S+\\s+\\S+$)");
                    View v = find(d[0]);
                    String[] by = d[1].split("\\s+");
                    if (v != null) {
                        long down = SystemClock.uptimeMillis();
                        touch(v, MotionEvent.ACTION_DOWN, down, 0, 0);
                        // Ten moves 20 ms apart cover the distance in tenths. A dy of -300 passes
                        // -30, -60 and so on, ending at -300 on the up.
                        for (int i = 1; i <= 10; i++) {
                            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                            touch(v, MotionEvent.ACTION_MOVE, down, Float.parseFloat(by[0]) * i / 10, Float.parseFloat(by[1]) * i / 10);
                        }
                        touch(v, MotionEvent.ACTION_UP, down, Float.parseFloat(by[0]), Float.parseFloat(by[1]));
                    }
                    break;
                }
                case "restart":
                    while (!stack.isEmpty()) {
                        // Every screen is paused, stopped and destroyed from the top down, then
                        // the launcher is built again from a copy of launch.
                        stack.remove(stack.size() - 1).pause().stop().destroy();
                    }
                    start(launcher, new Intent(launch));
                    break;
                case "say": {
                    // Splitting into four parts keeps the message text whole after the two phone
                    // numbers.
                    String[] s = line.split("\\s+", 4);
                    ChatServer chat = ChatServer.shared();
                    chat.sendPrivate(chat.uid(s[1]), chat.uid(s[2]), s.length > 3 ? s[3] : "");
                    break;
                }
                case "say-photo": {
                    String[] s = line.split("\\s+", 4);
                    // The picture is uploaded as the sender's account, and the data string of the
                    // JSON answer is the stored object's key.
                    String key = JsonParser.parseString(request(s[1], "oss/upload", Files.readAllBytes(Paths.get(s[3])),
                            "application/octet-stream")).getAsJsonObject().get("data").getAsString();
                    ChatServer chat = ChatServer.shared();
                    // A picture message (the app's SGMediaObject.Image) naming the picture stored with the backend.
                    chat.sendMedia(chat.uid(s[1]), chat.uid(s[2]), 0x20000002, "{\"thumbnailObjectKey\":\"" + key
                            + "\",\"originalObjectKey\":\"" + key + "\",\"extension\":\".png\"}");
                    break;
                }
                case "as": {
                    // Each key=value after the path is URL-encoded into a form body, and a key
                    // without = gets an empty value. A leading slash on the path is dropped before
                    // it is added to backend.url().
                    String[] a = line.split("\\s+");
                    List<String> form = new ArrayList<>();
                    for (int i = 3; i < a.length; i++) {
                        String[] kv = a[i].split("=", 2);
                        form.add(URLEncoder.encode(kv[0], StandardCharsets.UTF_8) + "=" + URLEncoder.encode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
                    }
                    System.out.println("backend answered: " + request(a[1], a[2].replaceFirst("^/", ""),
                            String.join("&", form).getBytes(StandardCharsets.UTF_8), "application/x-www-form-urlencoded"));
                    break;
                }
                case "wechat": {
                    // WeChat as the WeChat SDK's install check reads it: the package, signed with the certificate
                    // the SDK knows, and the pay entry it names in its metadata.
                    Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
                    certificate.setAccessible(true);
                    PackageInfo wechat = new PackageInfo();
                    wechat.packageName = "com.tencent.mm";
                    // The certificate is read by reflection from the SDK's own constant, so the
                    // installed package carries exactly what the SDK compares against.
                    wechat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
                    wechat.applicationInfo = new ApplicationInfo();
                    wechat.applicationInfo.packageName = wechat.packageName;
                    wechat.applicationInfo.metaData = new Bundle();
                    wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                            "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
                    // The SDK level in the metadata is taken from the SDK on the classpath, so it
                    // matches the level the app was built with.
                    wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", com.tencent.mm.opensdk.constants.Build.SDK_INT);
                    // Once the package is installed, settle passes every intent addressed to it to
                    // wechat() instead of starting an activity.
                    shadowOf(app.getPackageManager()).installPackage(wechat);
                    break;
                }
                case "type": {
                    // A view that is not an EditText, such as a label, is replaced by an EditText
                    // from the same parent row. The loop runs from last to first and keeps
                    // overwriting, so the row's first EditText wins.
                    View v = find(parts[1]);
                    // By a label: the field in the label's row.
                    if (v != null && !(v instanceof EditText) && v.getParent() instanceof ViewGroup) {
                        ViewGroup row = (ViewGroup) v.getParent();
                        for (int i = row.getChildCount() - 1; i >= 0; i--) {
                            if (row.getChildAt(i) instanceof EditText) {
                                v = row.getChildAt(i);
                            }
                        }
                    }
                    // Any TextView takes the text, and a missing third part clears it.
                    if (v instanceof TextView) {
                        ((TextView) v).setText(parts.length > 2 ? parts[2] : "");
                    }
                    break;
                }
                case "back": {
                    // A dialog showing over the front activity gets the back key first, as on a
                    // phone. Down and up are both sent, since the platform handles back on key up.
                    Dialog d = topDialog();
                    if (d != null) {
                        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    } else if (!stack.isEmpty()) {
                        Activity a = top();
                        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    }
                    break;
                }
                case "code": {
                    View v = find(parts[1]);
                    // Fills the field with the code the backend recorded for that phone, which is
                    // the word after the view name.
                    if (v instanceof TextView && parts.length > 2) {
                        ((TextView) v).setText(backend.lastSmsCode(parts[2]));
                    }
                    break;
                }
                case "collar":
                    // The rest of the line becomes a backend report line. For example, collar X T
                    // lat=.. loads report X T lat=..
                    backend.load("report " + line.substring(6).strip());
                    break;
                case "friend": {
                    String[] f = line.split("\\s+", 4);
                    ChatServer chat = ChatServer.shared();
                    chat.applyFriend(chat.uid(f[1]), chat.uid(f[2]), f.length > 3 ? f[3] : "");
                    break;
                }
                case "wait":
                    // Settles for that many milliseconds, running the looper and following screens
                    // meanwhile.
                    settle(Long.parseLong(parts[1]));
                    break;
                case "pick": {
                    // Answers only an intent that settle parked as started outside the app.
                    if (asked == null) {
                        System.out.println("no image chooser or camera app open");
                        break;
                    }
                    File file = new File(line.substring(5).strip());
                    // The result carries a file Uri of the picture, the way a chooser returns its
                    // selection.
                    Intent result = new Intent().setData(Uri.fromFile(file));
                    // When the request named an EXTRA_OUTPUT Uri, as a camera app request does,
                    // the picture is also copied there.
                    Uri output = asked.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
                    if (output != null) {
                        try (OutputStream os = app.getContentResolver().openOutputStream(output)) {
                            Files.copy(file.toPath(), os);
                        }
                    }
                    Intent request = asked;
                    // asked is cleared before the result is delivered, so the same request cannot
                    // be answered twice.
                    asked = null;
                    shadowOf(asker).receiveResult(request, Activity.RESULT_OK, result);
                    break;
                }
                case "camera":
                    // seenFrame is cleared so the new picture is converted at the camera's preview
                    // size on first use.
                    seen = new File(line.substring(7).strip());
                    seenFrame = null;
                    break;
                case "allow":
                case "deny": {
                    if (permissionAsked == null) {
                        System.out.println("no permission asked");
                        break;
                    }
                    // The result holds one entry per permission name from the platform's request
                    // intent.
                    String[] names = permissionAsked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                    int[] results = new int[names.length];
                    for (int i = 0; i < names.length; i++) {
                        // allow grants each name and leaves its result at 0, which is
                        // PERMISSION_GRANTED.
                        if (parts[0].equals("allow")) {
                            shadowOf(app).grantPermissions(names[i]);
                        } else {
                            results[i] = android.content.pm.PackageManager.PERMISSION_DENIED;
                            // deny also makes shouldShowRequestPermissionRationale true for the
                            // name, as it is after a refusal.
                            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(names[i], true);
                        }
                    }
                    Intent request = permissionAsked;
                    permissionAsked = null;
                    // The result goes back to the asking activity in the extras the platform's
                    // permission result uses.
                    shadowOf(permissionAsker).receiveResult(request, Activity.RESULT_OK, new Intent()
                            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
                    break;
                }
                case "longpress": {
                    View v = find(line.substring(10).strip());
                    // Climbs to the nearest long-clickable ancestor, and reports nothing if no
                    // view up to the root is long-clickable.
                    while (v != null && !v.isLongClickable()) {
                        v = v.getParent() instanceof View ? (View) v.getParent() : null;
                    }
                    if (v == null) {
                        System.out.println("nothing to long-press there");
                    } else {
                        v.performLongClick();
                    }
                    break;
                }
                case "item": {
                    View row = find(line.substring(5).strip());
                    // Climbs from the text up to the view whose parent is an AdapterView or a
                    // RecyclerView; that view is the row.
                    while (row != null && !(row.getParent() instanceof AdapterView || row.getParent() instanceof RecyclerView)) {
                        row = row.getParent() instanceof View ? (View) row.getParent() : null;
                    }
                    if (row == null) {
                        System.out.println("not in a list: " + line.substring(5).strip());
                    } else if (row.getParent() instanceof AdapterView) {
                        AdapterView<?> list = (AdapterView<?>) row.getParent();
                        // An AdapterView row is clicked through performItemClick with its position
                        // and id, because the list holds the item listener. A RecyclerView row
                        // gets an ordinary click.
                        int position = list.getPositionForView(row);
                        list.performItemClick(row, position, list.getItemIdAtPosition(position));
                    } else {
                        row.performClick();
                    }
                    break;
                }
                case "home":
                    if (!stack.isEmpty()) {
                        // home pauses the front screen, saves its state and stops it without
                        // destroying it; return restarts and resumes that same controller.
                        stack.get(stack.size() - 1).pause().saveInstanceState(new Bundle()).stop();
                    }
                    break;
                case "return":
                    if (!stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().resume();
                    }
                    break;
                default:
                    System.out.println("unknown step: " + line);
            }
        }

        // ---- activities ----

        private Activity top() {
            // The front activity. The stack must not be empty when this is called.
            return stack.get(stack.size() - 1).get();
        }

        // Follows the task flags of the started intent. CLEAR_TASK empties the whole stack.
        // CLEAR_TOP pops everything down to and including the nearest activity of the same class.
        // For example, a stack Main, List, Detail started with Main and CLEAR_TOP destroys all
        // three and builds a new Main.
        private void start(Class<? extends Activity> cls, Intent intent) {
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) {
                    stack.remove(stack.size() - 1).pause().stop().destroy();
                }
            } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                for (int i = stack.size() - 1; i >= 0; i--) {
                    if (stack.get(i).get().getClass() == cls) {
                        while (stack.size() > i) {
                            stack.remove(stack.size() - 1).pause().stop().destroy();
                        }
                        break;
                    }
                }
            }
            // The activity underneath is paused and stopped but kept, so settle can resume it when
            // the new one finishes.
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            // setup() takes the new activity through create, start, resume and visible.
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        }

        /** Runs the main looper while real time passes (network and worker threads), and follows started and finished activities. */
        private void settle(long millis) throws Exception {
            // Runs at least one pass even for 0 ms, until the wall-clock deadline. Network answers
            // arrive on other threads in real time, so the looper is idled in 50 ms slices between
            // sleeps.
            long end = System.currentTimeMillis() + millis;
            do {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                boolean changed = false;
                // Each intent the app started since the last pass is handled in turn. Permission
                // requests and component-less intents are parked for the allow, deny and pick
                // steps. Intents for the WeChat package are answered by wechat(). Every other
                // intent starts an activity of its named class.
                for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                    if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                        System.out.println("permission asked (allow or deny): " + String.join(", ",
                                next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
                        permissionAsker = top();
                        permissionAsked = next;
                        // Only one permission request is parked; an earlier one still waiting is
                        // overwritten.
                        continue;
                    }
                    if (next.getComponent() != null && next.getComponent().getPackageName().equals("com.tencent.mm")) {
                        wechat(next);
                        continue;
                    }
                    if (next.getComponent() == null) {
                        System.out.println("intent started outside the app: " + next);
                        asker = top();
                        asked = next;
                        continue;
                    }
                    // Class.forName throws for a component that is not in the build, and that ends
                    // the run.
                    start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                    changed = true;
                }
                // Finished or destroyed screens are popped from the top, and the one beneath is
                // restarted and resumed each time, as back navigation shows it again.
                while (!stack.isEmpty() && (top().isFinishing() || top().isDestroyed())) {
                    ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
                    if (!c.get().isDestroyed()) {
                        c.pause().stop().destroy();
                    }
                    if (!stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().resume();
                    }
                    changed = true;
                }
                if (!stack.isEmpty()) {
                    // Surfaces are created on every pass, so a camera preview opened later in the
                    // same settle still gets its surface.
                    createSurfaces(top().getWindow().getDecorView());
                }
                // A waiting one-shot callback gets exactly one frame, and the app has to ask again
                // for the next one.
                if (seen != null && BackCamera.waiting != null) {
                    Camera.PreviewCallback callback = BackCamera.waiting;
                    BackCamera.waiting = null;
                    if (seenFrame == null) {
                        // frame falls back to 640x480 when the camera gives no preview size.
                        seenFrame = frame(seen, BackCamera.opened.getParameters().getPreviewSize());
                    }
                    callback.onPreviewFrame(seenFrame, BackCamera.opened);
                }
                // The sleep is skipped after a change, so a chain of started activities is
                // followed without delay.
                if (!changed) {
                    Thread.sleep(50);
                }
            } while (System.currentTimeMillis() < end);
        }

        /**
         * WeChat (installed by the wechat step) answers the app's request at once through the app's entry activity,
         * as the WeChat SDK delivers it: a pay as not paid (the person cancels it there), anything else (a share) as sent.
         */
        private void wechat(Intent request) {
            Bundle asked = request.getExtras();
            BaseResp resp;
            String entry = ".wxapi.WXEntryActivity";
            // The command type in the request's extras tells a pay from a share. For a pay, the
            // reply copies prepayId and extData and names the pay entry activity.
            if (asked.getInt("_wxapi_command_type") == ConstantsAPI.COMMAND_PAY_BY_WX) {
                PayReq pay = new PayReq();
                pay.fromBundle(asked);
                PayResp paid = new PayResp();
                paid.prepayId = pay.prepayId;
                paid.extData = pay.extData;
                paid.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                resp = paid;
                entry = ".wxapi.WXPayEntryActivity";
            } else {
                resp = new SendMessageToWX.Resp();
                resp.errCode = BaseResp.ErrCode.ERR_OK;
            }
            // The reply carries the request's transaction.
            resp.transaction = asked.getString("_wxapi_basereq_transaction");
            System.out.println("WeChat answers: " + (resp.errCode == BaseResp.ErrCode.ERR_OK ? "sent" : "not paid (cancelled)"));
            MMessageActV2.Args answer = new MMessageActV2.Args();
            answer.targetPkgName = app.getPackageName();
            // The reply goes to the app's own .wxapi entry class, for example the package name
            // followed by .wxapi.WXPayEntryActivity for a pay.
            answer.targetClassName = app.getPackageName() + entry;
            answer.content = "weixin://sendresp?type=" + resp.getType();
            answer.bundle = new Bundle();
            resp.toBundle(answer.bundle);
            answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
            // The wrapped context reports the WeChat package name to MMessageActV2.send, so the
            // reply is sent in that package's name.
            MMessageActV2.send(new ContextWrapper(app) {
                @Override
                public String getPackageName() {
                    return "com.tencent.mm";
                }
            }, answer);
        }

        /** Another phone signed in to the account sends the backend stand-in a request; its answer. */
        private String request(String phone, String path, byte[] body, String type) throws IOException {
            // The token header comes from the backend's signIn for the phone, so the request is
            // made as that account, apart from the app's own session. An HTTP error status makes
            // getInputStream throw an IOException.
            HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("token", backend.signIn(phone));
            c.setRequestProperty("Content-Type", type);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body);
            }
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        }

        /** A finger on the view's middle, moved by dx, dy, through the view's window as a touch screen hands it on. */
        private void touch(View v, int action, long down, float dx, float dy) {
            // getLocationInWindow gives the view's top-left corner in its window. For example, a
            // 200x100 view at (40, 300) with no offset is touched at (140, 350).
            int[] at = new int[2];
            v.getLocationInWindow(at);
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + v.getWidth() / 2f + dx, at[1] + v.getHeight() / 2f + dy, 0);
            // The event is dispatched from the root view, so parents can intercept it on its way
            // down as they do with real touches.
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }

        /**
         * A finger's tap at a point of the screenshot, on the top dialog's window or the screen's: the screenshot centres
         * the dialog's window on the screen, so the point lies as far from the middle of either.
         */
        private void tapAt(float x, float y) {
            // roots lists the top dialog's window first, if there is one, then the screen. The
            // point is taken relative to the screen's middle and applied to the first root. For
            // example, tap 360 200 on the 720x1280 screen is dx 0, dy -440.
            List<View> roots = roots();
            if (roots.isEmpty()) {
                return;
            }
            View screen = roots.get(roots.size() - 1);
            long down = SystemClock.uptimeMillis();
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                touch(roots.get(0), action, down, x - screen.getWidth() / 2f, y - screen.getHeight() / 2f);
                // Idling after each of down and up lets the click run before the next event.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        }

        /** A shown SurfaceView gets its surface, as the window gives it on a phone: its callbacks are told once. */
        private void createSurfaces(View v) {
            // Hidden subtrees are skipped, so a SurfaceView gets its surface only once it and all
            // its ancestors are visible.
            if (!shown(v)) {
                return;
            }
            if (v instanceof SurfaceView) {
                SurfaceHolder holder = ((SurfaceView) v).getHolder();
                // The callbacks are copied first, so surfaceCreated can add or remove callbacks
                // while the loop runs.
                for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf((SurfaceView) v).getFakeSurfaceHolder().getCallbacks())) {
                    if (surfaced.add(callback)) {
                        callback.surfaceCreated(holder);
                    }
                }
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    createSurfaces(((ViewGroup) v).getChildAt(i));
                }
            }
        }

        /** A preview frame (NV21) of the picture held before the camera: its luminance, fitted in the middle, on white. */
        private static byte[] frame(File file, Camera.Size size) throws IOException {
            // The picture is scaled to 80% of the largest size that fits, centred, and sampled by
            // nearest pixel. For example, a 1000x1000 picture in a 640x480 frame scales by 0.384,
            // to 384x384 at left 128 and top 48.
            int width = size != null ? size.width : 640, height = size != null ? size.height : 480;
            BufferedImage picture = ImageIO.read(file);
            double scale = Math.min((double) width / picture.getWidth(), (double) height / picture.getHeight()) * 0.8;
            int w = (int) (picture.getWidth() * scale), h = (int) (picture.getHeight() * scale);
            int left = (width - w) / 2, top = (height - h) / 2;
            byte[] frame = new byte[width * height * 3 / 2];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    boolean in = x >= left && x < left + w && y >= top && y < top + h;
                    int rgb = in ? picture.getRGB((int) ((x - left) / scale), (int) ((y - top) / scale)) : 0xffffff;
                    // Luminance weighs red, green and blue at 299, 587 and 114 per thousand; the
                    // white around the picture gives 255.
                    frame[y * width + x] = (byte) ((((rgb >> 16) & 255) * 299 + ((rgb >> 8) & 255) * 587 + (rgb & 255) * 114) / 1000);
                }
            }
            // The whole chroma half is 128, so the frame carries no colour.
            Arrays.fill(frame, width * height, frame.length, (byte) 128);
            return frame;
        }

        // ---- views ----

        /** The dialog on top; a dialog of an activity that another activity covers is behind that one. */
        private Dialog topDialog() {
            // Searches the newest dialog first and unwraps its context to an activity. A showing
            // dialog counts if it has no activity, if no activity is open, or if its activity is
            // the front one.
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                Context owner = shown.get(i).getContext();
                while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                    owner = ((ContextWrapper) owner).getBaseContext();
                }
                if (shown.get(i).isShowing() && (!(owner instanceof Activity) || stack.isEmpty() || owner == top())) {
                    return shown.get(i);
                }
            }
            return null;
        }

        private List<View> roots() {
            // The dialog's window comes first, so find and tapAt look in the dialog before the
            // screen beneath it.
            List<View> roots = new ArrayList<>();
            Dialog d = topDialog();
            if (d != null && d.getWindow() != null) {
                roots.add(d.getWindow().getDecorView());
            }
            if (!stack.isEmpty()) {
                roots.add(top().getWindow().getDecorView());
            }
            return roots;
        }

        /** By id name, or by the text, hint or content description in quotes (or, failing the id, the same words). */
        private View find(String what) {
            // A quoted name is matched as text only. An unquoted name is tried as an id name
            // first, then as text, in each root in turn. For example, "OK" matches only the text
            // OK, while ok tries an id named ok before the text.
            String text = what.startsWith("\"") ? what.replaceAll("^\"|\"$", "") : null;
            for (View root : roots()) {
                View v = text == null ? findById(root, what) : null;
                if (v == null) {
                    v = findByText(root, text != null ? text : what);
                }
                if (v != null) {
                    return v;
                }
            }
            System.out.println("not on screen: " + what);
            return null;
        }

        private View findById(View v, String name) {
            if (!shown(v)) {
                return null;
            }
            // idName is asked only for views that have an id.
            if (v.getId() != View.NO_ID && name.equals(idName(v))) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    View f = findById(g.getChildAt(i), name);
                    if (f != null) {
                        return f;
                    }
                }
            }
            return null;
        }

        private View findByText(View v, String text) {
            if (!shown(v)) {
                return null;
            }
            // A TextView matches on its whole text or hint, and any view matches on its content
            // description. Part of a text does not match.
            if (v instanceof TextView && (text.contentEquals(((TextView) v).getText()) || text.equals(Objects.toString(((TextView) v).getHint(), null)))
                    || text.equals(Objects.toString(v.getContentDescription(), null))) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    View f = findByText(g.getChildAt(i), text);
                    if (f != null) {
                        return f;
                    }
                }
            }
            return null;
        }

        // Checks only the view's own visibility. Every caller recurses from a root, so a hidden
        // ancestor has already stopped the search.
        private static boolean shown(View v) {
            return v.getVisibility() == View.VISIBLE;
        }

        private String idName(View v) {
            try {
                // An id with no resource entry, such as a generated one, throws here and is
                // treated as having no name.
                return v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                return null;
            }
        }

        private void show(String step) throws Exception {
            // The dialog sits at index 0 of roots, so printing from the end shows the screen first
            // and the dialog after its marker.
            System.out.println("=== after: " + step + (stack.isEmpty() ? " (no activity)" : " (" + top().getClass().getName() + ")"));
            List<View> roots = roots();
            for (int i = roots.size() - 1; i >= 0; i--) {
                if (i == 0 && roots.size() > 1) {
                    System.out.println("--- dialog");
                }
                dump(roots.get(i), 0);
            }
            for (String toast : ShownToasts.texts) {
                System.out.println("--- toast \"" + toast + '"');
            }
            // Toasts are printed once and then cleared, so each step lists only its own toasts.
            ShownToasts.texts.clear();
            // A screenshot needs native graphics and a laid-out decor view; with zero width or
            // height, no file is written.
            if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode")) && !stack.isEmpty()) {
                View decor = top().getWindow().getDecorView();
                if (decor.getWidth() > 0 && decor.getHeight() > 0) {
                    Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(b);
                    decor.draw(c);
                    Dialog d = topDialog();
                    if (d != null && d.getWindow() != null) {
                        View dv = d.getWindow().getDecorView();
                        // A dialog is drawn centred over a darkened screen, which is the placement
                        // tapAt's arithmetic assumes.
                        c.drawColor(Color.argb(96, 0, 0, 0));
                        c.translate((b.getWidth() - dv.getWidth()) / 2f, (b.getHeight() - dv.getHeight()) / 2f);
                        dv.draw(c);
                    }
                    File dir = new File("target/screens");
                    dir.mkdirs();
                    // %02d gives 00.png, 01.png and so on.
                    File f = new File(dir, String.format("%02d.png", screen++));
                    try (OutputStream os = new FileOutputStream(f)) {
                        b.compress(Bitmap.CompressFormat.PNG, 100, os);
                    }
                    System.out.println("screenshot: " + f);
                }
            }
        }

        private void dump(View v, int depth) {
            if (!shown(v)) {
                return;
            }
            // A view is printed only when it has an id name or some text, hint or content
            // description, indented two spaces per level. Its children are visited either way, for
            // example as "  TextView #title" followed by its text in quotes.
            String id = v.getId() != View.NO_ID ? idName(v) : null;
            CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
            if (text == null || text.length() == 0) {
                // A view without text goes by its hint or content description.
                text = v instanceof TextView && ((TextView) v).getHint() != null ? ((TextView) v).getHint() : v.getContentDescription();
            }
            if (id != null || (text != null && text.length() > 0)) {
                StringBuilder line = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
                if (id != null) {
                    line.append(" #").append(id);
                }
                if (text != null && text.length() > 0) {
                    line.append(" \"").append(text).append('"');
                }
                System.out.println(line);
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    dump(g.getChildAt(i), depth + 1);
                }
            }
        }
    }

    /** The phone's back camera: the camera the app opened last, and the one-shot preview callback it waits on. */
    @Implements(Camera.class)
    public static class BackCamera extends ShadowCamera {
        /**
         * Static, so settle can reach it outside the shadow. It is set on each open and used for
         * the camera's preview size.
         */
        static Camera opened;
        /**
         * Holds the latest one-shot preview callback until settle delivers a frame to it and
         * clears it.
         */
        static Camera.PreviewCallback waiting;

        @Implementation
        protected static Camera open() {
            // The camera ShadowCamera.open() creates is remembered as the one the app opened last.
            return opened = ShadowCamera.open();
        }

        @Implementation
        protected void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
            waiting = callback;
        }
    }

    /**
     * The phone's microphone, in a quiet room: a recorder writes its output file when it stops, in its output format
     * (the app records Ogg/Opus and AMR-NB), one silent 20 ms frame for each 20 ms it ran.
     */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        private long started;

        @Implementation
        protected void start() {
            super.start();
            // uptimeMillis is the looper's clock, which settle advances while it idles.
            started = SystemClock.uptimeMillis();
        }

        @Implementation
        protected void stop() {
            super.stop();
            // One frame per 20 ms, with at least one. For example, one second of settling gives 50
            // frames.
            int frames = (int) Math.max(1, (SystemClock.uptimeMillis() - started) / 20);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (getOutputFormat() == MediaRecorder.OutputFormat.OGG) {
                // The 19-byte OpusHead gives version 1, one channel, a pre-skip of 312 samples, an
                // input rate of 48000, gain 0 and mapping family 0.
                ByteBuffer head = ByteBuffer.allocate(19).order(ByteOrder.LITTLE_ENDIAN).put("OpusHead".getBytes(StandardCharsets.US_ASCII))
                        .put((byte) 1).put((byte) 1).putShort((short) 312).putInt(48000).putShort((short) 0).put((byte) 0);
                // The head page carries flag 2, beginning of stream, with granule 0 and sequence
                // 0. The tags page is sequence 1, with an empty vendor string and no comments.
                oggPage(out, 2, 0, 0, List.of(head.array()));
                oggPage(out, 0, 0, 1, List.of(ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
                        .put("OpusTags".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0).array()));
                // Each audio page holds up to 50 packets, and the granule counts 960 samples per
                // frame plus the 312 pre-skip. For example, 120 frames give pages of 50, 50 and 20
                // with granules 48312, 96312 and 115512. The last page carries flag 4, end of
                // stream.
                for (int done = 0, page = 2; done < frames; page++) {
                    int n = Math.min(50, frames - done);
                    done += n;
                    oggPage(out, done == frames ? 4 : 0, 312 + done * 960L, page, Collections.nCopies(n, new byte[]{(byte) 0xf8, (byte) 0xff, (byte) 0xfe}));
                }
            } else {
                // An AMR file follows the #!AMR header: each frame is one header byte and 31 zero
                // bytes, 32 bytes in all.
                out.writeBytes("#!AMR\n".getBytes(StandardCharsets.US_ASCII));
                for (int i = 0; i < frames; i++) {
                    out.write(0x3c);
                    out.writeBytes(new byte[31]);
                }
            }
            // Written after super.stop(), so the file exists once stop returns; a failed write
            // becomes an IllegalStateException.
            try (OutputStream os = new FileOutputStream(getOutputPath())) {
                out.writeTo(os);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        /** One Ogg page of short packets, with its CRC. */
        private static void oggPage(ByteArrayOutputStream out, int flags, long granule, int sequence, List<byte[]> packets) {
            // A 27-byte header, then one lacing byte per packet, then the packets themselves. Each
            // packet must stay under 255 bytes to fit a single lacing value. Every page uses
            // stream serial 1 and has a zero CRC field while the sum is taken.
            ByteBuffer page = ByteBuffer.allocate(27 + packets.size() + packets.stream().mapToInt(p -> p.length).sum())
                    .order(ByteOrder.LITTLE_ENDIAN).put("OggS".getBytes(StandardCharsets.US_ASCII)).put((byte) 0).put((byte) flags)
                    .putLong(granule).putInt(1).putInt(sequence).putInt(0).put((byte) packets.size());
            packets.forEach(p -> page.put((byte) p.length));
            packets.forEach(page::put);
            // Ogg's CRC-32 uses polynomial 0x04c11db7, unreflected, starting from 0. It is
            // computed over the whole page and then written at offset 22.
            int crc = 0;
            for (byte b : page.array()) {
                crc ^= (b & 255) << 24;
                for (int k = 0; k < 8; k++) {
                    crc = crc < 0 ? (crc << 1) ^ 0x04c11db7 : crc << 1;
                }
            }
            out.writeBytes(page.putInt(22, crc).array());
        }
    }

    /** Every toast shown, a toast shown again with new text too, until the screen is printed. */
    @Implements(Toast.class)
    public static class ShownToasts extends ShadowToast {
        /**
         * Static and shared by every toast's shadow; show prints and clears it after each step.
         */
        static final List<String> texts = new ArrayList<>();

        @Implementation
        protected void show() {
            super.show();
            // Reads the text of the toast just shown, so a toast shown again with new text adds
            // another entry.
            texts.add(getTextOfLatestToast());
        }
    }
}
