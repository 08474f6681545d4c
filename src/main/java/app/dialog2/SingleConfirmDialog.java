/*
 * Confirm dialog with a title, one message and confirm and cancel buttons, built from constructor
 * arguments. onCreate removes the title bar, inflates the layout, fills the views and wires the
 * buttons, then setupWindow sets the animation, a width of 80% of the screen and a transparent
 * background. Clicks and cancels go to the matching listener, which receives the dialog, or
 * dismiss the dialog when that listener is null. The fields are read only during onCreate.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yy.comm.R;

public class SingleConfirmDialog extends Dialog {

    public TextView titleView;
    public TextView messageView;
    public TextView confirmButton;
    public TextView cancelButton;

    public Context context;

    public String title;
    public String message;
    public String confirmText;
    public String cancelText;
    public ConfirmListener confirmListener;
    public CancelListener cancelListener;

    public boolean cancelHidden;

    public SingleConfirmDialog(Context context, String title, String message, String okBtnText, String cancelBtnText,
                               CancelListener cancelClick, ConfirmListener confirmClick) {
        // Shorter form that fills the second-message slot with an empty string.
        this(context, title, message, "", okBtnText, cancelBtnText, cancelClick, confirmClick);
    }

    public SingleConfirmDialog(Context context, String title, String message, String message2, String okBtnText, String cancelBtnText,
                               CancelListener cancelClick, ConfirmListener confirmClick) {
        super(context);
        this.context = context;
        this.title = title;
        this.message = message;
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
     * cancelHidden is applied in initViews during onCreate, which Dialog runs only on the first
     * show, so a later call shows the dialog without hiding the button.
     */
    public void showHidingCancel() {
        cancelHidden = true;
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to precede setContentView, which initViews calls, because adding a window
        // feature after the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews();
        setupWindow();
    }

    public final void setupWindow() {
        //使用ContenView后dialog的样式就需要自己定义了
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.DialogAnim);
        WindowManager.LayoutParams wlp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕分辨率
        // The width is 80% of the screen width in pixels; for example, a 720 px wide screen yields
        // (int)(720 * 0.8) = 576 px, and the height follows the content.
        wlp.width = (int) (d.widthPixels * 0.8);
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(wlp);
        dialogWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.transparent));
    }

    /**
     * Overridable source of the content view; initViews looks up tv_title, tvTips, tv_cancel and
     * tv_confirm in whatever it returns, so a replacement layout needs those ids.
     */
    public View inflateContent(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_single_confirm_dialog, null);
    }

    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflateContent(inflater);
        setContentView(view);

        // These lookups go through the dialog, which works only after setContentView above has
        // installed the view.
        titleView = findViewById(R.id.tv_title);
        messageView = (TextView) findViewById(R.id.tvTips);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);

        // A null or empty title hides the title view.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        messageView.setText(message);

        // Non-empty labels override the layout's button text; otherwise the layout default stays.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        // Each button gets a separate listener instance, and onClick identifies the button by
        // comparing the clicked view with the fields set above.
        confirmButton.setOnClickListener(new ButtonClickListener());
        cancelButton.setOnClickListener(new ButtonClickListener());
        // Runs on back press or any other cancel, not on plain dismiss(), and reports through the
        // same onCancel3 as the cancel button. Exceptions thrown by the listener are logged.
        this.setOnCancelListener( new OnCancelListener() {
            //点击后退按钮触发
            @Override
            public void onCancel(DialogInterface dialog) {
                try {
                    if(cancelListener != null){
                        cancelListener.onCancel3(SingleConfirmDialog.this);
                    } else {
                        dismiss();
                    }
                } catch (Exception e) {
                    Log.e("SingleConfirmDialog", "cancel listener failed", e);
                }
            }
        });


        // Hides the cancel button after its listener was attached, leaving only confirm.
        if (cancelHidden) {
            cancelButton.setVisibility(View.GONE);
        }
    }

    public class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // A non-null listener takes over closing, so the dialog is dismissed here only when
            // the matching listener is null.
            if (view == confirmButton) {
                if (confirmListener != null) {
                    confirmListener.onConfirm(SingleConfirmDialog.this);
                } else {
                    dismiss();
                }
            } else if (view == cancelButton) {
                if (cancelListener != null) {
                    cancelListener.onCancel3(SingleConfirmDialog.this);
                } else {
                    dismiss();
                }
            }
        }
    }

    public interface ConfirmListener {
        void onConfirm(SingleConfirmDialog dialog);
    }

    public interface CancelListener {
        void onCancel3(SingleConfirmDialog dialog);
    }
}
