package app.message.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.uupet.stub.PetBackend;
import com.yy.eco.model.http.bean.NetworkResponse;
import com.yy.eco.model.user.UserCenter;
import com.yy.eco.ui.message.bean.NotifyMsg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.forgetpassword.LoginResponseMapper;
import app.db.message.NotifyMessageCenter;
import app.pet.api.PetApi;
import app.util2.CoordinateConverter;
import app.util2.CryptoUtil;

/**
 * Notification polling as a login starts it: a low-battery report of the pet's collar reaches the poll, is stored
 * for the message list and moves the id the next poll asks from.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyHelperTest {

    @Test
    public void loginStartsPollingThatStoresNewNotices() throws Exception {
        PetBackend backend = signInWithPet("13900000005", "pass5678", "860000000000055");
        backend.load("report 860000000000055 now battery=10");

        // The poll saves the next id before it stores the batch: wait for the stored notice.
        NotifyMsg stored = null;
        for (int i = 0; i < 120 && stored == null; i++) {
            Thread.sleep(100);
            stored = NotifyMessageCenter.getInstance().getLatestByTypes(Arrays.asList(51));
        }
        assertNotNull(stored);
        assertTrue(NotifyHelper.INSTANCE.getLastNotifyId() > 0);
        assertEquals(51, stored.notifyType);
        UserCenter.getInstance().clear();
    }

    /** A pet leaving a zone: the alert dialog and the message list read the zone's name as wifiName. */
    @Test
    public void zoneAlertNamesTheZoneWhereTheDialogReadsIt() throws Exception {
        PetBackend backend = signInWithPet("13900000006", "pass6789", "860000000000066");
        long petId = PetApi.getPetList().blockingFirst().data.list.get(0).petId;
        assertEquals(0, PetApi.addZone(petId, 121.4737, 31.2304, 2000, "Park", 0, "").blockingFirst().code);
        backend.load("report 860000000000066 -2m lat=31.2304 lng=121.4737");
        backend.load("report 860000000000066 -1m lat=31.3304 lng=121.4737");

        NetworkResponse.Entity.SafetyAlarmNotification alert = null;
        for (NetworkResponse.Entity.Notify n : PetApi.getNotifies(0, 20).blockingFirst().data) {
            if (n.notifyType == 31) {
                alert = JSON.parseObject(n.content, NetworkResponse.Entity.SafetyAlarmNotification.class);
            }
        }
        assertNotNull(alert);
        assertEquals("Park", alert.wifiName);
        UserCenter.getInstance().clear();
    }

    /** Zone centres are kept in GCJ-02: a report at the centre enters the zone, one beyond its radius leaves it. */
    @Test
    public void reportsAreMeasuredFromTheZoneCentreAsTheAppSavesIt() throws Exception {
        PetBackend backend = signInWithPet("13900000007", "pass7890", "860000000000077");
        long petId = PetApi.getPetList().blockingFirst().data.list.get(0).petId;
        CoordinateConverter.GeoPoint centre = CoordinateConverter.wgs84ToGcj02(121.4737, 31.2304);
        assertEquals(0, PetApi.addZone(petId, centre.lng, centre.lat, 300, "Home", 0, "").blockingFirst().code);
        backend.load("report 860000000000077 -3m lat=31.2404 lng=121.4737");
        backend.load("report 860000000000077 -2m lat=31.2304 lng=121.4737");
        backend.load("report 860000000000077 -1m lat=31.2304 lng=121.4787");

        List<Integer> alerts = new ArrayList<>();
        for (NetworkResponse.Entity.Notify n : PetApi.getNotifies(0, 20).blockingFirst().data) {
            if (n.notifyType == 31 || n.notifyType == 32) {
                alerts.add((int) n.notifyType);
            }
        }
        assertEquals(Arrays.asList(31, 32), alerts);   // newest first
        UserCenter.getInstance().clear();
    }

    /** The message centre's cells read a sharing or movement notice as the sentence its list writes. */
    @Test
    public void sharingAndMovementNoticesReadAsSentences() {
        assertEquals("您的好友“Lily”正在申请共享宠物“Bo”请您确认", text(11, "{\"applyNickName\":\"Lily\",\"petName\":\"Bo\"}"));
        assertEquals("您的宠物“Bo”今日已运动“45”分钟/日", text(41, "{\"petName\":\"Bo\",\"duration\":45}"));
        assertEquals("您的宠物“Bo”今日已两倍完成任务“2.5”小时/日", text(42, "{\"petName\":\"Bo\",\"duration\":150}"));
    }

    /** The text of a category's latest notice, as MessageCenterFragment reads it. */
    private static String text(int notifyType, String content) {
        NotifyMsg latest = new NotifyMsg();
        latest.setNotifyType((byte) notifyType);
        latest.setContent(content);
        return latest.getNotify().getText();
    }

    /** Signs in a new account through the app's login and adds a pet on a new collar. */
    private static PetBackend signInWithPet(String phone, String password, String imei) throws Exception {
        PetBackend backend = PetBackend.shared();
        backend.load("account " + phone + " " + password);
        backend.load("collar " + imei);
        UserCenter.getInstance().loginSuccess(LoginResponseMapper.INSTANCE.apply(
                PetApi.loginByPassword("86", phone, CryptoUtil.encrypt(password)).blockingFirst()));
        NetworkResponse.AddPetReq pet = new NetworkResponse.AddPetReq();
        pet.imei = imei;
        pet.deviceId = PetApi.getDeviceByImei(imei).blockingFirst().data.deviceId;
        pet.nickname = "Bo";
        assertEquals(0, PetApi.addPet(pet).blockingFirst().code);
        return backend;
    }
}
