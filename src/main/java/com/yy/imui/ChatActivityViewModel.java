/*
 * Holds the chat screen's current dialog and view binding, and saves the send box text as that
 * dialog's draft. bindDialog must run first, because saveDraft reads both fields and throws
 * UninitializedPropertyAccessException while either is unset. saveDraft does nothing if
 * DialogManager no longer returns a dialog for the id. Otherwise it either stores the draft text,
 * the mention data and a fresh timestamp, or clears every draft field. In both cases it then
 * passes the dialog to DialogManager.saveDialog.
 */
package com.yy.imui;

import android.text.Editable;

import androidx.appcompat.widget.AppCompatEditText;

import com.yy.comm.base.BaseViewModelKt;
import com.yy.imm.bean.LDialog;

import app.chat.DialogManager;
import app.chat.MessageIndex;
import app.chat.ui.ActivityChatBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChatActivityViewModel extends BaseViewModelKt {
    /**
     * Set by bindDialog. Every read in saveDraft is guarded and throws if the field is still null.
     */
    public LDialog mCurrentDialog;
    public ActivityChatBinding binding;
    /**
     * Optional. When it is null, saveDraft writes null for both mention fields.
     */
    public MessageIndex draftHelper;

    public final void bindDialog(final ActivityChatBinding binding, final LDialog dialog) {
        // Both arguments are checked for null before they are stored, so a null fails here rather
        // than later in saveDraft.
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        this.binding = binding;
        this.mCurrentDialog = dialog;
    }

    public final void saveDraft() {
        DialogManager instance = DialogManager.getInstance();
        LDialog currentDialog = this.mCurrentDialog;
        if (currentDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCurrentDialog");
        }
        // The lookup uses the bound dialog's id. A null result skips all draft writes and the
        // save.
        if (instance.getDialog(currentDialog.dialogId) != null) {
            ActivityChatBinding currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            AppCompatEditText editText = currentBinding.layoutSendMsg.sendEditText;
            Intrinsics.checkNotNullExpressionValue(editText, "binding.layoutSendMsg.sendEdt");
            // Blank means empty or whitespace only, so a box holding "   " takes the clearing
            // branch below.
            if (!StringsKt.isBlank(String.valueOf(editText.getText()))) {
                LDialog currentDialog3 = this.mCurrentDialog;
                if (currentDialog3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCurrentDialog");
                }
                ActivityChatBinding currentBinding4 = this.binding;
                if (currentBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                AppCompatEditText editText2 = currentBinding4.layoutSendMsg.sendEditText;
                Intrinsics.checkNotNullExpressionValue(editText2, "binding.layoutSendMsg.sendEdt");
                // draftAtText receives the Editable returned by getText. draftText below gets its
                // String form.
                currentDialog3.draftAtText = editText2.getText();

                LDialog currentDialog5 = this.mCurrentDialog;
                if (currentDialog5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCurrentDialog");
                }
                ActivityChatBinding currentBinding6 = this.binding;
                if (currentBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                AppCompatEditText editText3 = currentBinding6.layoutSendMsg.sendEditText;
                Intrinsics.checkNotNullExpressionValue(editText3, "binding.layoutSendMsg.sendEdt");
                Editable editable = editText3.getText();
                currentDialog5.draftText = String.valueOf(editable);
                LDialog currentDialog7 = this.mCurrentDialog;
                if (currentDialog7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCurrentDialog");
                }
                // The mention list and map come from draftHelper and become null when no helper is
                // set.
                currentDialog7.draftAtContactUinList = draftHelper != null ? draftHelper.getDialogIds() : null;
                LDialog currentDialog8 = this.mCurrentDialog;
                if (currentDialog8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCurrentDialog");
                }
                currentDialog8.drafAtContactMap = draftHelper != null ? draftHelper.getMessagesByDialog() : null;
                LDialog currentDialog9 = this.mCurrentDialog;
                if (currentDialog9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCurrentDialog");
                }
                // Only a non-blank draft refreshes topMessageSendTime. The clearing branch leaves
                // it unchanged.
                currentDialog9.topMessageSendTime = System.currentTimeMillis();
                DialogManager dialogManager = DialogManager.getInstance();
                LDialog currentDialog10 = this.mCurrentDialog;
                if (currentDialog10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCurrentDialog");
                }
                dialogManager.saveDialog(currentDialog10);
            } else {
                // Resets both text fields to empty strings and both mention fields to null. It
                // then hands the dialog to saveDialog, as the other branch does.
                LDialog currentDialog3 = this.mCurrentDialog;
                if (currentDialog3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCurrentDialog");
                }
                currentDialog3.draftAtText = "";

                LDialog currentDialog4 = this.mCurrentDialog;
                if (currentDialog4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCurrentDialog");
                }
                currentDialog4.draftText = "";
                LDialog currentDialog5 = this.mCurrentDialog;
                if (currentDialog5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCurrentDialog");
                }
                currentDialog5.draftAtContactUinList = null;
                LDialog currentDialog6 = this.mCurrentDialog;
                if (currentDialog6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCurrentDialog");
                }
                currentDialog6.drafAtContactMap = null;
                DialogManager dialogManager = DialogManager.getInstance();
                LDialog currentDialog7 = this.mCurrentDialog;
                if (currentDialog7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mCurrentDialog");
                }
                dialogManager.saveDialog(currentDialog7);
            }

        }
    }
}
