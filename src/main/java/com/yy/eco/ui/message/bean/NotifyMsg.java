/*
 * Models one notification record. Its content string holds JSON whose shape depends on notifyType.
 * getNotify parses that JSON lazily into a matching Notify entity, caches it and copies notifyType
 * onto it. convert builds a record from a network Notify entity. The remaining members are plain
 * accessors.
 */
package com.yy.eco.ui.message.bean;

import com.alibaba.fastjson.JSON;
import com.yy.eco.model.http.bean.NetworkResponse;

public class NotifyMsg {
    /**
     * A boxed Long, so it stays null until setId is called, unlike the primitive fields, which
     * default to 0.
     */
    private Long id;

    public long petId;
    public long notifyId;
    public long deviceId;

    /**
     * A byte, which is wide enough for every type code handled in parseNotify, since the largest
     * is 81.
     */
    public byte notifyType;
    public String content;
    public long date;

    public String deviceName;
    public String petName;

    public int readState;
    public Notify notify;

    public interface Notify {
        String getText();

        void setNotifyType(byte i);
    }

    /**
     * When parseNotify returns null, for example for notifyType 61, nothing is cached. Every later
     * call then parses again and returns null again.
     */
    public Notify getNotify() {
        if (notify == null) {
            notify = parseNotify();
            if (notify != null) {
                notify.setNotifyType(notifyType);
            }
        }
        return notify;
    }

    /**
     * Maps each type code to the entity class used to parse content. For example, codes 11 to 14
     * all parse to SharedPetContactApply, and 71 parses to AchievementMedal. Any code not listed
     * returns null. The result is not cached here; getNotify does that.
     */
    public Notify parseNotify() {
        switch (notifyType) {
            case 11:
            case 12:
            case 13:
            case 14:
                return JSON.parseObject(content, NetworkResponse.Entity.SharedPetContactApply.class);
            case 41:
            case 42:
                return JSON.parseObject(content, NetworkResponse.Entity.StepSatisfiedNotify.class);
            case 51:
                return JSON.parseObject(content, NetworkResponse.Entity.BatteryAlertNotify.class);
            case 31:
            case 32:
            case 33:
                return JSON.parseObject(content, NetworkResponse.Entity.PetInZoneAlertNotify.class);
            case 21:
                return JSON.parseObject(content, NetworkResponse.Entity.SubscribeInform.class);
            case 71:
                return JSON.parseObject(content, NetworkResponse.Entity.AchievementMedal.class);
            case 81:
                return JSON.parseObject(content, NetworkResponse.Entity.FinishAchievement.class);
            default:
                return null;
        }
    }

    /**
     * Copies only the id, type, content and date. petId, deviceId, deviceName, petName and id keep
     * their defaults, and readState is fixed at 2. notify is left null, so the content is parsed
     * on the first call to getNotify.
     */
    public static NotifyMsg convert(NetworkResponse.Entity.Notify notify) {
        NotifyMsg msg = new NotifyMsg();
        msg.notifyId = notify.notifyId;
        msg.notifyType = notify.notifyType;
        msg.content = notify.content;
        msg.date = notify.date;
        msg.readState = 2;
        return msg;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getPetId() {
        return petId;
    }

    public void setPetId(long petId) {
        this.petId = petId;
    }

    public long getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(long notifyId) {
        this.notifyId = notifyId;
    }

    public byte getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(byte notifyType) {
        this.notifyType = notifyType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }
}
