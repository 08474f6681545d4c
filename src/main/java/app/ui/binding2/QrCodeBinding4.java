/*
 * Abstract data-binding base for a QR code layout showing an image, money, nickname and phone;
 * forwards component, root and field count to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class QrCodeBinding4 extends ViewDataBinding {
    public QrCodeBinding4(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView imgQr, android.widget.TextView textMoney, android.widget.TextView textNickname, android.widget.TextView textPhone) {
        super(bindingComponent, root, localFieldCount);
    }

}
