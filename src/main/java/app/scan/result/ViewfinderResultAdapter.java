/*
 * Forwards each candidate point that the ZXing decoder reports during a scan to the viewfinder
 * view, which is passed in once and kept for the adapter's whole life.
 */
package app.scan.result;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.yy.comm.zxing.view.ViewfinderView;

/**
 * 摄像头扫描结果监听，通知 ViewfinderView 绘制扫描的点
 * @see com.yy.comm.zxing.view.ViewfinderView
 */
public class ViewfinderResultAdapter implements ResultPointCallback {

    public final ViewfinderView viewfinderView;

    public ViewfinderResultAdapter(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinderView.addPossibleResultPoint(point);
    }

}
