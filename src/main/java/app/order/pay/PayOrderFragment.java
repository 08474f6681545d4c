/*
 * Shows an order for a service package and pays for it through the WeChat SDK. initView reads the
 * imei, deviceId and JSON package arguments, fills in the price, expiry date and device id, and
 * wires up the terms link and the pay button. requestWechatPay then asks the server for a prepay
 * order and hands the returned fields to the WeChat app. The same payment path runs again when
 * PayFailFragment posts on the payAgain bus key.
 */
package app.order.pay;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uupet.wxapi.WXEntryActivity;
import com.yy.comm.ui.WebViewActivity;
import com.uupet.R;
import com.yy.eco.model.http.bean.BaseBean;
import com.yy.eco.model.http.bean.NetworkResponse;

import app.base.ui.BaseLayoutFragment;
import app.base.ui.FragmentExtKt;
import app.util2.AmountFormatter;
import app.util2.LambdaObserver;
import app.util2.ToastUtil;
import app.pet.api.PetApi;
import app.dialog.picker.AppLinks;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import kotlin.Unit;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * 微信创建订单 支付
 */
public final class PayOrderFragment extends BaseLayoutFragment {
    public HashMap viewCache;
    /**
     * Defaults to 0 when the deviceId argument is missing, and is sent to createWechatPrePay
     * together with the package id.
     */
    public long deviceId;

    public String imei;
    /**
     * Set in initView from the data argument; requestWechatPay reads packageId from it, so it must
     * run after initView.
     */
    public NetworkResponse.Entity.Package packageData;

    public PayOrderFragment() {
        super(com.uupet.R.layout.fragment_order_pay);
        this.imei = "";
    }

    @Override
    public void initView() {
        this.initTitle("支付订单", true);
        this.imei = FragmentExtKt.getStringArgument(this, "imei", "");
        this.deviceId = FragmentExtKt.getLongArgumentWithDefault(this, "deviceId", 0L);

        // The package arrives as a JSON string argument and is parsed back into a
        // NetworkResponse.Entity.Package here.
        NetworkResponse.Entity.Package aPackage = JSON.parseObject(FragmentExtKt.getStringArgument(this, "data", ""), NetworkResponse.Entity.Package.class);
        this.packageData = aPackage;
        TextView textView = (TextView) this.findCachedView(R.id.text_money);
        textView.setText(AmountFormatter.format(packageData.salePrice));
        TextView textView2 = (TextView) this.findCachedView(R.id.text_time);
        SimpleDateFormat cancelActionDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        // expireDate is boxed as a Long, which SimpleDateFormat reads as epoch milliseconds, and
        // is shown as year/month/day in the device locale.
        textView2.setText(cancelActionDateFormat.format(Long.valueOf(packageData.expireDate)));
        TextView textView3 = (TextView) this.findCachedView(R.id.text_id);
        textView3.setText(this.imei);
        TextView textView4 = (TextView) this.findCachedView(R.id.tv_service);
        FragmentExtKt.setDebouncedClickListener(textView4, it -> {
            WebViewActivity.start(PayOrderFragment.this.getContext(), AppLinks.protocolUrl);
            return Unit.INSTANCE;
        });
        Button button = (Button) this.findCachedView(R.id.btn_pay);
        FragmentExtKt.setDebouncedClickListener(button, it -> {
            CheckBox checkBox = (CheckBox) PayOrderFragment.this.findCachedView(R.id.checkbox);
            // Payment is refused with a toast until the terms checkbox is ticked; the payAgain
            // retry path calls requestWechatPay directly without this check.
            if (!checkBox.isChecked()) {
                ToastUtil.showCentered("请先同意服务条款");
                return Unit.INSTANCE;
            }
            PayOrderFragment.this.requestWechatPay();
            return Unit.INSTANCE;
        });
        // Observing with the view lifecycle owner removes this retry observer when the view is
        // destroyed.
        LiveEventBus.get("payAgain").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public final void onChanged(Object t) {
                PayOrderFragment.this.requestWechatPay();
            }
        });
    }

    public final void requestWechatPay() {
        Context context = getContext();
        WXEntryActivity.Companion wxConfig = WXEntryActivity.Companion;
        // The API is created and registered with the app id from WXEntryActivity before the
        // install check, which needs a client instance.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, wxConfig.getAppId());
        wxApi.registerApp(wxConfig.getAppId());
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showCentered("您还未安装微信客户端");
            return;
        }
        // Loading is shown only after the install check passes, and both branches of the response
        // handler hide it.
        this.showLoading("");
        PetApi.createWechatPrePay(packageData.packageId, deviceId).observeOn(AndroidSchedulers.mainThread()).subscribe(new LambdaObserver(new Consumer<BaseBean<NetworkResponse.Entity.WechatPrePay>>() {
            @Override
            public void accept(BaseBean<NetworkResponse.Entity.WechatPrePay> baseBean) {
                // Code 0 means the server created the prepay order; any other code shows the
                // server's message in a toast.
                if (baseBean.code == 0) {
                    PayOrderFragment.this.hideLoading();
                    try {
                        PayReq req = new PayReq();
                        req.appId = baseBean.data.appId;
                        req.partnerId = baseBean.data.partnerId;
                        req.prepayId = baseBean.data.prePayId;
                        req.nonceStr = baseBean.data.nonceStr;
                        req.timeStamp = baseBean.data.timestamp;
                        req.packageValue = baseBean.data.aPackage;
                        req.sign = baseBean.data.paySign;
                        req.signType = baseBean.data.signType;
                        // extData carries the order id, converted to text by string concatenation.
                        req.extData = "" + ((NetworkResponse.Entity.WechatPrePay) baseBean.data).orderId;
                        // A false result from sendReq and any exception while building or sending
                        // the request both show the same failure message; a successful send
                        // reports nothing here.
                        boolean result = wxApi.sendReq(req);
                        if (!result) {
                            PayOrderFragment.this.showMessage("启用微信支付失败");

                        }
                    } catch (Exception e) {
                        PayOrderFragment.this.showMessage("启用微信支付失败");

                    }
                } else {
                    PayOrderFragment.this.hideLoading();
                    ToastUtil.showCentered(baseBean.message);
                }
            }
        }));
    }

    /**
     * Looks up views by id through a lazily created map, so repeated calls skip findViewById;
     * returns null while the fragment has no view.
     */
    public View findCachedView(int i2) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i2);
        this.viewCache.put(Integer.valueOf(i2), findViewById);
        return findViewById;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache once the view is destroyed stops stale views from being returned
        // after the view is recreated.
        onViewDestroyed();
    }

    @Override
    public void onViewDestroyed() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
