package app.pet.api;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.yy.eco.model.http.bean.BaseBean;
import com.yy.eco.model.http.bean.NetworkResponse;
import com.yy.eco.model.http.bean.SmsObj;
import com.yy.eco.model.user.UserCenter;
import com.yy.eco.ui.login.LoginActivity;

import app.util2.CoordinateConverter;
import app.util2.CoordinateConverter.GeoPoint;
import app.pet.base.util.Logger;
import app.config.FeatureFlags;
import app.base.ui.BaseApplication;
import app.net.http.HttpClient;

import g.a.c0.o_2;
import g.a.n_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import k.x;

public class PetApi {
    // 宠物相关接口
    public static String baseUrl;
    static {
        if(FeatureFlags.enabled) {
            baseUrl = "http://203.0.113.10:41000/";
        } else {
            baseUrl = "http://203.0.113.10:41000/";
        }
    }

    // 发送验证码
    public static n_2<BaseBean<SmsObj>> sendSmsCode(String langCode, String mobile) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).sendSmsCode(langCode, mobile).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    // 使用密码登录
    public static n_2<BaseBean<NetworkResponse.LoginUser>> loginByPassword(String langCode, String mobile, String password) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).loginByPassword(langCode, mobile, password).subscribeOn(g.a.h0.a.b());
    }

    // 使用验证码登录
    public static n_2<BaseBean<NetworkResponse.LoginUser>> loginByCode(String langCode, String mobile, String code) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).loginByCode(langCode, mobile, code).subscribeOn(g.a.h0.a.b());
    }

    // 获取第一页设备
    public static n_2<BaseBean> getFirstPageDevices() {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getDevicePage(1).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    // 添加宠物
    public static n_2<BaseBean> addPet(NetworkResponse.AddPetReq addPetReq) {
        Map<String, String> params = (Map<String, String>) JSON.parse(JSON.toJSONString(addPetReq));
        return HttpClient.getInstance().createService(PetService.class, baseUrl).addPet(params).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    // 移除宠物
    public static n_2<BaseBean> removePet(long petId) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).removePet(petId).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    // 取消申请
    public static n_2<BaseBean> cancelApply(long applyId) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).cancelApply(applyId).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    // 添加围栏
    public static n_2<BaseBean<NetworkResponse.Entity.Zone>> addZone(long petId, double geomDetailX, double geomDetailY, int geomDetailR, String name, int iconFlag, String url) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).addZone(petId, geomDetailX, geomDetailY, geomDetailR, name, iconFlag, url).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>()).map(PetApi::convertZoneCoordinates);
    }

    public static BaseBean convertZoneCoordinates(BaseBean zone) {
        NetworkResponse.Entity.Zone realZone = (NetworkResponse.Entity.Zone) zone.data;
        if (realZone != null) {
        	convertZoneCoords(realZone);
        }
        return zone;
    }

    // 围栏中心点坐标转换
    public static void convertZoneCoords(NetworkResponse.Entity.Zone realZone) {
        GeoPoint geoPoint = CoordinateConverter.gcj02ToBd09(Double.valueOf(realZone.geomDetailX), Double.valueOf(realZone.geomDetailY));
        realZone.geomDetailX = String.valueOf(geoPoint.getLng());
        realZone.geomDetailY = String.valueOf(geoPoint.getLat());
    }

    // 宠物位置及其围栏坐标转换
    public static void convertPetCoordinates(NetworkResponse.Entity.Pet realPet) {
        Logger.d("aaa", "covertLatLng before: " + realPet.longitude + "  " + realPet.latitude);
        GeoPoint geoPoint = CoordinateConverter.wgs84ToBd09(realPet.longitude, realPet.latitude);
        realPet.latitude = geoPoint.getLat();
        realPet.longitude = geoPoint.getLng();
        Logger.d("aaa", "covertLatLng after: " + realPet.longitude + "  " + realPet.latitude);
        if (realPet.zones != null && !realPet.zones.isEmpty()) {
            for (NetworkResponse.Entity.Zone zone : realPet.zones) {
            	convertZoneCoords(zone);
            }
        }
    }

    // 宠物列表信息
    public static n_2<BaseBean<NetworkResponse.CommonDataListResp<NetworkResponse.Entity.Pet>>> getPetList() {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getPetList(1, true).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>()).map(PetApi::convertPetListCoordinates);
    }

    public static BaseBean convertPetListCoordinates(BaseBean baseBean) {
        NetworkResponse.CommonDataListResp<NetworkResponse.Entity.Pet> realPage;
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
    public static n_2<BaseBean<NetworkResponse.Entity.Pet>> getPetInfo(long petId) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getPetInfo(petId).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>()).map(PetApi::convertPetInfoCoordinates);
    }

    public static BaseBean convertPetInfoCoordinates(BaseBean baseBean) {
        NetworkResponse.Entity.Pet realPet = (NetworkResponse.Entity.Pet) baseBean.getData();
        if (realPet != null) {
        	convertPetCoordinates(realPet);
        }
        return baseBean;
    }

    // 宠物发信号
    public static n_2<BaseBean> sendPetSignal(long petId, int signal) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).sendPetSignal(petId, signal).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    // 设备发信号
    public static n_2<BaseBean> sendDeviceSignal(long petId, int signal) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).sendDeviceSignal(petId, signal).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    // 根据IMEI获取设备信息
    public static n_2<BaseBean<NetworkResponse.Entity.Device>> getDeviceByImei(String imei) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getDeviceByImei(imei).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    // 更新宠物信息
    public static n_2<BaseBean> updatePet(Map<String, String> params) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).updatePet(params).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    // 更新宠物某个字段信息
    public static n_2<BaseBean> updatePetField(long petId, String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put("petId", String.valueOf(petId));
        params.put(key, value);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).updatePetInfo(params).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    // 获取宠物运动建议
    public static n_2<BaseBean<NetworkResponse.PetSuggestSports>> getSuggestSports(String petBreed, int year, String weight) {
        Map<String, Object> params = new HashMap<>();
        params.put("petBreed", petBreed);
        params.put("year", year);
        params.put("weight", weight);
        String param = new f.h.b.f_2().r(params);
        k.c0 body = k.c0.create(x.g("application/json; charset=utf-8"), param);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getSuggestSports(body).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    // 重启设备
    public static n_2<BaseBean<NetworkResponse.RebootDeviceInfo>> rebootDevice(long petId, String imei) {
        Map<String, Object> params = new HashMap<>();
        params.put("petBreed", petId);
        params.put("imei", imei);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).rebootDevice(params).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    // 更新宠物信息
    public static n_2<BaseBean> updatePetMap(long petId, Map<String, String> params) {
        params.put("petId", String.valueOf(petId));
        return HttpClient.getInstance().createService(PetService.class, baseUrl).updatePetInfo(params).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    // 更新宠物的年和月
    public static n_2<BaseBean> getMonthlyRecord(long petId, int year, int month) {
        Map<String, String> params = new HashMap<>();
        params.put("petId", String.valueOf(petId));
        params.put("year", year + "");
        params.put("month", month + "");
        return HttpClient.getInstance().createService(PetService.class, baseUrl).updatePetInfo(params).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    // 更新宠物头像
    public static n_2<BaseBean> updatePetAvatar(long petId, String value) {
        Map<String, String> params = new HashMap<>();
        params.put("petId", String.valueOf(petId));
        params.put("avatar", value);

        return HttpClient.getInstance().createService(PetService.class, baseUrl).updatePetInfo(params).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    // 添加语音
    public static n_2<BaseBean> addVoice(long petId, String url, String name, int totalLength) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).addVoice(petId, url, name, totalLength).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    // 删除语音
    public static n_2<BaseBean> deleteVoice(long petId, long voiceId) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).deleteVoice(petId, voiceId).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    // 删除围栏
    public static n_2<BaseBean> deleteZone(long zoneId) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).deleteZone(zoneId).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    // 更新语音
    public static n_2<BaseBean> updateVoice(long petId, NetworkResponse.Entity.Voice voice) {
        Map<String, String> params = new HashMap<>();
        params.put("petId", String.valueOf(petId));
        params.put("voiceId", String.valueOf(voice.voiceId));
        params.put("totalLength", voice.totalLength + "");
        params.put("name", voice.name);
        params.put("url", voice.url);

        return HttpClient.getInstance().createService(PetService.class, baseUrl).updateVoice(params).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<NetworkResponse.Entity.VoiceTotal>> getVoiceTotal(long petId) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getVoiceTotal(petId).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean> playVoiceOnDevice(long petId, int signal, long voiceId) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).playVoiceOnDevice(petId, signal, voiceId).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<String>> getSignalStatus(long petId, int signal) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getSignalStatus(petId, signal).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<NetworkResponse.Entity.Activity>> getActivity(long petId, String startTime, String endTime, int type) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getActivity(petId, startTime, endTime, type).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<NetworkResponse.CommonDataListResp<NetworkResponse.Entity.TraceData>>> getTraceData(long petId, String startTime, String endTime) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getTraceData(petId, startTime, endTime).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>()).map(PetApi::convertTraceCoordinates);
    }

    public static BaseBean convertTraceCoordinates(BaseBean baseBean) {
        NetworkResponse.CommonDataListResp<NetworkResponse.Entity.TraceData> traceDataListResp = (NetworkResponse.CommonDataListResp<NetworkResponse.Entity.TraceData>) baseBean.getData();
        if (traceDataListResp != null && traceDataListResp.list != null) {
            for (NetworkResponse.Entity.TraceData realTraceData : traceDataListResp.list) {
            	GeoPoint geoPoint = CoordinateConverter.wgs84ToBd09(realTraceData.longitude, realTraceData.latitude);
                realTraceData.latitude = geoPoint.getLat();
                realTraceData.longitude = geoPoint.getLng();
            }
        }
        return baseBean;
    }

    public static n_2<BaseBean<String>> updateNickname(String nickname) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).updateUserInfo("nickname", nickname).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<String>> updateAvatar(String avatarUrl) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).updateUserInfo("avatar", avatarUrl).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<String>> scanQrCode(String qrString) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).scanQrCode(qrString).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<List<NetworkResponse.Entity.User>>> getPetUsers(long petId) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getPetUsers(petId).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<String>> handleApply(long applyId, int applyStatus) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).handleApply(applyId, applyStatus).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<String>> getApplyStatus(long applyId) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getApplyStatus(applyId).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<List<NetworkResponse.Entity.Notify>>> getNotifies(long notifyId, int pageSize) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getNotifies(notifyId, pageSize).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<List<NetworkResponse.Entity.FirstNotify>>> getFirstNotifies() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", null);
        k.c0 body = k.c0.create(x.g("application/json; charset=utf-8"), JSON.toJSONString(params));
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getFirstNotifies(body).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<NetworkResponse.Entity.SecondNotify>> getSecondNotifies(int type, int pageNo, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        k.c0 body = k.c0.create(x.g("application/json; charset=utf-8"), JSON.toJSONString(params));
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getSecondNotifies(body).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean> readNotify(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        k.c0 body = k.c0.create(x.g("application/json; charset=utf-8"), JSON.toJSONString(params));
        return HttpClient.getInstance().createService(PetService.class, baseUrl).readNotify(body).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<List<NetworkResponse.Entity.Device>>> getDevices(int pageNo, int pageSize) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getDevices(pageNo, pageSize).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<List<NetworkResponse.Entity.Package>>> getDevicePackages(long deviceId, int pageNo, int pageSize) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getDevicePackages(deviceId, pageNo, pageSize).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<NetworkResponse.Entity.WechatPrePay>> createWechatPrePay(long packageId, long deviceId) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).createWechatPrePay(packageId, deviceId).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<NetworkResponse.Entity.Order>> getOrder(long orderId) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getOrder(orderId).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<String>> addPlan(String planMatters, String classification, String planCompletionTime, Integer reminderTime, Integer repetitionPeriod, Long petId, String remark) {
        Map<String, Object> params = new HashMap<>();
        params.put("planMatters", planMatters);
        params.put("classification", classification);
        params.put("planCompletionTime", planCompletionTime);
        params.put("reminderTime", reminderTime);
        params.put("repetitionPeriod", repetitionPeriod);
        params.put("petId", petId);
        params.put("remark", remark);
        String param = new f.h.b.f_2().r(params);
        k.c0 body = k.c0.create(x.g("application/json; charset=utf-8"), param);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).addPlan(body).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<String>> updatePlan(String planMatters, String classification, String planCompletionTime, Integer reminderTime, Integer repetitionPeriod, Long petId, String remark, Long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("planMatters", planMatters);
        params.put("classification", classification);
        params.put("planCompletionTime", planCompletionTime);
        params.put("reminderTime", reminderTime);
        params.put("repetitionPeriod", repetitionPeriod);
        params.put("petId", petId);
        params.put("remark", remark);
        params.put("id", id);
        String param = new f.h.b.f_2().r(params);
        k.c0 body = k.c0.create(x.g("application/json; charset=utf-8"), param);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).updatePlan(body).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<NetworkResponse.FindPlan>> getPlans(Long petId, Integer status, Integer pageNo, Integer pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("petId", petId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        String param = new f.h.b.f_2().r(params);
        k.c0 body = k.c0.create(x.g("application/json; charset=utf-8"), param);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getPlans(body).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<NetworkResponse.AddPlanReq>> getPlanDetail(long planId) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getPlanDetail(planId).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<String>> finishPlan(Long id, boolean finish) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("finish", finish);
        String param = new f.h.b.f_2().r(params);
        k.c0 body = k.c0.create(x.g("application/json; charset=utf-8"), param);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).finishPlan(body).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<NetworkResponse.AchievementInfo>> getAchievements(Long petId) {
        Map<String, Object> params = new HashMap<>();
        params.put("petId", petId);
        String param = new f.h.b.f_2().r(params);
        k.c0 body = k.c0.create(x.g("application/json; charset=utf-8"), param);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getAchievements(body).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<NetworkResponse.AchievementInfoDetails>> getAchievementDetails(Long petId, Long id, int classItemIndex) {
        Map<String, Object> params = new HashMap<>();
        if (id != 0) {
            params.put("id", id);
        }
        params.put("petId", petId);
        params.put("classItemIndex", classItemIndex);
        String param = new f.h.b.f_2().r(params);
        k.c0 body = k.c0.create(x.g("application/json; charset=utf-8"), param);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getAchievementDetails(body).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<String>> addLog(String content, List<String> img, Long petId) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("img", img);
        params.put("petId", petId);
        String param = new f.h.b.f_2().r(params);
        k.c0 body = k.c0.create(x.g("application/json; charset=utf-8"), param);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).addLog(body).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<NetworkResponse.DiaryInfo>> getDiaries(Long petId, Integer pageNo, Integer pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("petId", petId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        String param = new f.h.b.f_2().r(params);
        k.c0 body = k.c0.create(x.g("application/json; charset=utf-8"), param);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getDiaries(body).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<NetworkResponse.HealthyCondition>> getHealthyCondition(Long petId) {
        Map<String, Object> params = new HashMap<>();
        params.put("petId", petId);
        String param = new f.h.b.f_2().r(params);
        k.c0 body = k.c0.create(x.g("application/json; charset=utf-8"), param);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getHealthyCondition(body).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean> getPetDevice(Long petId) {
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getPetDevice(petId).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<NetworkResponse.SportsIndicators>> getSportsIndicators(Long petId, String dateTime, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("petId", petId);
        params.put("dateTime", dateTime);
        switch (type) {
            case 1:
                params.put("left", true);
                break;
            case 2:
                params.put("left", false);
                break;
        }
        String param = new f.h.b.f_2().r(params);
        k.c0 body = k.c0.create(x.g("application/json; charset=utf-8"), param);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getSportsIndicators(body).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<NetworkResponse.SleepIndicators>> getSleepIndicators(Long petId, String dateTime, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("petId", petId);
        params.put("dateTime", dateTime);
        switch (type) {
            case 1:
                params.put("left", true);
                break;
            case 2:
                params.put("left", false);
                break;
        }
        String param = new f.h.b.f_2().r(params);
        k.c0 body = k.c0.create(x.g("application/json; charset=utf-8"), param);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getSleepIndicators(body).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    public static n_2<BaseBean<NetworkResponse.HealthyInfo>> getHealthyInfo(Long petId, String startTime, String endTime, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("petId", petId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("type", type);
        String param = new f.h.b.f_2().r(params);
        k.c0 body = k.c0.create(x.g("application/json; charset=utf-8"), param);
        return HttpClient.getInstance().createService(PetService.class, baseUrl).getHealthyInfo(body).subscribeOn(g.a.h0.a.b()).filter(new LoginRedirectFilter<>());
    }

    // 登录失效时清除用户并跳转到登录页，同时过滤掉该响应
    public static class LoginRedirectFilter<T extends BaseBean> implements o_2<T> {

        @Override
        public boolean a(T t) {
            if (t.code == 4096) {
                UserCenter.getInstance().clear();

                Intent intent = new Intent(BaseApplication.getAppContext(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                BaseApplication.getAppContext().startActivity(intent);

                return false;
            }

            return true;
        }
    }
}
