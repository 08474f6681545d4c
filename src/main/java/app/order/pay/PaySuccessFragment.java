/*
 * Shows the paid amount from the money argument and a confirm button that clears the navigation
 * back stack when a controller is available. The class is open to subclassing: PayFailFragment
 * extends it, reusing its layout and replacing initView and the view cache methods.
 */
package app.order.pay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yy.comm.base.nav.NavActController;
import com.uupet.R;

import app.base.ui.BaseLayoutFragment;
import app.base.ui.FragmentExtKt;
import kotlin.Unit;

import java.util.HashMap;

/**
 * 支付成功
 */
public class PaySuccessFragment extends BaseLayoutFragment {
    public HashMap viewCache;

    public PaySuccessFragment() {
        super(com.uupet.R.layout.fragment_order_pay_success);
    }

    @Override
    public void initView() {
        initTitle("支付成功", true);
        ((TextView) findCachedView(R.id.text_money)).setText(FragmentExtKt.getStringArgument(this, "money", ""));
        Button button = (Button) findCachedView(R.id.btn_confirm);
        FragmentExtKt.setDebouncedClickListener(button, it -> {
            // Without a controller the click does nothing.
            NavActController controller = FragmentExtKt.getNavController(PaySuccessFragment.this);
            if (controller != null) {
                controller.clearBackStack();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Caches each view by id after the first findViewById; returns null without caching when
     * getView is null.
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
        // Clearing after super.onDestroyView keeps no views from the old hierarchy for the next
        // view creation.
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
