/*
 * Polls for notifications and routes them. startPolling runs an io-scheduler timer whose ticks go
 * to PollTrigger, which fetches notifies passing the id stored by saveLastNotifyId;
 * NotifyListConsumer saves a new id and calls dispatchNotifies. Dispatch stores every type outside
 * ignoredTypes in the database, and turns the ignored types into either an opened
 * PetApplyShareFragment or a NotifyEvent on LiveEventBus. The static pollSubscription is the
 * shared state; startPolling disposes the old one before creating another.
 */
package app.message.detail;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.base.CommonActivity;
import com.yy.eco.model.http.bean.NetworkResponse;
import com.yy.eco.ui.message.bean.NotifyMsg;

import app.base.ui.BaseApplication;
import app.util2.LambdaObserver;
import app.util2.Logger;
import app.util2.PrefUtils;
import app.db.message.NotifyMessageCenter;
import app.pet.event.NotifyEvent;
import app.family.removal.PetApplyShareFragment;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class NotifyHelper {
    public static final NotifyHelper INSTANCE = new NotifyHelper();
    /**
     * 需要单独处理、不存入db的通知类型
     */
    public static final List<Integer> ignoredTypes = Arrays.asList(11, 12, 13, 14, 31, 32, 33, 71);
    /**
     * Holds the current timer subscription so stopPolling can dispose it; the reference stays set
     * after disposal.
     */
    public static LambdaObserver<Long> pollSubscription;

    private NotifyHelper() {
    }

    public final void startPolling() {
        // Stopping first keeps at most one timer running when startPolling is called again.
        INSTANCE.stopPolling();

        pollSubscription = new LambdaObserver<Long>(PollTrigger.INSTANCE, NotifyErrorLogger.INSTANCE);
        // First tick after 3 seconds, then one every 5 seconds, emitted on the io scheduler.
        Observable
                .interval(3, 5, TimeUnit.SECONDS, Schedulers.io()) // 间隔5s轮询一次
                .subscribe(pollSubscription);
    }

    public final void stopPolling() {
        if (pollSubscription != null && !pollSubscription.isDisposed())
            pollSubscription.dispose();
    }
    //服务器下发的最新一条消息id
    public final long getLastNotifyId() {
        // Returns 0 until an id has been saved.
        return PrefUtils.getLong(BaseApplication.getAppContext(), "MAX_NOTIFY_ID", 0L);
    }

    public final void saveLastNotifyId(long id) {
        PrefUtils.putLong(BaseApplication.getAppContext(), "MAX_NOTIFY_ID", id);
    }

    public final void dispatchNotifies(List<? extends NetworkResponse.Entity.Notify> notifies) {
        Intrinsics.checkNotNullParameter(notifies, "notifies");

        // 处理收到的消息
        for (NetworkResponse.Entity.Notify it : notifies) {
            Logger.debug("NotifyHelper", JSON.toJSONString(it));//打印收到的消息
            //收到的通知不在这数组内，直接存储至数据库
            if (!ignoredTypes.contains((int) it.notifyType)) {
                NotifyMessageCenter.getInstance().insert(NotifyMsg.convert(it));
            }

            // Types with no case here end after the database insert.
            switch (it.notifyType) {
                case 11:
                case 12:
                case 13:
                case 14: {
                    //分享宠物相关，申请状态为1时打开PetApplyShareFragment页面
                    NetworkResponse.Entity.SharedPetContactApply notify = JSON.parseObject(it.content, NetworkResponse.Entity.SharedPetContactApply.class);
                    // Example: a type 12 notify whose content has applyStatus 1 opens
                    // PetApplyShareFragment with the parsed object re-serialized under "data", and
                    // no event is posted; any other status posts a NotifyEvent instead.
                    if (notify.applyStatus.byteValue() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("data", JSON.toJSONString(notify));
                        CommonActivity.startFragmentActivity(BaseApplication.getAppContext(), PetApplyShareFragment.class, bundle);
                        continue;
                    }
                    //其他状态通过LiveEventBus发送事件
                    LiveEventBus.get(NotifyEvent.class).post(NotifyEvent.create(it, notify));
                    continue;
                }
                case 31:
                case 32:
                case 33:{
                    //安全模式报警通知
                    NetworkResponse.Entity.SafetyAlarmNotification notify = JSON.parseObject(it.content, NetworkResponse.Entity.SafetyAlarmNotification.class);
                    //安全相关通知，通过LiveEventBus发送事件
                    LiveEventBus.get(NotifyEvent.class).post(NotifyEvent.create(it, notify));
                    continue;

                }
                case 71: {
                    //成就消息
                    NetworkResponse.Entity.AchievementMedal notify = JSON.parseObject(it.content, NetworkResponse.Entity.AchievementMedal.class);
                    //通过LiveEventBus发送事件
                    LiveEventBus.get(NotifyEvent.class).post(NotifyEvent.create(it, notify));
                    continue;
                }
            }
        }
    }
}
