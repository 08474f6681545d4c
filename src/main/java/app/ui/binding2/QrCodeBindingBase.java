/*
 * Abstract binding base for the QR layout that keeps only the LinearLayout container; the image
 * and text views it receives are not stored.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class QrCodeBindingBase extends ViewDataBinding {

    /**
     * localFieldCount goes to ViewDataBinding, which sizes its observer slots by it; the subclass
     * passes 0.
     */
    public QrCodeBindingBase(Object bindingComponent, View root, int localFieldCount
         , android.widget.ImageView imgQr, android.widget.LinearLayout layoutQr
         , android.widget.TextView textMoney, android.widget.TextView textNickname
         , android.widget.TextView textSave, android.widget.TextView textSetMoney
    ) {
        super(bindingComponent, root, localFieldCount);
        this.layoutQr = layoutQr;
    }

    public final android.widget.LinearLayout layoutQr;
}
