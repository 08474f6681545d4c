/*
 * Two-button confirm dialog built from constructor arguments. onCreate drops the title bar,
 * inflates the layout and fills the title, one or two messages and the button labels, then sets
 * the window animation, size and transparent background. Both buttons share one click routine that
 * hands the dialog to the matching listener, or dismisses it when that listener is null, and back
 * press or any other cancel reaches the same cancel listener. The fields are read only in
 * onCreate, so they must be set before the first show.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yy.comm.R;

public class ConfirmDialog extends Dialog {

    public TextView messageView;
    public TextView message2View;
    public TextView confirmButton;
    public TextView cancelButton;

    public Context context;

    public String title;
    public String message;
    public String message2;
    public String confirmText;
    public String cancelText;
    public ConfirmListener confirmListener;
    public CancelListener cancelListener;

    public boolean cancelHidden;

    /**
     * Shorter form that passes an empty second message, which initViews then hides.
     */
    public ConfirmDialog(Context context, String title, String message, String okBtnText, String cancelBtnText,
                         CancelListener cancelClick, ConfirmListener confirmClick) {
        this(context, title, message, "", okBtnText, cancelBtnText, cancelClick, confirmClick);
    }

    public ConfirmDialog(Context context, String title, String message, String message2, String okBtnText, String cancelBtnText,
                         CancelListener cancelClick, ConfirmListener confirmClick) {
        super(context);
        this.context = context;
        this.title = title;
        this.message = message;
        this.message2 = message2;
        this.confirmListener = confirmClick;
        this.cancelListener = cancelClick;
        this.confirmText = okBtnText;
        this.cancelText = cancelBtnText;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The flag is read in initViews, which runs from onCreate on the first show only, so calling
     * this on a dialog that has already been shown leaves the cancel button visible.
     */
    public void showHidingCancel() {
        cancelHidden = true;
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView in initViews, because requesting a window feature
        // after the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews();
        // This runs after initViews, so the WRAP_CONTENT width set here replaces the 80% width
        // that initViews applied.
        setupWindow();
    }

    public final void setupWindow() {
        //使用ContenView后dialog的样式就需要自己定义了
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.DialogAnim);
        WindowManager.LayoutParams wlp = dialogWindow.getAttributes();
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(wlp);
        dialogWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.transparent));
    }

    /**
     * Returns the root view that initViews sets as content and searches for the title, message and
     * button ids; a subclass can override it to supply another layout that carries the same ids.
     */
    public View inflateContent(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_confirm_dialog, null);
    }

    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflateContent(inflater);
        setContentView(view);

        TextView tvTitle = view.findViewById(R.id.title);
        messageView = (TextView) view.findViewById(R.id.message);
        message2View = view.findViewById(R.id.message2);
        confirmButton = view.findViewById(R.id.confirm);
        cancelButton = view.findViewById(R.id.cancel);

        // An empty or null title hides the title line instead of leaving an empty gap.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        messageView.setText(message);
        if(!TextUtils.isEmpty(message2)){
            message2View.setText(message2);
            message2View.setVisibility(View.VISIBLE);
        } else {
            message2View.setVisibility(View.GONE);
        }

        // A label replaces the layout's own button text only when it is non-empty; null or ""
        // keeps the default.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        // Each button gets its own listener instance, and onClick tells them apart by comparing
        // the clicked view with the stored button fields.
        confirmButton.setOnClickListener(new ButtonClickListener());
        cancelButton.setOnClickListener(new ButtonClickListener());
        this.setOnCancelListener( new OnCancelListener() {
            //点击后退按钮触发
            @Override
            public void onCancel(DialogInterface dialog) {
                try {
                    if(cancelListener != null){
                        cancelListener.onCancel2(ConfirmDialog.this);
                    } else {
                        dismiss();
                    }
                } catch (Exception e) {
                }
            }
        });

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕分辨率
        // The width is 80% of the screen width; for example, 1080 px gives (int)(1080 * 0.8) = 864
        // px.
        lp.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
        
        if (cancelHidden) {
            cancelButton.setVisibility(View.GONE);
        }
    }

    public class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // When a listener is set, the dialog stays open unless the listener dismisses it; only
            // the null case dismisses here.
            if (view == confirmButton) {
                if (confirmListener != null) {
                    confirmListener.onConfirm(ConfirmDialog.this);
                } else {
                    dismiss();
                }
            } else if (view == cancelButton) {
                if (cancelListener != null) {
                    cancelListener.onCancel2(ConfirmDialog.this);
                } else {
                    dismiss();
                }
            }
        }
    }

    public interface ConfirmListener {
        void onConfirm(ConfirmDialog dialog);
    }

    public interface CancelListener {
        void onCancel2(ConfirmDialog dialog);
    }
}
