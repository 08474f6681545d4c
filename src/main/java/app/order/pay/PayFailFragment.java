/*
 * Reuses the pay-success screen layout to show a failed payment. initView swaps in the failure
 * logo, strikes through the flag and amount texts, fills the amount from the money argument and
 * relabels the confirm button. Pressing that button posts on the payAgain bus key, which
 * PayOrderFragment observes to start payment again, and then pops this screen. Views are looked up
 * through a per-fragment id cache that is emptied when the view is destroyed.
 */
package app.order.pay;

import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.uupet.R;

import app.base.ui.FragmentExtKt;
import kotlin.Unit;

import java.util.HashMap;

/**
 * 支付失败
 */
public final class PayFailFragment extends PaySuccessFragment {
    /**
     * This is separate from the parent's cache; the overrides below read and clear only this one.
     */
    public HashMap viewCache;

    @Override
    public void initView() {
        this.initTitle("\u652f\u4ed8\u5931\u8d25", true);
        ((ImageView) this.findCachedView(R.id.image)).setImageResource(com.uupet.R.drawable.ic_pay_fail_logo);
        TextView textView = (TextView) this.findCachedView(R.id.text_flag);
        // Strike-through is added to the paint flags set earlier.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        TextView textView2 = (TextView) this.findCachedView(R.id.text_money);
        textView2.setPaintFlags(textView2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        textView2.setText(FragmentExtKt.getStringArgument(this, "money", ""));
        TextView textView3 = (TextView) this.findCachedView(R.id.text);
        textView3.setText("\u652f\u4ed8\u5931\u8d25");
        Button button = (Button) this.findCachedView(R.id.btn_confirm);
        button.setText("\u91cd\u65b0\u652f\u4ed8");
        Button button2 = (Button) this.findCachedView(R.id.btn_confirm);
        FragmentExtKt.setDebouncedClickListener(button2, it -> {
            // 通知订单页重新发起支付
            LiveEventBus.get("payAgain").post("pay");
            PayFailFragment.this.popBack();
            return Unit.INSTANCE;
        });
    }

    @Override
    public View findCachedView(int i2) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        // Before the view is created, or after it is gone, there is no root, so null is returned
        // and nothing is cached.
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
        // Clearing drops references into the destroyed hierarchy, so a recreated view is looked up
        // afresh.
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
