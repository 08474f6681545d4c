/*
 * Declares the backend endpoints as a Retrofit interface, grouped by feature: account, pets,
 * sharing requests, zones, device, signals, notifications, payment, orders, notices, plans,
 * health, achievements and diary. Most calls post URL-encoded forms whose @Field arguments are
 * turned into text with String.valueOf, so a long 42 goes out as 42 and a boolean as true or
 * false. From the notice group on, the POST calls send a RequestBody the caller built, and two
 * calls use GET with a path value instead. Each method returns an Observable of BaseBean that
 * sends its request when subscribed, and a second subscription repeats the request.
 */
package app.pet.api;

import com.yy.eco.model.http.bean.BaseBean;
import com.yy.eco.model.http.bean.NetworkResponse;
import com.yy.eco.model.http.bean.SmsObj;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PetService {

    //-------------------------------------------------------------------------------------------------
    //account
    //-------------------------------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("/login/sendsms")
    Observable<BaseBean<SmsObj>> sendLoginSms(@Field("langCode") String langCode, @Field("mobile") String mobile);

    /**
     * Shares the langCode and mobile field names with sendLoginSms and adds code. The answer's
     * data is a LoginUser, as for loginByPassword.
     */
    @FormUrlEncoded
    @POST("/login/enter/sms")
    Observable<BaseBean<NetworkResponse.LoginUser>> loginBySms(@Field("langCode") String langCode, @Field("mobile") String mobile, @Field("code") String code);

    /**
     * Same form as loginBySms with password in place of code. The password goes into the form body
     * as given, with no hashing on this side.
     */
    @FormUrlEncoded
    @POST("/login/enter/pwd")
    Observable<BaseBean<NetworkResponse.LoginUser>> loginByPassword(@Field("langCode") String langCode, @Field("mobile") String mobile, @Field("password") String password);

    /**
     * Sends code and the new password together in one form. The answer carries no typed data, only
     * the BaseBean status.
     */
    @FormUrlEncoded
    @POST("/login/reset/pwd")
    Observable<BaseBean> resetPassword(@Field("langCode") String langCode, @Field("mobile") String mobile, @Field("code") String code, @Field("password") String password);

    /**
     * def is posted as a plain int field. This call and listPets are the two that send it.
     */
    @FormUrlEncoded
    @POST("/logout")
    Observable<BaseBean> logout(@Field("def") int def);

    /**
     * The items argument replaces {item} in the path and is URL-encoded by Retrofit. A null value
     * throws instead of being sent.
     */
    @FormUrlEncoded
    @POST("/user/profile/update/{item}")
    Observable<BaseBean<String>> updateUserProfile(@Path("item") String items, @Field("target") String target);

    /**
     * Posts the old mobile with its code and the new mobile with its own code in one form, four
     * fields in all.
     */
    @FormUrlEncoded
    @POST("/user/mobile/update")
    Observable<BaseBean> updateMobile(@Field("mobile") String mobile, @Field("code") String code, @Field("newMobile") String newMobile, @Field("newCode") String newCode);

    //-------------------------------------------------------------------------------------------------
    //pet API
    //-------------------------------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("/pet/list")
    Observable<BaseBean<NetworkResponse.CommonDataListResp<NetworkResponse.Entity.Pet>>> listPets(@Field("def") int def, @Field("noShared") boolean noShared);

    /**
     * Each map entry becomes one form field named by its key, so the caller decides which pet
     * fields are sent. Retrofit rejects a null key or value with an exception.
     */
    @FormUrlEncoded
    @POST("/pet/add")
    Observable<BaseBean> addPet(@FieldMap Map<String, String> params);

    /**
     * Uses the same map-to-fields encoding as addPet. Only the entries present in the map are
     * posted.
     */
    @FormUrlEncoded
    @POST("/pet/update")
    Observable<BaseBean> updatePet(@FieldMap Map<String, String> params);

    /**
     * petId goes out as its decimal string, and the answer has no typed data.
     */
    @FormUrlEncoded
    @POST("/pet/delete")
    Observable<BaseBean> deletePet(@Field("petId") long petId);

    /**
     * startTime and endTime go out exactly as the caller formatted them. No date conversion
     * happens here.
     */
    @FormUrlEncoded
    @POST("/pet/trace/list")
    Observable<BaseBean<NetworkResponse.CommonDataListResp<NetworkResponse.Entity.TraceData>>> listTraceData(@Field("petId") long petId, @Field("startTime") String startTime, @Field("endTime") String endTime);

    /**
     * The response is a single Activity, not a list like listTraceData.
     */
    @FormUrlEncoded
    @POST("/pet/activity/list")
    Observable<BaseBean<NetworkResponse.Entity.Activity>> listActivities(@Field("petId") long petId, @Field("startTime") String startTime, @Field("endTime") String endTime, @Field("type") int type);

    /**
     * The answer's data is typed as a whole Pet entity, the same type listPets returns inside its
     * list wrapper.
     */
    @FormUrlEncoded
    @POST("/location")
    Observable<BaseBean<NetworkResponse.Entity.Pet>> getPetLocation(@Field("petId") long petId);

    //-------------------------------------------------------------------------------------------------
    //apply
    //-------------------------------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("/apply/contact")
    Observable<BaseBean<String>> contactApply(@Field("qrString") String qrString);

    /**
     * applyStatus is sent as a raw int with no checking on this side.
     */
    @FormUrlEncoded
    @POST("/apply/handle")
    Observable<BaseBean<String>> handleApply(@Field("applyId") long applyId, @Field("applyStatus") int applyStatus);

    /**
     * Posts to the same path and field as deleteApplyPet. Only the declared result type differs.
     */
    @FormUrlEncoded
    @POST("/apply/pet/delete")
    Observable<BaseBean<String>> deletePetApply(@Field("applyId") long applyId);

    /**
     * Unlike listPets, data is a bare List of User, with no CommonDataListResp wrapper around it.
     */
    @FormUrlEncoded
    @POST("/apply/sharedpet/user")
    Observable<BaseBean<List<NetworkResponse.Entity.User>>> listSharedUsers(@Field("petId") long petId);

    /**
     * Posts to the same path and field as deletePetApply. Only the declared result type differs.
     */
    @FormUrlEncoded
    @POST("/apply/pet/delete")
    Observable<BaseBean> deleteApplyPet(@Field("applyId") long applyId);

    //-------------------------------------------------------------------------------------------------
    //zone
    //-------------------------------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("/zone/add")
    Observable<BaseBean<NetworkResponse.Entity.Zone>> addZone(@Field("petId") long petId, @Field("geomDetailX") double centerLng, @Field("geomDetailY") double centerLat, @Field("geomDetailR") int radius, @Field("name") String name, @Field("iconFlag") int icon, @Field("url") String url);

    /**
     * Zone fields come from the caller's map, one form field per key, as in addPet. addZone
     * instead names each field, sending longitude as geomDetailX, latitude as geomDetailY and the
     * radius as geomDetailR.
     */
    @FormUrlEncoded
    @POST("/zone/profile/update")
    Observable<BaseBean> updateZoneProfile(@FieldMap Map<String, String> params);

    /**
     * zoneId alone identifies the zone, and no petId is posted with it.
     */
    @FormUrlEncoded
    @POST("/zone/delete")
    Observable<BaseBean> deleteZone(@Field("zoneId") long zoneId);

    //-------------------------------------------------------------------------------------------------
    //device
    //-------------------------------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("/device/get")
    Observable<BaseBean<NetworkResponse.Entity.Device>> getDevice(@Field("imei") String imei);

    //-------------------------------------------------------------------------------------------------
    //signal
    //-------------------------------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("/signal/frequence")
    Observable<BaseBean> setSignalFrequency(@Field("petId") long petId, @Field("signal") int frequency);

    /**
     * Like sendLightSignal, the value is sent under the field name signal.
     */
    @FormUrlEncoded
    @POST("/signal/powersave")
    Observable<BaseBean<String>> setPowerSave(@Field("petId") long petId, @Field("signal") int powerSaveSignal);

    /**
     * color goes out as the signal field.
     */
    @FormUrlEncoded
    @POST("/signal/light")
    Observable<BaseBean> sendLightSignal(@Field("petId") long petId, @Field("signal") int color);

    /**
     * Data is one VoiceTotal object for the pet, not a list.
     */
    @FormUrlEncoded
    @POST("/signal/voice/list")
    Observable<BaseBean<NetworkResponse.Entity.VoiceTotal>> getVoiceList(@Field("petId") long petId);

    /**
     * filePath is sent as url and duration as totalLength. Only these form values are posted, not
     * the file contents.
     */
    @FormUrlEncoded
    @POST("/signal/voice/upload")
    Observable<BaseBean> uploadVoice(@Field("petId") long petId, @Field("url") String filePath, @Field("name") String fileName, @Field("totalLength") int duration);

    /**
     * Posts petId and voiceId together in one form.
     */
    @FormUrlEncoded
    @POST("/signal/voice/delete ")
    Observable<BaseBean> deleteVoice(@Field("petId") long petId, @Field("voiceId") long voiceId);

    /**
     * Form fields come from the map, as in updateZoneProfile.
     */
    @FormUrlEncoded
    @POST("/signal/voice/profile/update")
    Observable<BaseBean> updateVoiceProfile(@FieldMap Map<String, String> params);

    /**
     * Sends voiceId alongside the signal field, unlike setSignalFrequency, setPowerSave and
     * sendLightSignal, which post only petId and signal.
     */
    @FormUrlEncoded
    @POST("/signal/voice/play")
    Observable<BaseBean> playVoiceOnDevice(@Field("petId") long petId, @Field("signal") int signal, @Field("voiceId") long voiceId);

    /**
     * Retrofit converts each Object value with toString before form encoding. A null key or value
     * throws.
     */
    @FormUrlEncoded
    @POST("/signal/device/rebootDevice")
    Observable<BaseBean<NetworkResponse.RebootDeviceInfo>> rebootDevice(@FieldMap Map<String, Object> params);


    //-------------------------------------------------------------------------------------------------
    //notify
    //-------------------------------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("/notify/user")
    Observable<BaseBean<List<NetworkResponse.Entity.Notify>>> listNotifications(@Field("notifyId") long notifyId, @Field("pageSize") int pageSize);

    //-------------------------------------------------------------------------------------------------
    //pay
    //-------------------------------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("/pay/device")
    Observable<BaseBean<List<NetworkResponse.Entity.Device>>> listPayDevices(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * pageNo and pageSize are sent as given. No range check happens on this side.
     */
    @FormUrlEncoded
    @POST("/pay/package")
    Observable<BaseBean<List<NetworkResponse.Entity.Package>>> listPackages(@Field("deviceId") long deviceId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    //-------------------------------------------------------------------------------------------------
    //order
    //-------------------------------------------------------------------------------------------------
    @FormUrlEncoded
    @POST("/wxpay/app")
    Observable<BaseBean<NetworkResponse.Entity.WechatPrePay>> getWechatPrePay(@Field("packageId") long packageId, @Field("deviceId") long deviceId);

    /**
     * orderId alone is posted, and the answer's data is the Order for it.
     */
    @FormUrlEncoded
    @POST("/wxpay/query")
    Observable<BaseBean<NetworkResponse.Entity.Order>> queryOrder(@Field("orderId") long orderId);

    //-------------------------------------------------------------------------------------------------
    //notice
    //-------------------------------------------------------------------------------------------------
    @POST("/messageNotify/getFirstNotify")
    Observable<BaseBean<List<NetworkResponse.Entity.FirstNotify>>> getFirstNotify(@Body RequestBody requestBody);

    @POST("/messageNotify/getSecondaryNotify")
    Observable<BaseBean<NetworkResponse.Entity.SecondNotify>> getSecondaryNotify(@Body RequestBody requestBody);

    /**
     * Unlike its neighbours, this path has no leading slash, so Retrofit resolves it against the
     * base URL's path instead of the host root. The two forms give the same URL only when the base
     * URL has no path of its own.
     */
    @POST("messageNotify/haveRead")
    Observable<BaseBean> markMessageRead(@Body RequestBody requestBody);

    //-------------------------------------------------------------------------------------------------
    //plan
    //-------------------------------------------------------------------------------------------------
    @POST("/plan/addPlan")
    Observable<BaseBean<String>> addPlan(@Body RequestBody requestBody);

    /**
     * Data is a single FindPlan object.
     */
    @POST("/plan/findPlan")
    Observable<BaseBean<NetworkResponse.FindPlan>> findPlan(@Body RequestBody requestBody);

    /**
     * The answer's data is a String, as for addPlan and updatePlan.
     */
    @POST("/plan/finishPlan")
    Observable<BaseBean<String>> finishPlan(@Body RequestBody requestBody);

    /**
     * planId's decimal string replaces {planId}. For example, planId 42 requests
     * /plan/planInfo/42.
     */
    @GET("/plan/planInfo/{planId}")
    Observable<BaseBean<NetworkResponse.AddPlanReq>> getPlanInfo(@Path("planId") long planId);

    /**
     * Posts to its own path with the same String-typed answer as addPlan.
     */
    @POST("/plan/updatePlan")
    Observable<BaseBean<String>> updatePlan(@Body RequestBody requestBody);

    //-------------------------------------------------------------------------------------------------
    //healthy
    //-------------------------------------------------------------------------------------------------
    @POST("/healthy/healthyInfo")
    Observable<BaseBean<NetworkResponse.HealthyInfo>> getHealthyInfo(@Body RequestBody requestBody);

    /**
     * Same path substitution as getPlanInfo, using petId.
     */
    @GET("/healthy/getDataUpdatedTime/{petId}")
    Observable<BaseBean> getDataUpdatedTime(@Path("petId") long petId);

    /**
     * Data is one PetSuggestSports object, and the body's content is up to the caller.
     */
    @POST("/healthy/petSuggestSports")
    Observable<BaseBean<NetworkResponse.PetSuggestSports>> getSuggestedSports(@Body RequestBody requestBody);

    /**
     * This call and the next two share one shape: a body built by the caller goes in and one typed
     * indicator object comes out.
     */
    @POST("/healthy/sportsIndicators")
    Observable<BaseBean<NetworkResponse.SportsIndicators>> getSportsIndicators(@Body RequestBody requestBody);

    /**
     * Data is a SleepIndicators object.
     */
    @POST("/healthy/sleepIndicators")
    Observable<BaseBean<NetworkResponse.SleepIndicators>> getSleepIndicators(@Body RequestBody requestBody);

    /**
     * Data is a HealthyCondition object.
     */
    @POST("/healthy/healthyCondition")
    Observable<BaseBean<NetworkResponse.HealthyCondition>> getHealthyCondition(@Body RequestBody requestBody);

    //-------------------------------------------------------------------------------------------------
    //achievement
    //-------------------------------------------------------------------------------------------------
    @POST("/petAchievement/achievementInfo")
    Observable<BaseBean<NetworkResponse.AchievementInfoDetails>> getAchievementInfo(@Body RequestBody requestBody);

    /**
     * Data is AchievementInfo, a different type from the AchievementInfoDetails returned by
     * getAchievementInfo.
     */
    @POST("/petAchievement/findByList")
    Observable<BaseBean<NetworkResponse.AchievementInfo>> findAchievements(@Body RequestBody requestBody);

    //-------------------------------------------------------------------------------------------------
    //diary
    //-------------------------------------------------------------------------------------------------
    @POST("/petLog/addLog")
    Observable<BaseBean<String>> addLog(@Body RequestBody requestBody);

    /**
     * Data is one DiaryInfo object, while addLog answers with a plain String.
     */
    @POST("/petLog/findLog")
    Observable<BaseBean<NetworkResponse.DiaryInfo>> findDiary(@Body RequestBody requestBody);
}
