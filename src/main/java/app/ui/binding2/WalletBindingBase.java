/*
 * Abstract base for the wallet binding. Its constructor takes an ImageView, a FrameLayout, a
 * LinearLayout and four TextViews, but forwards only the component, the root and the
 * observed-field count to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class WalletBindingBase extends ViewDataBinding {

    public WalletBindingBase(Object component, View root, int localFieldCount, ImageView imageSee, FrameLayout layoutCash, LinearLayout layoutMoney, TextView textCash, TextView textOkpay, TextView textRecharge, TextView textWithdraw) {
        super(component, root, localFieldCount);
    }
}
