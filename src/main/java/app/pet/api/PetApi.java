/*
 * Wraps the pet, device, account, notification, plan, diary and health endpoints of PetService as
 * static methods that each return an RxJava Observable. Every method builds the service against
 * the shared baseUrl, subscribes on the io scheduler, and most add a LoginRedirectFilter that
 * drops a response with code 4096 after clearing the user and opening the login screen. Requests
 * that return pets, zones or trace points then pass through a map step that rewrites their
 * coordinates in place: pet and trace positions are converted from WGS-84 and zone centres from
 * GCJ-02, both to BD-09. Request bodies are sent as query or path values, as a String map, or as a
 * JSON body built from a map with Gson or fastjson.
 */
package app.pet.api;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.yy.eco.model.http.bean.BaseBean;
import com.yy.eco.model.http.bean.NetworkResponse;
import com.yy.eco.model.http.bean.SmsObj;
import com.yy.eco.model.user.UserCenter;
import com.yy.eco.ui.login.LoginActivity;

import app.util2.CoordinateConverter;
import app.util2.CoordinateConverter.GeoPoint;
import app.util2.Logger;
import app.config.FeatureFlags;
import app.base.ui.BaseApplication;
import app.net.http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Every method here is static and there is no instance state except baseUrl, so the endpoint for
 * all calls is whatever baseUrl holds when each method runs.
 */
public class PetApi {
    // 宠物相关接口
    public static String baseUrl;
    static {
        // baseUrl is chosen once, when the class is loaded, from FeatureFlags.enabled. Because
        // each method reads the public field again on every call, assigning it later redirects all
        // later requests, but not requests already built.
        if(FeatureFlags.enabled) {
            baseUrl = FeatureFlags.apiBaseUrl;
        } else {
            baseUrl = "http://203.0.113.10:41000/";
        }
    }

    // 发送验证码
    public static Observable<BaseBean<SmsObj>> sendSmsCode(String langCode, String mobile) {
        // Shows the shape shared by most methods: the service is created, the call is made, and
        // the Observable is returned still cold, so nothing is sent until a caller subscribes.
        // With no observeOn, the filter and any map step run on an io thread, and callers must
        // switch threads themselves before touching views.
        return HttpClient.getInstance().createService(PetService.class, baseUrl).sendLoginSms(langCode, mobile).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    // 使用密码登录
    public static Observable<BaseBean<NetworkResponse.LoginUser>> loginByPassword(String langCode, String mobile, String password) {
        // The two login calls and resetPassword have no LoginRedirectFilter, so a 4096 response
        // reaches the caller like any other response instead of being swallowed and redirected to
        // the login screen.
        return HttpClient.getInstance().createService(PetService.class, baseUrl).loginByPassword(langCode, mobile, password).subscribeOn(Schedulers.io());
    }

    // 使用验证码登录
    public static Observable<BaseBean<NetworkResponse.LoginUser>> loginByCode(String langCode, String mobile, String code) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).loginBySms(langCode, mobile, code).subscribeOn(Schedulers.io());
    }

    // 重设密码
    public static Observable<BaseBean> resetPassword(String langCode, String mobile, String code, String password) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).resetPassword(langCode, mobile, code, password).subscribeOn(Schedulers.io());
    }

    // 退出登录
    public static Observable<BaseBean> logout() {
        // The constant 1 is passed straight to the service's logout call. The filter still
        // applies, so a 4096 reply here clears the user and shows the login screen rather than
        // reaching the caller.
        return HttpClient.getInstance().createService(PetService.class, baseUrl).logout(1).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    // 添加宠物
    public static Observable<BaseBean> addPet(NetworkResponse.AddPetReq addPetReq) {
        // Turns the request bean into a key/value map by writing it to JSON and parsing it back
        // with fastjson. The cast is unchecked, so number or boolean fields keep their parsed
        // types inside the map even though it is declared as String to String.
        Map<String, String> params = (Map<String, String>) JSON.parse(JSON.toJSONString(addPetReq));
        return HttpClient.getInstance().createService(PetService.class, baseUrl).addPet(params).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    // 移除宠物
    public static Observable<BaseBean> removePet(long petId) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).deletePet(petId).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    // 取消申请
    public static Observable<BaseBean> cancelApply(long applyId) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).deleteApplyPet(applyId).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    // 添加围栏
    public static Observable<BaseBean<NetworkResponse.Entity.Zone>> addZone(long petId, double geomDetailX, double geomDetailY, int geomDetailR, String name, int iconFlag, String url) {
        // The filter runs before map, so coordinates are converted only on responses that passed
        // the login check. The zone position sent in the request is passed through unchanged; only
        // the zone returned in the response is converted.
        return HttpClient.getInstance().createService(PetService.class, baseUrl).addZone(petId, geomDetailX, geomDetailY, geomDetailR, name, iconFlag, url).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>()).map(PetApi::convertZoneCoordinates);
    }

    /**
     * Reads the public data field directly and casts it to Zone; a null payload is returned as is.
     * The same BaseBean is returned after its zone has been changed in place, which is what lets
     * it serve as a map function.
     */
    public static BaseBean convertZoneCoordinates(BaseBean zone) {
        NetworkResponse.Entity.Zone realZone = (NetworkResponse.Entity.Zone) zone.data;
        if (realZone != null) {
        	convertZoneCoords(realZone);
        }
        return zone;
    }

    // 围栏中心点坐标转换
    public static void convertZoneCoords(NetworkResponse.Entity.Zone realZone) {
        // geomDetailX and geomDetailY are strings, so they are parsed with Double.valueOf; a null
        // or non-numeric value throws and fails the stream. X is treated as longitude and Y as
        // latitude, as the write-back below shows. Each call converts again, so a zone must pass
        // through here only once.
        GeoPoint geoPoint = CoordinateConverter.gcj02ToBd09(Double.valueOf(realZone.geomDetailX), Double.valueOf(realZone.geomDetailY));
        realZone.geomDetailX = String.valueOf(geoPoint.getLng());
        realZone.geomDetailY = String.valueOf(geoPoint.getLat());
    }

    // 宠物位置及其围栏坐标转换
    public static void convertPetCoordinates(NetworkResponse.Entity.Pet realPet) {
        Logger.d("aaa", "covertLatLng before: " + realPet.longitude + "  " + realPet.latitude);
        // Pet positions are treated as WGS-84 and moved to BD-09, overwriting the original fields.
        // As with zones, running this twice on the same pet would shift it a second time.
        GeoPoint geoPoint = CoordinateConverter.wgs84ToBd09(realPet.longitude, realPet.latitude);
        realPet.latitude = geoPoint.getLat();
        realPet.longitude = geoPoint.getLng();
        Logger.d("aaa", "covertLatLng after: " + realPet.longitude + "  " + realPet.latitude);
        // Each zone attached to the pet is converted as well, so a pet from getPetList or
        // getPetInfo arrives with its own position and all of its zone centres in BD-09. A null or
        // empty zone list is skipped.
        if (realPet.zones != null && !realPet.zones.isEmpty()) {
            for (NetworkResponse.Entity.Zone zone : realPet.zones) {
            	convertZoneCoords(zone);
            }
        }
    }

    // 宠物列表信息
    public static Observable<BaseBean<NetworkResponse.CommonDataListResp<NetworkResponse.Entity.Pet>>> getPetList() {
        // The constants 1 and true are passed to listPets. After the login check, every pet in the
        // returned page has its coordinates converted.
        return HttpClient.getInstance().createService(PetService.class, baseUrl).listPets(1, true).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>()).map(PetApi::convertPetListCoordinates);
    }

    public static BaseBean convertPetListCoordinates(BaseBean baseBean) {
        NetworkResponse.CommonDataListResp<NetworkResponse.Entity.Pet> realPage;
        // A null payload, or a page with a null list, leaves the response untouched. For a page of
        // three pets, convertPetCoordinates runs three times, each time also converting that pet's
        // zones.
        if (baseBean.getData() != null) {
            realPage = (NetworkResponse.CommonDataListResp<NetworkResponse.Entity.Pet>) baseBean.getData();
        } else {
            realPage = null;
        }
        if (realPage != null && realPage.list != null) {
            for (NetworkResponse.Entity.Pet realPet : realPage.list) {
            	convertPetCoordinates(realPet);
            }
        }
        return baseBean;
    }

    // 获取宠物信息
    public static Observable<BaseBean<NetworkResponse.Entity.Pet>> getPetInfo(long petId) {
        // Uses the same conversion as the pet list, but for a single pet in the payload; a null
        // payload passes through unchanged.
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getPetLocation(petId).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>()).map(PetApi::convertPetInfoCoordinates);
    }

    public static BaseBean convertPetInfoCoordinates(BaseBean baseBean) {
        NetworkResponse.Entity.Pet realPet = (NetworkResponse.Entity.Pet) baseBean.getData();
        if (realPet != null) {
        	convertPetCoordinates(realPet);
        }
        return baseBean;
    }

    // 宠物发信号
    public static Observable<BaseBean> sendPetSignal(long petId, int signal) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).sendLightSignal(petId, signal).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    // 设备发信号
    public static Observable<BaseBean> sendDeviceSignal(long petId, int signal) {
        // setSignalFrequency receives the same petId and signal arguments as sendPetSignal; the
        // two differ only in which service method they call.
        return HttpClient.getInstance().createService(PetService.class, baseUrl).setSignalFrequency(petId, signal).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    // 根据IMEI获取设备信息
    public static Observable<BaseBean<NetworkResponse.Entity.Device>> getDeviceByImei(String imei) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getDevice(imei).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    // 更新安全区域信息
    public static Observable<BaseBean> updateZoneProfile(Map<String, String> params) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).updateZoneProfile(params).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    // 更新宠物某个字段信息
    public static Observable<BaseBean> updatePetField(long petId, String key, String value) {
        // petId is added first, so a key of "petId" would overwrite it. For example,
        // updatePetField(7, "name", "Bo") sends petId=7 and name=Bo.
        Map<String, String> params = new HashMap<>();
        params.put("petId", String.valueOf(petId));
        params.put(key, value);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).updatePet(params).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    // 获取宠物运动建议
    public static Observable<BaseBean<NetworkResponse.PetSuggestSports>> getSuggestSports(String petBreed, int year, String weight) {
        Map<String, Object> params = new HashMap<>();
        params.put("petBreed", petBreed);
        params.put("year", year);
        params.put("weight", weight);
        // Gson writes year as a JSON number and weight as a string, and drops map entries whose
        // value is null, so a null petBreed or weight is left out of the body rather than sent as
        // null.
        String param = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), param);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getSuggestedSports(body).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    // 重启设备
    public static Observable<BaseBean<NetworkResponse.RebootDeviceInfo>> rebootDevice(long petId, String imei) {
        Map<String, Object> params = new HashMap<>();
        params.put("petBreed", petId);
        params.put("imei", imei);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).rebootDevice(params).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    // 更新宠物信息
    public static Observable<BaseBean> updatePetMap(long petId, Map<String, String> params) {
        // The caller's map is changed: petId is added to it, or overwrites an existing petId
        // entry, before it is sent. The map must therefore be mutable and must not be null.
        params.put("petId", String.valueOf(petId));
        return HttpClient.getInstance().createService(PetService.class, baseUrl).updatePet(params).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    // 更新宠物的年和月
    public static Observable<BaseBean> updatePetYearMonth(long petId, int year, int month) {
        Map<String, String> params = new HashMap<>();
        params.put("petId", String.valueOf(petId));
        // year and month go out as decimal strings, so 2 and 11 become "2" and "11" in the String
        // map.
        params.put("year", year + "");
        params.put("month", month + "");
        return HttpClient.getInstance().createService(PetService.class, baseUrl).updatePet(params).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    // 更新宠物头像
    public static Observable<BaseBean> updatePetAvatar(long petId, String value) {
        Map<String, String> params = new HashMap<>();
        params.put("petId", String.valueOf(petId));
        params.put("avatar", value);

        return HttpClient.getInstance().createService(PetService.class, baseUrl).updatePet(params).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    // 添加语音
    public static Observable<BaseBean> addVoice(long petId, String url, String name, int totalLength) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).uploadVoice(petId, url, name, totalLength).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    // 删除语音
    public static Observable<BaseBean> deleteVoice(long petId, long voiceId) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).deleteVoice(petId, voiceId).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    // 删除围栏
    public static Observable<BaseBean> deleteZone(long zoneId) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).deleteZone(zoneId).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    // 更新语音
    public static Observable<BaseBean> updateVoice(long petId, NetworkResponse.Entity.Voice voice) {
        Map<String, String> params = new HashMap<>();
        params.put("petId", String.valueOf(petId));
        // voiceId is turned into text with String.valueOf and totalLength by string concatenation;
        // both are sent as decimal text in the form map.
        params.put("voiceId", String.valueOf(voice.voiceId));
        params.put("totalLength", voice.totalLength + "");
        params.put("name", voice.name);
        params.put("url", voice.url);

        return HttpClient.getInstance().createService(PetService.class, baseUrl).updateVoiceProfile(params).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean<NetworkResponse.Entity.VoiceTotal>> getVoiceTotal(long petId) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getVoiceList(petId).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean> playVoiceOnDevice(long petId, int signal, long voiceId) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).playVoiceOnDevice(petId, signal, voiceId).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean<String>> setPowerSave(long petId, int signal) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).setPowerSave(petId, signal).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean<NetworkResponse.Entity.Activity>> getActivity(long petId, String startTime, String endTime, int type) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).listActivities(petId, startTime, endTime, type).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean<NetworkResponse.CommonDataListResp<NetworkResponse.Entity.TraceData>>> getTraceData(long petId, String startTime, String endTime) {
        // Trace points get the same WGS-84 to BD-09 conversion as pet positions, applied only
        // after the login check has passed.
        return HttpClient.getInstance().createService(PetService.class, baseUrl).listTraceData(petId, startTime, endTime).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>()).map(PetApi::convertTraceCoordinates);
    }

    public static BaseBean convertTraceCoordinates(BaseBean baseBean) {
        NetworkResponse.CommonDataListResp<NetworkResponse.Entity.TraceData> traceDataListResp = (NetworkResponse.CommonDataListResp<NetworkResponse.Entity.TraceData>) baseBean.getData();
        if (traceDataListResp != null && traceDataListResp.list != null) {
            for (NetworkResponse.Entity.TraceData realTraceData : traceDataListResp.list) {
            	// Each trace point is changed in place and the same BaseBean is returned; a null
            	// payload or a null list is passed through without change.
            	GeoPoint geoPoint = CoordinateConverter.wgs84ToBd09(realTraceData.longitude, realTraceData.latitude);
                realTraceData.latitude = geoPoint.getLat();
                realTraceData.longitude = geoPoint.getLng();
            }
        }
        return baseBean;
    }

    public static Observable<BaseBean<String>> updateNickname(String nickname) {
        // The profile field name is fixed here, so updateNickname and updateAvatar share one
        // service call and differ only in the key they pass.
        return HttpClient.getInstance().createService(PetService.class, baseUrl).updateUserProfile("nickname", nickname).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean<String>> updateAvatar(String avatarUrl) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).updateUserProfile("avatar", avatarUrl).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean> updateMobile(String mobile, String code, String newMobile, String newCode) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).updateMobile(mobile, code, newMobile, newCode).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean<String>> scanQrCode(String qrString) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).contactApply(qrString).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean<List<NetworkResponse.Entity.User>>> getPetUsers(long petId) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).listSharedUsers(petId).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean<String>> handleApply(long applyId, int applyStatus) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).handleApply(applyId, applyStatus).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean<String>> deletePetApply(long applyId) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).deletePetApply(applyId).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    /**
     * notifyId and pageSize are passed straight through; what notifyId means for paging is decided
     * by the service, not here.
     */
    public static Observable<BaseBean<List<NetworkResponse.Entity.Notify>>> getNotifies(long notifyId, int pageSize) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).listNotifications(notifyId, pageSize).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean<List<NetworkResponse.Entity.FirstNotify>>> getFirstNotifies() {
        Map<String, Object> params = new HashMap<>();
        // fastjson leaves out map entries with null values by default, so this body is written as
        // an empty JSON object rather than one with a type key set to null.
        params.put("type", null);
        // This body is built with fastjson, while the plan, diary and health bodies below use
        // Gson; both omit null entries, so the two give the same result for these maps.
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), JSON.toJSONString(params));
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getFirstNotify(body).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean<NetworkResponse.Entity.SecondNotify>> getSecondNotifies(int type, int pageNo, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), JSON.toJSONString(params));
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getSecondaryNotify(body).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean> readNotify(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), JSON.toJSONString(params));
        return HttpClient.getInstance().createService(PetService.class, baseUrl).markMessageRead(body).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean<List<NetworkResponse.Entity.Device>>> getDevices(int pageNo, int pageSize) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).listPayDevices(pageNo, pageSize).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean<List<NetworkResponse.Entity.Package>>> getDevicePackages(long deviceId, int pageNo, int pageSize) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).listPackages(deviceId, pageNo, pageSize).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean<NetworkResponse.Entity.WechatPrePay>> createWechatPrePay(long packageId, long deviceId) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getWechatPrePay(packageId, deviceId).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean<NetworkResponse.Entity.Order>> getOrder(long orderId) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).queryOrder(orderId).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean<String>> addPlan(String planMatters, String classification, String planCompletionTime, Integer reminderTime, Integer repetitionPeriod, Long petId, String remark) {
        Map<String, Object> params = new HashMap<>();
        params.put("planMatters", planMatters);
        params.put("classification", classification);
        params.put("planCompletionTime", planCompletionTime);
        // The boxed parameters may be null. A null reminderTime, repetitionPeriod, petId or remark
        // is left out of the JSON body altogether, so the server sees the field as missing rather
        // than as an explicit null.
        params.put("reminderTime", reminderTime);
        params.put("repetitionPeriod", repetitionPeriod);
        params.put("petId", petId);
        params.put("remark", remark);
        String param = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), param);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).addPlan(body).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean<String>> updatePlan(String planMatters, String classification, String planCompletionTime, Integer reminderTime, Integer repetitionPeriod, Long petId, String remark, Long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("planMatters", planMatters);
        params.put("classification", classification);
        params.put("planCompletionTime", planCompletionTime);
        params.put("reminderTime", reminderTime);
        params.put("repetitionPeriod", repetitionPeriod);
        params.put("petId", petId);
        params.put("remark", remark);
        // updatePlan sends the same fields as addPlan plus id, which picks out the plan being
        // changed; a null id is dropped from the body like the other fields.
        params.put("id", id);
        String param = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), param);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).updatePlan(body).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean<NetworkResponse.FindPlan>> getPlans(Long petId, Integer status, Integer pageNo, Integer pageSize) {
        Map<String, Object> params = new HashMap<>();
        // Any null filter or paging value is omitted from the body, so passing a null status sends
        // only the other keys.
        params.put("status", status);
        params.put("petId", petId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        String param = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), param);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).findPlan(body).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean<NetworkResponse.AddPlanReq>> getPlanDetail(long planId) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getPlanInfo(planId).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean<String>> finishPlan(Long id, boolean finish) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // finish is always sent, as a JSON boolean, since a primitive boolean cannot be null; only
        // a null id is dropped from the body.
        params.put("finish", finish);
        String param = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), param);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).finishPlan(body).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean<NetworkResponse.AchievementInfo>> getAchievements(Long petId) {
        Map<String, Object> params = new HashMap<>();
        params.put("petId", petId);
        String param = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), param);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).findAchievements(body).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean<NetworkResponse.AchievementInfoDetails>> getAchievementDetails(Long petId, Long id, int classItemIndex) {
        Map<String, Object> params = new HashMap<>();
        // The comparison unboxes id, so id must not be null. An id of 0 leaves the key out, so
        // only petId and classItemIndex are sent; any other id is sent as given.
        if (id != 0) {
            params.put("id", id);
        }
        params.put("petId", petId);
        params.put("classItemIndex", classItemIndex);
        String param = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), param);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getAchievementInfo(body).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean<String>> addLog(String content, List<String> img, Long petId) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        // Gson writes the image list as a JSON array of strings; a null list is dropped from the
        // body.
        params.put("img", img);
        params.put("petId", petId);
        String param = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), param);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).addLog(body).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean<NetworkResponse.DiaryInfo>> getDiaries(Long petId, Integer pageNo, Integer pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("petId", petId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        String param = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), param);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).findDiary(body).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean<NetworkResponse.HealthyCondition>> getHealthyCondition(Long petId) {
        Map<String, Object> params = new HashMap<>();
        params.put("petId", petId);
        String param = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), param);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getHealthyCondition(body).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean> getDataUpdatedTime(Long petId) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getDataUpdatedTime(petId).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean<NetworkResponse.SportsIndicators>> getSportsIndicators(Long petId, String dateTime, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("petId", petId);
        params.put("dateTime", dateTime);
        // type picks the direction: 1 sends "left": true, 2 sends "left": false, and any other
        // value leaves the key out, so the body holds only petId and dateTime.
        switch (type) {
            case 1:
                params.put("left", true);
                break;
            case 2:
                params.put("left", false);
                break;
        }
        String param = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), param);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getSportsIndicators(body).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean<NetworkResponse.SleepIndicators>> getSleepIndicators(Long petId, String dateTime, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("petId", petId);
        params.put("dateTime", dateTime);
        // Uses the same type rule as getSportsIndicators: 1 maps to left true, 2 to left false,
        // and any other value omits the key.
        switch (type) {
            case 1:
                params.put("left", true);
                break;
            case 2:
                params.put("left", false);
                break;
        }
        String param = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), param);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getSleepIndicators(body).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    public static Observable<BaseBean<NetworkResponse.HealthyInfo>> getHealthyInfo(Long petId, String startTime, String endTime, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("petId", petId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // Unlike the indicator methods, type is sent as a plain number here rather than being
        // mapped to a left flag.
        params.put("type", type);
        String param = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), param);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getHealthyInfo(body).subscribeOn(Schedulers.io()).filter(new LoginRedirectFilter<>());
    }

    // 登录失效时清除用户并跳转到登录页，同时过滤掉该响应
    public static class LoginRedirectFilter<T extends BaseBean> implements Predicate<T> {

        /**
         * Runs on the same io thread as the response, because no observeOn comes before the
         * filter. Returning false drops the item, so the subscriber gets no value for that
         * response.
         */
        @Override
        public boolean test(T t) {
            // Only code 4096 is handled. Every other code passes, so callers still see other error
            // codes and must check them themselves.
            if (t.code == 4096) {
                // The stored user is cleared before the login screen opens, so the login screen
                // starts with no user held in UserCenter.
                UserCenter.getInstance().clear();

                Intent intent = new Intent(BaseApplication.getAppContext(), LoginActivity.class);
                // The application context is not an Activity, and Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from one. SINGLE_TOP stops a second
                // login screen stacking on top when several requests fail with 4096 while the
                // login screen is already on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                BaseApplication.getAppContext().startActivity(intent);

                return false;
            }

            return true;
        }
    }
}
