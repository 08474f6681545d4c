/*
 * Small loading popup shown as a dialog fragment. initView binds the inflated layout and shows the
 * message line only when it has visible text. onStart shrinks the window to a 120 dp square with a
 * transparent, undimmed background. The message can be changed before or after the view is bound.
 */
package app.dialog2;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import app.dialog.ImmersionDialogFragment;
import app.ui.binding.ContentTextDescBinding;
import app.util2.CommonUtil;

import com.yy.comm.R;

public class BaseLoadingDialog  extends ImmersionDialogFragment {

    public String message;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pb;
    }

    public ContentTextDescBinding binding;

    @Override
    public void initView() {
        binding = ContentTextDescBinding.bind(contentView);
        // A whitespace-only message such as "  " fails the trim check, so the text line is hidden
        // rather than showing blanks.
        if(!TextUtils.isEmpty(message) && message.trim().length() > 0) {
            binding.textDesc.setText(message);
            binding.textDesc.setVisibility(View.VISIBLE);
        } else {
            binding.textDesc.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = CommonUtil.dp2px(activity, 120);
        lp.width = CommonUtil.dp2px(activity, 120);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setDimAmount(0);//设置透明度为0
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
    }


    /**
     * The shown text is updated only once binding exists, and visibility is left as initView set
     * it, so a line hidden because the first message was empty stays hidden.
     */
    public void setMessage(String message) {
        this.message = message;
        if(binding != null) {
            binding.textDesc.setText(message);
        }
    }

    public void setPendingMessage(String message) {
        this.message = message;
    }
}
