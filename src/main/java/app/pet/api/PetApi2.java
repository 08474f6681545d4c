package app.pet.api;

import com.yy.eco.model.http.bean.BaseBean;
import com.yy.eco.model.http.bean.NetworkResponse;
import com.yy.eco.model.http.bean.SmsObj;

import g.a.n_2;

import java.util.List;
import java.util.Map;

import k.c0;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PetApi2 {

    //-------------------------------------------------------------------------------------------------
    //account
    //-------------------------------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("/login/sendsms")
    n_2<BaseBean<SmsObj>> sendLoginSms(@Field("langCode") String langCode, @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("/login/enter/sms")
    n_2<BaseBean<NetworkResponse.LoginUser>> loginBySms(@Field("langCode") String langCode, @Field("mobile") String mobile, @Field("code") String code);

    @FormUrlEncoded
    @POST("/login/enter/pwd")
    n_2<BaseBean<NetworkResponse.LoginUser>> loginByPassword(@Field("langCode") String langCode, @Field("mobile") String mobile, @Field("password") String password);

    @FormUrlEncoded
    @POST("/logout")
    n_2<BaseBean> logout(@Field("def") int def);

    /**
     * The items argument replaces {item} in the path and is URL-encoded by Retrofit. A null value
     * throws instead of being sent.
     */
    @FormUrlEncoded
    @POST("/user/profile/update/{item}")
    n_2<BaseBean<String>> updateUserProfile(@Path("item") String items, @Field("target") String target);

    //-------------------------------------------------------------------------------------------------
    //pet API
    //-------------------------------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("/pet/list")
    n_2<BaseBean<NetworkResponse.CommonDataListResp<NetworkResponse.Entity.Pet>>> listPets(@Field("def") int def, @Field("noShared") boolean noShared);

    @FormUrlEncoded
    @POST("/pet/add")
    n_2<BaseBean> addPet(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/pet/update")
    n_2<BaseBean> updatePet(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/pet/delete")
    n_2<BaseBean> deletePet(@Field("petId") long petId);

    /**
     * startTime and endTime go out exactly as the caller formatted them. No date conversion
     * happens here.
     */
    @FormUrlEncoded
    @POST("/pet/trace/list")
    n_2<BaseBean<NetworkResponse.CommonDataListResp<NetworkResponse.Entity.TraceData>>> listTraceData(@Field("petId") long petId, @Field("startTime") String startTime, @Field("endTime") String endTime);

    /**
     * The response is a single Activity, not a list like listTraceData.
     */
    @FormUrlEncoded
    @POST("/pet/activity/list")
    n_2<BaseBean<NetworkResponse.Entity.Activity>> listActivities(@Field("petId") long petId, @Field("startTime") String startTime, @Field("endTime") String endTime, @Field("type") int type);

    @FormUrlEncoded
    @POST("/location")
    n_2<BaseBean<NetworkResponse.Entity.Pet>> getPetLocation(@Field("petId") long petId);

    //-------------------------------------------------------------------------------------------------
    //apply
    //-------------------------------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("/apply/contact")
    n_2<BaseBean<String>> contactApply(@Field("qrString") String qrString);

    /**
     * applyStatus is sent as a raw int with no checking on this side.
     */
    @FormUrlEncoded
    @POST("/apply/handle")
    n_2<BaseBean<String>> handleApply(@Field("applyId") long applyId, @Field("applyStatus") int applyStatus);

    /**
     * Posts to the same path and field as deleteApplyPet. Only the declared result type differs.
     */
    @FormUrlEncoded
    @POST("/apply/pet/delete")
    n_2<BaseBean<String>> deletePetApply(@Field("applyId") long applyId);

    @FormUrlEncoded
    @POST("/apply/sharedpet/user")
    n_2<BaseBean<List<NetworkResponse.Entity.User>>> listSharedUsers(@Field("petId") long petId);

    /**
     * Posts to the same path and field as deletePetApply. Only the declared result type differs.
     */
    @FormUrlEncoded
    @POST("/apply/pet/delete")
    n_2<BaseBean> deleteApplyPet(@Field("applyId") long applyId);

    //-------------------------------------------------------------------------------------------------
    //zone
    //-------------------------------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("/zone/add")
    n_2<BaseBean<NetworkResponse.Entity.Zone>> addZone(@Field("petId") long petId, @Field("geomDetailX") double centerLng, @Field("geomDetailY") double centerLat, @Field("geomDetailR") int radius, @Field("name") String name, @Field("iconFlag") int icon, @Field("url") String url);

    @FormUrlEncoded
    @POST("/zone/profile/update")
    n_2<BaseBean> updateZoneProfile(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/zone/delete")
    n_2<BaseBean> deleteZone(@Field("zoneId") long zoneId);

    //-------------------------------------------------------------------------------------------------
    //device
    //-------------------------------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("/device/get")
    n_2<BaseBean<NetworkResponse.Entity.Device>> getDevice(@Field("imei") String imei);

    //-------------------------------------------------------------------------------------------------
    //signal
    //-------------------------------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("/signal/frequence")
    n_2<BaseBean> setSignalFrequency(@Field("petId") long petId, @Field("signal") int frequency);

    /**
     * Like sendLightSignal, the value is sent under the field name signal.
     */
    @FormUrlEncoded
    @POST("/signal/powersave")
    n_2<BaseBean<String>> setPowerSave(@Field("petId") long petId, @Field("signal") int powerSaveSignal);

    /**
     * color goes out as the signal field.
     */
    @FormUrlEncoded
    @POST("/signal/light")
    n_2<BaseBean> sendLightSignal(@Field("petId") long petId, @Field("signal") int color);

    @FormUrlEncoded
    @POST("/signal/voice/list")
    n_2<BaseBean<NetworkResponse.Entity.VoiceTotal>> getVoiceList(@Field("petId") long petId);

    /**
     * filePath is sent as url and duration as totalLength. Only these form values are posted, not
     * the file contents.
     */
    @FormUrlEncoded
    @POST("/signal/voice/upload")
    n_2<BaseBean> uploadVoice(@Field("petId") long petId, @Field("url") String filePath, @Field("name") String fileName, @Field("totalLength") int duration);

    @FormUrlEncoded
    @POST("/signal/voice/delete ")
    n_2<BaseBean> deleteVoice(@Field("petId") long petId, @Field("voiceId") long voiceId);

    @FormUrlEncoded
    @POST("/signal/voice/profile/update")
    n_2<BaseBean> updateVoiceProfile(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/signal/voice/play")
    n_2<BaseBean> playVoiceOnDevice(@Field("petId") long petId, @Field("signal") int signal, @Field("voiceId") long voiceId);

    /**
     * Retrofit converts each Object value with toString before form encoding. A null key or value
     * throws.
     */
    @FormUrlEncoded
    @POST("/signal/device/rebootDevice")
    n_2<BaseBean<NetworkResponse.RebootDeviceInfo>> rebootDevice(@FieldMap Map<String, Object> params);


    //-------------------------------------------------------------------------------------------------
    //notify
    //-------------------------------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("/notify/user")
    n_2<BaseBean<List<NetworkResponse.Entity.Notify>>> listNotifications(@Field("notifyId") long notifyId, @Field("pageSize") int pageSize);

    //-------------------------------------------------------------------------------------------------
    //pay
    //-------------------------------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("/pay/device")
    n_2<BaseBean<List<NetworkResponse.Entity.Device>>> listPayDevices(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * pageNo and pageSize are sent as given. No range check happens on this side.
     */
    @FormUrlEncoded
    @POST("/pay/package")
    n_2<BaseBean<List<NetworkResponse.Entity.Package>>> listPackages(@Field("deviceId") long deviceId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    //-------------------------------------------------------------------------------------------------
    //order
    //-------------------------------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("/wxpay/app")
    n_2<BaseBean<NetworkResponse.Entity.WechatPrePay>> getWechatPrePay(@Field("packageId") long packageId, @Field("deviceId") long deviceId);

    @FormUrlEncoded
    @POST("/wxpay/query")
    n_2<BaseBean<NetworkResponse.Entity.Order>> queryOrder(@Field("orderId") long orderId);

    //-------------------------------------------------------------------------------------------------
    //notice
    //-------------------------------------------------------------------------------------------------
    @POST("/messageNotify/getFirstNotify")
    n_2<BaseBean<List<NetworkResponse.Entity.FirstNotify>>> getFirstNotify(@Body c0 requestBody);

    @POST("/messageNotify/getSecondaryNotify")
    n_2<BaseBean<NetworkResponse.Entity.SecondNotify>> getSecondaryNotify(@Body c0 requestBody);

    @POST("messageNotify/haveRead")
    n_2<BaseBean> markMessageRead(@Body c0 requestBody);

    //-------------------------------------------------------------------------------------------------
    //plan
    //-------------------------------------------------------------------------------------------------
    @POST("/plan/addPlan")
    n_2<BaseBean<String>> addPlan(@Body c0 requestBody);

    @POST("/plan/findPlan")
    n_2<BaseBean<NetworkResponse.FindPlan>> findPlan(@Body c0 requestBody);

    @POST("/plan/finishPlan")
    n_2<BaseBean<String>> finishPlan(@Body c0 requestBody);

    /**
     * planId's decimal string replaces {planId}. For example, planId 42 requests
     * /plan/planInfo/42.
     */
    @GET("/plan/planInfo/{planId}")
    n_2<BaseBean<NetworkResponse.AddPlanReq>> getPlanInfo(@Path("planId") long planId);

    @POST("/plan/updatePlan")
    n_2<BaseBean<String>> updatePlan(@Body c0 requestBody);

    //-------------------------------------------------------------------------------------------------
    //healthy
    //-------------------------------------------------------------------------------------------------
    @POST("/healthy/healthyInfo")
    n_2<BaseBean<NetworkResponse.HealthyInfo>> getHealthyInfo(@Body c0 requestBody);

    /**
     * Same path substitution as getPlanInfo, using petId.
     */
    @GET("/healthy/getDataUpdatedTime/{petId}")
    n_2<BaseBean> getDataUpdatedTime(@Path("petId") long petId);

    @POST("/healthy/petSuggestSports")
    n_2<BaseBean<NetworkResponse.PetSuggestSports>> getSuggestedSports(@Body c0 requestBody);

    @POST("/healthy/sportsIndicators")
    n_2<BaseBean<NetworkResponse.SportsIndicators>> getSportsIndicators(@Body c0 requestBody);

    @POST("/healthy/sleepIndicators")
    n_2<BaseBean<NetworkResponse.SleepIndicators>> getSleepIndicators(@Body c0 requestBody);

    @POST("/healthy/healthyCondition")
    n_2<BaseBean<NetworkResponse.HealthyCondition>> getHealthyCondition(@Body c0 requestBody);

    //-------------------------------------------------------------------------------------------------
    //achievement
    //-------------------------------------------------------------------------------------------------
    @POST("/petAchievement/achievementInfo")
    n_2<BaseBean<NetworkResponse.AchievementInfoDetails>> getAchievementInfo(@Body c0 requestBody);

    @POST("/petAchievement/findByList")
    n_2<BaseBean<NetworkResponse.AchievementInfo>> findAchievements(@Body c0 requestBody);

    //-------------------------------------------------------------------------------------------------
    //diary
    //-------------------------------------------------------------------------------------------------
    @POST("/petLog/addLog")
    n_2<BaseBean<String>> addLog(@Body c0 requestBody);

    @POST("/petLog/findLog")
    n_2<BaseBean<NetworkResponse.DiaryInfo>> findDiary(@Body c0 requestBody);
}
