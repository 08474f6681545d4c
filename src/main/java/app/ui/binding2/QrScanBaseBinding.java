/*
 * Abstract data binding base for the QR scan layout. The constructor forwards only the component,
 * the root and the local field count, and keeps none of the viewfinder, surface or tip views it
 * receives.
 */
package app.ui.binding2;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.yy.comm.zxing.view.ViewfinderView;

public abstract class QrScanBaseBinding extends ViewDataBinding {
    public QrScanBaseBinding(Object bindingComponent, View root, int localFieldCount, ViewfinderView qrcodeViewfinder, SurfaceView surfaceContainer, TextView tvNotNetworkTip){
        super(bindingComponent, root, localFieldCount);
    }
}
