/*
 * Wider loading dialog variant. It swaps in another layout and keeps the parent's transparent,
 * undimmed window, but resizes it to 80% of the screen width with wrapped height. It binds the
 * message line through its own binding.
 */
package app.dialog2;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import app.ui.binding.TextDescBinding;

import com.yy.comm.R;

public class LoadingDialog extends BaseLoadingDialog {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_pb2;
    }

    public TextDescBinding binding2;

    @Override
    public void onStart() {
        super.onStart();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        DisplayMetrics d = getContext().getResources().getDisplayMetrics(); // 获取屏幕分辨率
        lp.width = (int) (d.widthPixels * 0.8);
        window.setAttributes(lp);
    }

    @Override
    public void initView() {
        // super.initView is not called, so the inherited binding stays null and setMessage only
        // stores the text.
        binding2 = TextDescBinding.bind(contentView);
        if(!TextUtils.isEmpty(message) && message.trim().length() > 0) {
            binding2.textDesc.setText(message);
            binding2.textDesc.setVisibility(View.VISIBLE);
        } else {
            binding2.textDesc.setVisibility(View.GONE);
        }
    }
}
