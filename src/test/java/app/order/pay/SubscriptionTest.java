package app.order.pay;

import static app.family.removal.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.uupet.R;
import com.yy.eco.model.http.bean.NetworkResponse;
import com.yy.eco.ui.subscribe.SubscriptionListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.base.ui.BaseActivity;
import app.base.ui.BaseApplication;
import app.pet.api.PetApi;

/** Subscriptions: the collar's plans and the order, which stays unpaid unless the test pays it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SubscriptionTest {

    /**
     * Two plans go into the shared backend before any test, so that each new collar has plans to
     * list.
     */
    @BeforeClass
    public static void backendFirst() throws Exception {
        backend().load("package 3000 1990 0 1 0 一个月定位服务");
        backend().load("package 700 500 0 0 7 七天定位服务");
    }

    @Test
    public void subscribingShowsTheCollarsPlansAndStopsAtWeChatWithNoOrder() throws Exception {
        login("Gus");
        // The collar number takes nanoTime digits, so repeated runs against the shared backend
        // don't reuse a collar.
        NetworkResponse.Entity.Pet pet = addPet("Gigi", "86" + System.nanoTime() % 10_000_000_000_000L);
        BaseActivity activity = open(MySubscriptionFragment.class, null);
        RecyclerView devices = activity.findViewById(R.id.recycler_view);
        waitUntil(() -> devices.getChildCount() == 1);
        // The one row is the newly added collar, which has no plan yet.
        assertNotNull(text(devices, "未激活"));

        tap(devices, "订阅");
        assertTrue(current(activity) instanceof SubscriptionListFragment);
        RecyclerView plans = current(activity).requireView().findViewById(R.id.recycler_view);
        // The plan list loads asynchronously, so the test waits for a plan's text before tapping
        // subscribe.
        waitUntil(() -> text(plans, "按照7天收费") != null);
        tap(activity.getWindow().getDecorView(), "立即订阅");
        assertTrue(current(activity) instanceof PayOrderFragment);

        tap(activity.getWindow().getDecorView(), "确认支付");
        // The first tap, with the terms box unchecked, only raises this toast and stays on the
        // page.
        assertEquals("请先同意服务条款", ShadowToast.getTextOfLatestToast());
        ((CheckBox) current(activity).requireView().findViewById(R.id.checkbox)).setChecked(true);
        Thread.sleep(600);
        tap(activity.getWindow().getDecorView(), "确认支付");
        // Under Robolectric no WeChat client is installed, so payment ends at this toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payResultCountsOnlyWhenTheServerHasTheOrderPaid() throws Exception {
        login("Hal");
        NetworkResponse.Entity.Pet pet = addPet("Hoho", "87" + System.nanoTime() % 10_000_000_000_000L);
        BaseActivity activity = open(MySubscriptionFragment.class, null);
        waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildCount() == 1);
        // The plan and the prepay order come from the API directly, so the order exists on the
        // backend but is unpaid.
        long packageId = ok(PetApi.getDevicePackages(pet.deviceId, 1, 100).blockingFirst()).get(0).packageId;
        long orderId = ok(PetApi.createWechatPrePay(packageId, pet.deviceId).blockingFirst()).orderId;

        PayResp wechatSaysPaid = new PayResp();
        wechatSaysPaid.errCode = BaseResp.ErrCode.ERR_OK;
        wechatSaysPaid.extData = "" + orderId;
        LiveEventBus.get("WXPayResp").post(wechatSaysPaid);
        // WeChat reports success, but the backend still has the order unpaid, so the fail screen
        // is shown.
        waitUntil(() -> current(activity) instanceof PayFailFragment);
        Fragment unpaid = current(activity);

        // Once the order is paid on the backend, a cancelled result still brings a fresh fail
        // screen.
        backend().markPaid(orderId);
        PayResp wechatSaysCancelled = new PayResp();
        wechatSaysCancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        wechatSaysCancelled.extData = "" + orderId;
        LiveEventBus.get("WXPayResp").post(wechatSaysCancelled);
        // The check against the earlier fragment makes sure a new fail screen opened, not the old
        // one still showing.
        waitUntil(() -> current(activity) != unpaid && current(activity) instanceof PayFailFragment);
        assertEquals("19.90", ((TextView) current(activity).requireView().findViewById(R.id.text_money)).getText().toString());
        LiveEventBus.get("WXPayResp").post(wechatSaysPaid);
        // With the order paid on the backend, the success result now reaches the success screen.
        waitUntil(() -> current(activity) instanceof PaySuccessFragment);
    }
}
