/*
 * Bottom dialog for writing a comment, data-bound to a CommentModel that records the comment type
 * and text. initView fills the editor from initialText when it is non-empty, sets the submit
 * text's state to match, hides the selection row and raises the keyboard. The model's text handler
 * then keeps submit in step with the editor. Hiding the keyboard dismisses the dialog.
 */
package app.comment.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.uupet.R;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;

import app.dialog.BottomDialogFragment;
import app.ui.binding2.CommentDialogBinding;
import app.util2.CommonUtil;

public class CommentDialog extends BottomDialogFragment {
    public interface CommentCallback {
    }

    public CommentDialogBinding binding;
    public CommentModel model = new CommentModel();
    public String initialText = "";

    @Override
    public int getLayoutId() {
        return R.layout.dialog_comment;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar
                .navigationBarColor(R.color.theme_background)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true, 21)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean keyboardPopup, int keyboardHeight) {
                        if (!keyboardPopup) {
                            dismissDialog();
                        }
                    }
                })
                .init();
    }

    @Override
    public void initView() {
        super.initView();
        binding = CommentDialogBinding.bind(contentView);
        binding.setData(model);
        // initialText must be assigned before initView runs; a prefilled text gets the cursor at
        // its end and an enabled submit.
        if (!TextUtils.isEmpty(initialText)) {
            model.setText(initialText);
            binding.commentEdit.setText(initialText);
            binding.commentEdit.setSelection(initialText.length());

            enableSubmitButton();

        } else {
            disableSubmitButton();
        }
        binding.selectionLayout.setVisibility(View.GONE);
        CommonUtil.showSoftKeyboard(binding.commentEdit);
    }

    /**
     * Inner rather than static, so its handlers can reach the dialog's submit methods and binding.
     */
    public class CommentModel extends BaseObservable {

        public int commentType = 1;
        public String text;

        /**
         * Any id other than rb_comment sets type 2.
         */
        public void onCheckedChanged(int checkedId) {
            if (checkedId == R.id.rb_comment) {
                commentType = 1;
            } else {
                commentType = 2;
            }
        }

        public void onTextChanged(Editable s) {
            // One character is enough to enable submit; clearing the text disables it.
            if (s.length() > 0) {
                enableSubmitButton();
            } else {
                disableSubmitButton();
            }
        }

        public void onCleared() {
        }

        public void setText(String text) {
            this.text = text;
            notifyPropertyChanged(34);
        }
    }

    /**
     * Both submit methods use binding, so they work only after initView has bound it.
     */
    public final void enableSubmitButton() {
        binding.textPublic.setTextColor(getResources().getColor(R.color.theme_color));
        binding.textPublic.setClickable(true);
        binding.textPublic.setEnabled(true);
    }


    public final void disableSubmitButton() {
        binding.textPublic.setTextColor(getResources().getColor(R.color.color_70));
        binding.textPublic.setClickable(false);
        binding.textPublic.setEnabled(false);
    }
}
