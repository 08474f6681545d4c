package app.message.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.uupet.stub.PetBackend;
import com.yy.eco.model.http.bean.NetworkResponse;
import com.yy.eco.model.user.UserCenter;
import com.yy.eco.ui.message.bean.NotifyMsg;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.forgetpassword.LoginResponseMapper;
import app.db.message.NotifyMessageCenter;
import app.pet.api.PetApi;
import app.util2.CryptoUtil;

/**
 * Notification polling as a login starts it: a low-battery report of the pet's collar reaches the poll, is stored
 * for the message list and moves the id the next poll asks from.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyHelperTest {

    @Test
    public void loginStartsPollingThatStoresNewNotices() throws Exception {
        PetBackend backend = PetBackend.shared();
        backend.load("account 13900000005 pass5678");
        backend.load("collar 860000000000055");
        UserCenter.getInstance().loginSuccess(LoginResponseMapper.INSTANCE.apply(
                PetApi.loginByPassword("86", "13900000005", CryptoUtil.encrypt("pass5678")).blockingFirst()));
        NetworkResponse.AddPetReq pet = new NetworkResponse.AddPetReq();
        pet.imei = "860000000000055";
        pet.deviceId = PetApi.getDeviceByImei(pet.imei).blockingFirst().data.deviceId;
        pet.nickname = "Bo";
        assertEquals(0, PetApi.addPet(pet).blockingFirst().code);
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
        PetBackend backend = PetBackend.shared();
        backend.load("account 13900000006 pass6789");
        backend.load("collar 860000000000066");
        UserCenter.getInstance().loginSuccess(LoginResponseMapper.INSTANCE.apply(
                PetApi.loginByPassword("86", "13900000006", CryptoUtil.encrypt("pass6789")).blockingFirst()));
        NetworkResponse.AddPetReq pet = new NetworkResponse.AddPetReq();
        pet.imei = "860000000000066";
        pet.deviceId = PetApi.getDeviceByImei(pet.imei).blockingFirst().data.deviceId;
        pet.nickname = "Bo";
        PetApi.addPet(pet).blockingFirst();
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
}
