package com.yy.imui;

import android.text.Editable;

import androidx.appcompat.widget.AppCompatEditText;

import com.yy.comm.base.BaseViewModelKt;
import com.yy.imm.bean.LDialog;

import app.chat.DialogManager;
import app.chat.MessageIndex;
import app.chat.ui.ActivityChatBinding;

import h.a0.n_2;
import h.v.b.g_2;

/**
 * Holds the chat screen's dialog and binding. bindDialog must run before saveDraft.
 */
public final class ChatActivityViewModel extends BaseViewModelKt {
    public LDialog mCurrentDialog;
    public ActivityChatBinding binding;
    public MessageIndex draftHelper;

    public final void bindDialog(final ActivityChatBinding binding, final LDialog dialog) {
        g_2.f(binding, "binding");
        g_2.f(dialog, "dialog");
        this.binding = binding;
        this.mCurrentDialog = dialog;
    }

    /**
     * Writes the input box content into the current dialog as its draft and persists it through
     * DialogManager.
     */
    public final void saveDraft() {
        DialogManager instance = DialogManager.getInstance();
        LDialog currentDialog = this.mCurrentDialog;
        if (currentDialog == null) {
            g_2.t("mCurrentDialog");
        }
        // Nothing is saved when DialogManager no longer has a dialog with this id.
        if (instance.getDialog(currentDialog.dialogId) != null) {
            ActivityChatBinding currentBinding = this.binding;
            if (currentBinding == null) {
                g_2.t("binding");
            }
            AppCompatEditText editText = currentBinding.layoutSendMsg.sendEdt;
            g_2.b(editText, "binding.layoutSendMsg.sendEdt");
            if (!n_2.n(String.valueOf(editText.getText()))) {
                LDialog currentDialog3 = this.mCurrentDialog;
                if (currentDialog3 == null) {
                    g_2.t("mCurrentDialog");
                }
                ActivityChatBinding currentBinding4 = this.binding;
                if (currentBinding4 == null) {
                    g_2.t("binding");
                }
                AppCompatEditText editText2 = currentBinding4.layoutSendMsg.sendEdt;
                g_2.b(editText2, "binding.layoutSendMsg.sendEdt");
                // Keeps the Editable itself, with any spans. draftText below holds the plain
                // String of the same text.
                currentDialog3.draftAtText = editText2.getText();

                LDialog currentDialog5 = this.mCurrentDialog;
                if (currentDialog5 == null) {
                    g_2.t("mCurrentDialog");
                }
                ActivityChatBinding currentBinding6 = this.binding;
                if (currentBinding6 == null) {
                    g_2.t("binding");
                }
                AppCompatEditText editText3 = currentBinding6.layoutSendMsg.sendEdt;
                g_2.b(editText3, "binding.layoutSendMsg.sendEdt");
                Editable editable = editText3.getText();
                currentDialog5.draftText = String.valueOf(editable);
                LDialog currentDialog7 = this.mCurrentDialog;
                if (currentDialog7 == null) {
                    g_2.t("mCurrentDialog");
                }
                // Without a draftHelper, both at-contact fields are stored as null, the same as
                // for a cleared draft.
                currentDialog7.draftAtContactUinList = draftHelper != null ? draftHelper.getDialogIds() : null;
                LDialog currentDialog8 = this.mCurrentDialog;
                if (currentDialog8 == null) {
                    g_2.t("mCurrentDialog");
                }
                currentDialog8.drafAtContactMap = draftHelper != null ? draftHelper.getMessagesByDialog() : null;
                LDialog currentDialog9 = this.mCurrentDialog;
                if (currentDialog9 == null) {
                    g_2.t("mCurrentDialog");
                }
                // The dialog's time is bumped to now only when a draft is stored. Clearing leaves
                // it unchanged.
                currentDialog9.topMessageSendTime = System.currentTimeMillis();
                DialogManager dialogManager = DialogManager.getInstance();
                LDialog currentDialog10 = this.mCurrentDialog;
                if (currentDialog10 == null) {
                    g_2.t("mCurrentDialog");
                }
                dialogManager.saveDialog(currentDialog10);
            } else {
                // Otherwise all draft fields are reset and the dialog is still saved, so an
                // earlier draft is overwritten.
                LDialog currentDialog3 = this.mCurrentDialog;
                if (currentDialog3 == null) {
                    g_2.t("mCurrentDialog");
                }
                currentDialog3.draftAtText = "";

                LDialog currentDialog4 = this.mCurrentDialog;
                if (currentDialog4 == null) {
                    g_2.t("mCurrentDialog");
                }
                currentDialog4.draftText = "";
                LDialog currentDialog5 = this.mCurrentDialog;
                if (currentDialog5 == null) {
                    g_2.t("mCurrentDialog");
                }
                currentDialog5.draftAtContactUinList = null;
                LDialog currentDialog6 = this.mCurrentDialog;
                if (currentDialog6 == null) {
                    g_2.t("mCurrentDialog");
                }
                currentDialog6.drafAtContactMap = null;
                DialogManager dialogManager = DialogManager.getInstance();
                LDialog currentDialog7 = this.mCurrentDialog;
                if (currentDialog7 == null) {
                    g_2.t("mCurrentDialog");
                }
                dialogManager.saveDialog(currentDialog7);
            }

        }
    }
}
