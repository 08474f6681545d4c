/*
 * Defines the data shapes the app's HTTP layer reads and sends, as public-field classes nested in
 * one interface, which makes each of them implicitly public and static. Most numeric measures are
 * BigDecimal and set to BigDecimal.ZERO in their constructors, so a screen can do arithmetic on a
 * response whose fields were never filled. The paged holders keep page counters beside a records
 * list. Entity classes that implement NotifyMsg.Notify build their message text in getText from
 * their own fields, so notifyType must hold its value before getText runs, whether it comes from
 * setNotifyType or is filled in directly.
 */
package com.yy.eco.model.http.bean;

import com.yy.eco.ui.message.bean.NotifyMsg;

import app.util2.CommonUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * 网络响应数据
 */
public interface NetworkResponse {
    /**
     * 协议版本
     */
    long protocolVersion = 1;

    /**
     * A duration range whose two bounds start at zero, so an unfilled instance reads as an empty
     * range instead of holding nulls.
     */
    class PetSuggestSports {
        public BigDecimal startDuration;
        public BigDecimal endDuration;

        public PetSuggestSports() {
            // The chained assignment makes both fields refer to the one BigDecimal.ZERO instance;
            // since BigDecimal is immutable, giving one field a new value later leaves the other
            // at zero.
            startDuration = endDuration = BigDecimal.ZERO;
        }
    }

    /**
     * Unlike most classes here it has only a constructor that takes all three values, so every
     * instance is built with name, time and state in one call.
     */
    class HealthyItemMode {
        public String name;
        public String time;
        public int state;

        public HealthyItemMode(String name, String time, int state) {
            this.name = name;
            this.time = time;
            this.state = state;
        }
    }

    /**
     * Only average gets a default; the lists and strings stay null until set, so code that reads
     * days or data must check for null first.
     */
    class HealthyInfo {

        public List<String> days;
        public BigDecimal average;
        public String label;
        public String labelCopy;
        /**
         * Elements are typed only as Object, so each reader has to cast them to whatever shape it
         * expects.
         */
        public List<Object> data;
        public String item;
        public String weeklyEvaluationContent;
        public String suggestedContent;
        public String standard;

        public HealthyInfo() {
            average = BigDecimal.ZERO;
        }

    }


    /**
     * Current totals sit beside their lastWeek counterparts so a screen can compare the two
     * periods; all seven BigDecimal fields start at zero, while the lists and lastDate start as
     * null.
     */
    class SportsIndicators {
        public BigDecimal restTime;
        public BigDecimal totalDistance; //总路程
        public BigDecimal totoalSportTime;//总时长
        public BigDecimal calories; //消耗卡路里
        public BigDecimal lastWeekRestTime;
        public BigDecimal lastWeekTotalDistance;
        public BigDecimal lastWeekTotoalSportTime;
        public List<Object> dataList;
        public List<String> times;
        public String lastDate;

        public SportsIndicators() {
            // Assignment runs right to left, so every one of the seven fields ends up holding
            // BigDecimal.ZERO; because that value is immutable, sharing it is harmless.
            restTime = totalDistance = totoalSportTime = calories = lastWeekRestTime = lastWeekTotalDistance = lastWeekTotoalSportTime = BigDecimal.ZERO;
        }

    }

    /**
     * Only sleepDuration has a default; sleepTime and wakeUpTime are kept as strings, so no time
     * arithmetic happens in this class.
     */
    class SleepIndicators {
        public BigDecimal sleepDuration;   // 睡眠时长
        public String sleepTime;       //入睡
        public String wakeUpTime;       //醒眠
        public int state;
        public List<Object> dataList;  //   睡眠数据点
        public List<String> times;  //   睡眠时间线
        public String lastDate;
        public SleepIndicators() {
            sleepDuration = BigDecimal.ZERO;
        }

    }

    /**
     * Carries the same seven numeric fields as SportsIndicators without its lists and dates; the
     * two classes are separate, so a field added to one is not added to the other.
     */
    class RebootDeviceInfo {
        public BigDecimal restTime;
        public BigDecimal totalDistance; //总路程
        public BigDecimal totoalSportTime;//总时长
        public BigDecimal calories; //消耗卡路里
        public BigDecimal lastWeekRestTime;
        public BigDecimal lastWeekTotalDistance;
        public BigDecimal lastWeekTotoalSportTime;

        public RebootDeviceInfo() {
            restTime = totalDistance = totoalSportTime = calories = lastWeekRestTime = lastWeekTotalDistance = lastWeekTotoalSportTime = BigDecimal.ZERO;
        }
    }

    /**
     * All eight measures start at zero, so toString never prints null for an instance built
     * through this constructor.
     */
    class HealthyCondition {
        public BigDecimal sleepDuration;   // 睡眠时长
        public BigDecimal restTime;
        public BigDecimal totalDistance; //总路程
        public BigDecimal totoalSportTime;//总时长
        public BigDecimal healthyMinute;
        public BigDecimal calories; //消耗卡路里
        public BigDecimal toDay;
        public BigDecimal sleepQuality;    //睡眠质量
        public HealthyCondition() {
            sleepDuration = restTime = totalDistance = totoalSportTime = healthyMinute = calories = toDay = sleepQuality = BigDecimal.ZERO;
        }

        /**
         * Each BigDecimal is printed through its own toString, which can use exponent form, so a
         * value held as 1E+3 prints as "1E+3" rather than "1000".
         */
        @Override
        public String toString() {
            return "HealthyCondition{" +
                    "sleepDuration=" + sleepDuration +
                    ", restTime=" + restTime +
                    ", totalDistance=" + totalDistance +
                    ", totoalSportTime=" + totoalSportTime +
                    ", healthyMinute=" + healthyMinute +
                    ", calories=" + calories +
                    ", toDay=" + toDay +
                    ", sleepQuality=" + sleepQuality +
                    '}';
        }
    }

    /**
     * 待办事项 列表
     */
    class RecordsBean {
        public long id;
        public long planId ;     //    计划id
        public String classification ;     //    计划分类
        public String planMatters ;     //    计划事项
        public long petId;     //     宠物id
        public String planCompletionTimeStr ;     //    计划完成时间
        public long status;     //      状态
        /**
         * A selection flag kept beside the record's data; it starts unchecked on each new
         * instance.
         */
        public boolean isChecked = false;           //      复选框默认不选中

    }

    /**
     * 分页查询对象
     */
    class FindPlan {
        /**
         * One page of RecordsBean entries; current, size, pages and total describe where this page
         * sits among all results.
         */
        public int countId;
        public int current;  //    当前页
        public boolean hitCount;
        public int maxLimit;    // 单页分页条数限制
        public boolean optimizeCountSql;  //自动优化COUNT SQL
        public int pages;  //     总页数
        public List<RecordsBean> records;  //     查询数据列表
        public boolean searchCount;  //    是否进行count查询
        public int size; //     每页显示条数
        public int total; //     总数
    }

    /**
     * Same paging layout as FindPlan, but its flags are Boolean wrappers that may be null, and
     * unboxing a null one into a boolean throws a NullPointerException; its records are the date
     * groups declared below, not Entity.Records.
     */
    class DiaryInfo {
        public int countId;
        public int current;  //    当前页
        public Boolean hitCount;
        public int maxLimit;    // 单页分页条数限制
        public Boolean optimizeCountSql;  //自动优化COUNT SQL
        public int pages;  //     总页数
        public List<Records> records;  //     查询数据列表
        public Boolean searchCount;  //    是否进行count查询
        public List<String> orders;

        public int size; //     每页显示条数
        public int total; //     总数
    }

    /**
     * Groups the diary entries in dataList under one date string.
     */
    class Records {
        public List<DataList> dataList;
        public String date;
    }

    class DataList {
        public int id;
        public String content;
        public List<String > img;
        /**
         * Stored as an int with no constants defined in this file, so its values are only known by
         * the code that reads it.
         */
        public int logType;   //  记录类型
        public String createTime;
    }

    /**
     * Integer wrappers, so a target missing from the data stays null instead of zero.
     */
    class ConfigVo {
        public Integer continuousTarget;
        public Integer conductTarget;
        public Integer finishTarget;
    }

    /**
     * Splits achievements into two lists of the same Processing shape, one for those still in
     * progress and one for those finished.
     */
    class AchievementInfo {
        public List<Processing> processing;
        public List<Processing> finish;
    }
    /**
     * Its only constructor takes the icon, so there is no no-argument constructor and every
     * subclass must pass an icon through super.
     */
    class Processing {
        public Long id;
        public String classItem;
        public String highlight;
        public Integer classItemIndex;
        public String document;
        public int achievementType; //成就分类
        public String createTime;
        public String icon;
        public ConfigVo configVo;

        public Processing(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Adds no fields; it has exactly the Processing shape and exists as its own type.
     */
    class AchievementInfoDetails extends Processing {
        public AchievementInfoDetails(String icon) {
            super(icon);
        }
    }

    /**
     * 实体
     */
    interface Entity {
        /**
         * The pet as returned with its device state, position, zones and home networks; type is a
         * nullable Byte while sex is a primitive byte that falls back to 0.
         */
        class Pet {
            public long petId;
            public long userId;
            public String imei;
            public long deviceId;
            public List<Zone> zones;
            public String nickname;
            public String avatar;
            public Byte type;
            public String breed;        //品种
            public byte sex;
            public int year;            //年
            public int month;           //月
            public int goal;
            public String weight;
            public int totalSteps;
            public double longitude;
            public double latitude;
            public double altitude;     //海拔
            public long deviceTime;
            public int GPS;
            public double battery;
            public int switchStatus;
            public long switchTime;
            public int lightStatus;
            public long lightTime;
            public int soundStatus;      //声音状态
            public int powerSaveStatus;   //省电开关
            public int online;
            public String qrString;
            public long applyId;       //申请Id
            public List<Wifi> wifis;

            public int lightStars;
            public int device;
            public long duration;

            /**
             * Prints the fields up to applyId only; wifis, lightStars, device and duration are
             * left out of the output.
             */
            @Override
            public String toString() {
                return "Pet{" +
                        "petId=" + petId +
                        ", userId=" + userId +
                        ", imei='" + imei + '\'' +
                        ", deviceId=" + deviceId +
                        ", zones=" + zones +
                        ", nickname='" + nickname + '\'' +
                        ", avatar='" + avatar + '\'' +
                        ", type=" + type +
                        ", breed='" + breed + '\'' +
                        ", sex=" + sex +
                        ", year=" + year +
                        ", month=" + month +
                        ", goal=" + goal +
                        ", weight='" + weight + '\'' +
                        ", totalSteps=" + totalSteps +
                        ", longitude=" + longitude +
                        ", latitude=" + latitude +
                        ", altitude=" + altitude +
                        ", deviceTime=" + deviceTime +
                        ", GPS=" + GPS +
                        ", battery=" + battery +
                        ", switchStatus=" + switchStatus +
                        ", switchTime=" + switchTime +
                        ", lightStatus=" + lightStatus +
                        ", lightTime=" + lightTime +
                        ", soundStatus=" + soundStatus +
                        ", powerSaveStatus=" + powerSaveStatus +
                        ", online=" + online +
                        ", qrString=" + qrString +
                        ", applyId=" + applyId +
                        '}';
            }
        }

        /**
         * Long ids here may be null, unlike the primitive ids of Zone and Device.
         */
        class Wifi {
            public Long wifiId;
            public String ssid;
            public String mac;
            public Long petId;
            public double longitude;    //经度
            public double latitude;     //纬度
            public String location;
        }

        /**
         * The shape is kept as three strings for X, Y and R rather than numbers, so any caller
         * that needs coordinates must parse them itself.
         */
        class Zone {
            public long zoneId;
            public long petId;
            public String name;
            public byte geomType;   //几何类型(Byte)
            public String geomDetailX;
            public String geomDetailY;
            public String geomDetailR;
            public String url;
            public int iconFlag;         //图标标志
            public byte markType; //围栏类型
            public byte accessRestricted; //进入限制(Byte)
            public byte limitSpeed; //限制速度(Byte)
            public byte limitTime; //限制时长(Byte)
            public String detailAddress; //地址

            @Override
            public String toString() {
                return "Zone{" +
                        "zoneId=" + zoneId +
                        ", petId=" + petId +
                        ", name='" + name + '\'' +
                        ", geomType=" + geomType +
                        ", geomDetailX='" + geomDetailX + '\'' +
                        ", geomDetailY='" + geomDetailY + '\'' +
                        ", geomDetailR='" + geomDetailR + '\'' +
                        ", url='" + url + '\'' +
                        ", iconFlag=" + iconFlag +
                        ", markType=" + markType +
                        ", accessRestricted=" + accessRestricted +
                        ", limitSpeed=" + limitSpeed +
                        ", limitTime=" + limitTime +
                        ", detailAddress='" + detailAddress + '\'' +
                        '}';
            }
        }

        /**
         * status is a nullable Byte, so comparing it with a number unboxes it and throws if the
         * value is missing.
         */
        class Device {
            public long deviceId;
            public String imei;
            public Byte status;
            public long activeTime;         //激活时间
            public long expireTime;         //过期时间
            public long petId;
            public String petNickName;
            public String petAvatarUrl;
            public String mobile;           //手机号
        }

        /**
         * Prices and the expiry date are whole longs; no decimal places are carried in this class.
         */
        class Package {
            public long packageId;
            public String content;
            public long originPrice;    //原价
            public long salePrice;      //售价
            public long expireDate;     //到期时间
            public int year;
            public int month;
            public int day;
        }

        /**
         * Coordinates are Double wrappers that may be null, unlike the primitive doubles on Pet,
         * which fall back to 0.0.
         */
        class Location {
            public long locationId;
            public long deviceId;
            public String imei;
            public long petId;
            public Double latitude;
            public Double longitude;
            public Double altitude;         //海拔
            public Double speed;            //速度
            public int direction;           //方向
            public long deviceTime;
        }

        class Status {
            public int switchStatus;
            public long switchTime;
            public int lightStatus;
            public long lightTime;
            public int soundStatus;
        }

        /**
         * Pairs a count with the list itself; nothing here keeps count equal to the list size.
         */
        class VoiceTotal {
            public Integer count;
            public List<Voice> voiceList;
        }

        class Voice {
            public long voiceId;
            public long petId;
            public String url;
            public int totalLength;         //总时长
            public String name;

            /**
             * A plain flag on each voice entry that defaults to false.
             */
            public boolean on;
        }

        /**
         * Totals here are ints, while the indicator classes above hold the same kinds of measures
         * as BigDecimal.
         */
        class Activity {
            public long petId;
            public int totoalSteps;    //总步数
            public int totalDistance;  //总里程
            public int calories;       //消耗热量
            public int totoalSportTime;//总运动时间
            public int totoalRestTime; //总休息时间
            public List<Data> data;
        }

        class Data {
            public int steps;          //当日步数
            public String date;        //当前时间
        }

        /**
         * date is a long, unlike the string dates of Data and Records.
         */
        class TraceData {
            public long date;
            public Double longitude;
            public Double latitude;
            public Double altitude;         //海拔
        }

        class SystemMessageNotification {
            public String jump;
            public String copyrighting;
            public String link;
        }

        /**
         * Paging holder for notifications; inside Entity the name Records resolves to
         * Entity.Records, and countId and maxLimit are strings here but ints in FindPlan.
         */
        class SecondNotify {
            public List<Records> records;
            public int total;
            public int size;
            public int current;
            public List<String> orders;
            public boolean optimizeCountSql;
            public boolean hitCount;
            public String countId;
            public String maxLimit;
            public boolean searchCount;
            public int pages;

            @Override
            public String toString() {
                return "SecondNotify{" +
                        "records=" + records +
                        ", total=" + total +
                        ", size=" + size +
                        ", current=" + current +
                        ", orders=" + orders +
                        ", optimizeCountSql=" + optimizeCountSql +
                        ", hitCount=" + hitCount +
                        ", countId='" + countId + '\'' +
                        ", maxLimit='" + maxLimit + '\'' +
                        ", searchCount=" + searchCount +
                        ", pages=" + pages +
                        '}';
            }
        }

        /**
         * Carries the same fields as Entity.Records but without a toString.
         */
        class FirstNotify {
            public int type;    //消息类型
            public String date;
            public String content;
            public int notifyType;
            public long petId;
            public long notifyId;
            public boolean hasRead;

        }

        class Records {
            public int type;    //消息类型
            public String date;
            public String content;
            public int notifyType;
            public long petId;
            public long notifyId;
            public boolean hasRead;

            @Override
            public String toString() {
                return "Records{" +
                        "type=" + type +
                        ", date='" + date + '\'' +
                        ", content='" + content + '\'' +
                        ", notifyType=" + notifyType +
                        ", petId=" + petId +
                        ", notifyId=" + notifyId +
                        ", hasRead=" + hasRead +
                        '}';
            }
        }

        /**
         * The notification about a shared-pet request; its text depends on notifyType, which
         * setNotifyType stores.
         */
        class SharedPetContactApply implements NotifyMsg.Notify {
            public long petId;
            public String petName;

            public long id;


            public long applyUserId;
            public String applyNickName;


            public long contactUid;


            /**
             * Must be 11 to 14 before getText runs, because getText uses it as an index offset.
             */
            public byte notifyType;
            public String contactName;
            public Byte applyStatus;

            @Override
            public void setNotifyType(byte notifyType) {
                this.notifyType = notifyType;
            }

            @Override
            public String getText() {
                // The sentence of notifyType 11 to 14, as the message centre and MessageDetailFragment show it.
                String[] texts = {"您的好友“%s”正在申请共享宠物“%s”请您确认", "您的好友“%s”申请共享宠物“%s”现已申请同意",
                        "您的好友“%s”申请共享宠物“%s”现已申请拒绝", "您的好友“%s”已删除共享宠物“%s”请您知悉."};
                // notifyType minus 11 picks the sentence: 12 gives index 1, the approved sentence,
                // filled with the applicant's nickname first and the pet name second; any value
                // outside 11 to 14 throws ArrayIndexOutOfBoundsException.
                return String.format(texts[notifyType - 11], applyNickName, petName);
            }
        }

        /**
         * Order notification; setNotifyType ignores its argument, so the text depends only on the
         * order fields.
         */
        class SubscribeInform implements NotifyMsg.Notify{
            public String petName;
            public Long petId;
            public Long packetId;
            public Long userId;
            public Long orderId;
            public Long price;
            public Byte status;
            public Long deviceId;
            public String imei;
            public String content;
            public long date;

            @Override
            public void setNotifyType(byte notifyType) {

            }

            @Override
            public String getText() {
                // status 1, 2 or 3 maps to a payment state; any other value leaves the state
                // empty, and a null status throws a NullPointerException when the Byte is unboxed
                // for the comparison.
                String orderStatus = "";
                if (status == 1) {
                    orderStatus = "支付中";
                } else if (status == 2) {
                    orderStatus = "支付成功";
                } else if (status == 3) {
                    orderStatus = "支付失败";
                }
                // price is a Long joined by string concatenation, so a null price shows as "null";
                // the date is formatted through CommonUtil.formatDate.
                return "您的宠物“" + petName + "”" + "绑定的设备阅" + "套餐“" + content + "”,支付价格" + "“" + price + "”," + "订单" + "“" + orderStatus + "”, “"+ CommonUtil.formatDate(date) +"”";
            }
        }

        /**
         * Plan-completion notice; its text uses only the plan fields and setNotifyType does
         * nothing.
         */
        class FinishAchievement implements NotifyMsg.Notify  {

            public long petId;

            public String petName;

            public long planId;

            public String planCompletionTime;

            public String classification;

            public String planMatters;

            @Override
            public void setNotifyType(byte notifyType) {

            }

            @Override
            public String getText() {
                return "您设定的计划“" + classification + "”-“" + planMatters+"”原定完成于“" + planCompletionTime+"”,现已完成!";
            }
        }

        /**
         * Medal notice built from the pet name and itemIndexName; setNotifyType does nothing, so
         * every instance reads the same way.
         */
        class AchievementMedal implements NotifyMsg.Notify {

            public long petId;

            public String petName;

            public int finishAchievementId;

            public String itemIndexName;

            @Override
            public void setNotifyType(byte notifyType) {

            }

            @Override
            public String getText() {
                return "您的宠物“" + petName+"”解锁成就["+itemIndexName + "],奖励一枚勋章!";
            }
        }

        /**
         * Unlike its neighbours it does not implement NotifyMsg.Notify, so it has no getText and
         * no setter.
         */
        class SafetyAlarmNotification {
            public String petName;
            public long petId;
            public byte notifyType;
            public String distance;
            public String wifiName;
        }

        /**
         * Zone or home-network alert whose sentence depends on notifyType, set through
         * setNotifyType or directly.
         */
        class PetInZoneAlertNotify implements NotifyMsg.Notify {
            public String petName;
            public Long petId;
            public Long zoneId;
            public String zoneName;
            public String wifiName;
            public byte notifyType;

            @Override
            public void setNotifyType(byte notifyType) {
                this.notifyType = notifyType;
            }

            @Override
            public String getText() {
                // 31 gives the left-zone sentence and 33 the left-network sentence using wifiName;
                // any other value, including the default 0, gives the returned-to-zone sentence.
                if (notifyType == 31) {
                    return "您的宠物“" + petName + "”离开了安全区域“" + zoneName+"”点击查看轨迹。";
                } else if (notifyType == 33) {
                    return "您的宠物“" + petName + "”离开了“" + wifiName + "”请留意查看。";
                } else {
                    return "您的宠物“" + petName + "”返回了安全区域 “" + zoneName+"”点击查看轨迹。";
                }
            }
        }



        /**
         * Low-battery notice; setNotifyType stores the type, but getText never reads it.
         */
        class BatteryAlertNotify implements NotifyMsg.Notify {
            public String petName;
            public Long petId;
            public Double battery;
            public String imei;
            public byte notifyType;

            @Override
            public void setNotifyType(byte notifyType) {
                this.notifyType = notifyType;
            }

            /**
             * battery is a Double, so 20 prints as "20.0%" and a null battery as "null%".
             */
            @Override
            public String getText() {
                return "您的宠物“" + petName + "”绑定的设备当前电量为“" + battery + "%”。请及时充电。";
            }
        }

        /**
         * Exercise notice; the constructor gives duration a zero default so getText can compare it
         * without a null check.
         */
        class StepSatisfiedNotify implements NotifyMsg.Notify{
            public String petName;
            public Long petId;
            public Integer steps;
            public BigDecimal duration;
            public byte notifyType;

            @Override
            public void setNotifyType(byte notifyType) {
                this.notifyType = notifyType;
            }

            public StepSatisfiedNotify() {
                this.duration = BigDecimal.ZERO;
            }

            /**
             * Worked values: 90 gives "90" minutes; 150 gives 2.5 hours; 125 gives 2.08, rounded
             * to 2.1; 180 gives 3.0, stripped to "3"; 1800 gives 30.0, which stripping turns into
             * 3E+1 and toPlainString prints as "30".
             */
            @Override
            public String getText() {
                // From 120 minutes up in hours, with one decimal (exact halves to the even digit), without trailing zeros.
                String time = duration.compareTo(new BigDecimal("120")) < 0 ? duration + "”分钟/日"
                        : duration.divide(new BigDecimal("60"), 1, BigDecimal.ROUND_HALF_EVEN).stripTrailingZeros().toPlainString() + "”小时/日";
                // Type 42 picks the twice-the-goal sentence; any other value picks the plain
                // exercise sentence.
                return "您的宠物“" + petName + (notifyType == 42 ? "”今日已两倍完成任务“" : "”今日已运动“") + time;
            }
        }



        /**
         * Applicant or contact details; gender is a nullable Byte and date is a timestamp held as
         * a long.
         */
        class User {
            public long applyId;
            public long userId;
            public String nickName;     //昵称
            public String mobile;       //手机号
            public Byte gender;         //性别
            public long date;           //申请时间戳
            public String avatarUrl;    //头像地址
            public String langCode;     //语言代码
        }

        /**
         * A plain notification record inside Entity; the notify classes above name the
         * NotifyMsg.Notify interface in full because this class takes the bare name Notify here.
         */
        class Notify {
            public long notifyId;
            public long petId;          //宠物Id
            public long date;
            public String content;
            public byte notifyType;
        }

        /**
         * Order status is a primitive byte here, while SubscribeInform keeps it as a nullable
         * Byte.
         */
        class Order {
            public String imei;
            public long orderId;
            public long date;
            public long packetId; //套餐id
            public long price; //套餐价格
            public long userId;
            public long deviceId; //设备Id
            public byte status; //订单状态
            public String content;
        }

        class WechatPrePay {
            public long orderId;
            public String appId;
            public String nonceStr;
            public String paySign;
            public String prePayId;
            public String timestamp;
            /**
             * The field cannot be named package, because that is a reserved word in Java.
             */
            public String aPackage;
            public String partnerId;
            public String signType;
        }

    }

    /**
     * Implementing NetworkResponse gives this class the interface's protocolVersion constant,
     * which is implicitly public, static and final.
     */
    class LoginUser implements NetworkResponse {
        public long userId;
        public boolean passwordSet; // 是否设置过密码
        public String langCode;     // 语言代码
        public String nickName;
        public String avatarUrl;    // 头像
        public byte gender;
        public String mobile;
        public String postCode;     // 邮政编码
        public String address;      // 地址
        /**
         * Held as a plain string beside the profile fields.
         */
        public String token;
    }

    /**
     * Counters and text for the user's own page, all primitives that default to zero or null.
     */
    class EnterMinePage implements NetworkResponse {
        public String famousEditContent;
        public int famousEditNotifyCount;
        public int mineApplyPass;
        public int mineApplyFail;
        public int othersApplyCount;
    }

    /**
     * Contact details of an application; applyTime and passExpireTime are longs with no unit set
     * in this class.
     */
    class FamousContactInfo implements NetworkResponse {

        public String mobiles;      // 联系人手机
        public String linkUserName; //联系人姓名
        public String emails;       // 邮箱地址
        public String wechatNo;     // 微信号码
        public String weiboNo;      // 微博号码
        public String address;      // 地址
        public long applyTime;      // 申请时间
        public long passExpireTime;  //通过到期时间
        public long applyId;            //申请Id
    }


    /**
     * 公用数据列表响应对象
     */
    class CommonDataListResp<T> implements NetworkResponse {

        /**
         * 数据列表
         */
        public List<T> list;

        /**
         * Leaves list null, so a reader must check it before iterating.
         */
        public CommonDataListResp() {
        }

        /**
         * Stores the given list reference as it is, so changes made through the caller's list show
         * up here too.
         */
        public CommonDataListResp(List<T> list) {
            this.list = list;
        }
    }

    //添加宠物请求入参
    class AddPetReq {
        public String imei;
        public long deviceId;
        public long userId;
        public String nickname;
        public String avatar;
        public byte type;       //类型(Byte)
        public byte sex;        //性别(Byte)
        public int year;        //年
        public int month;       //月
        public int goal;        //目标
        public String breed;    //品种
        public String weight;   //体重
        public int wifiId;      //wifiId
        public long zoneId;     //zoneId
        /**
         * Kept beside the single wifiId and the JSON-encoded wifi string; this class does nothing
         * to keep the three consistent.
         */
        public String wifiListId;
        /** The chosen home networks as a JSON list of name and mac, as the pet's "wifi" field takes them. */
        public String wifi;
        /**
         * Carried with the add fields, so the same request shape can also name an existing pet.
         */
        public long petId;
        public long duration;

    }


    /**
     * Plan request; reminderTime and repetitionPeriod are plain ints with no unit given in this
     * class.
     */
    class AddPlanReq {
        public long id;
        public String planMatters ;     //    计划事项
        public String classification ;     //    计划分类
        public String planCompletionTime ;     //    计划完成时间
        public int reminderTime ;     //    提醒时间
        public int repetitionPeriod ;     //     重复提醒时间
        public long petId;     //     宠物id
        public String remark ;     //     备注
        public String content ;     //备注内容
        public String lastUpdateTime;

        /**
         * Reads createBy and petName even though they are declared further down; field order does
         * not limit access from a method.
         */
        @Override
        public String toString() {
            return "AddPlanReq{" +
                    "planMatters='" + planMatters + '\'' +
                    ", classification='" + classification + '\'' +
                    ", planCompletionTime='" + planCompletionTime + '\'' +
                    ", reminderTime=" + reminderTime +
                    ", repetitionPeriod=" + repetitionPeriod +
                    ", petId=" + petId +
                    ", remark='" + remark + '\'' +
                    ", content='" + content + '\'' +
                    ", id=" + id +
                    ", lastUpdateTime='" + lastUpdateTime + '\'' +
                    ", createBy=" + createBy +
                    ", petName='" + petName + '\'' +
                    '}';
        }

        /**
         * Declared after toString but still part of every instance and of its printed form.
         */
        public long createBy;     //创建人
        public String petName;    //宠物名字

    }


}
