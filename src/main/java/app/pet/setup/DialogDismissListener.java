/*
 * Confirm listener for a single-button dialog that dismisses that dialog on confirm, used through
 * its shared static instance.
 */
package app.pet.setup;

import app.dialog2.SingleConfirmDialog;

public final class DialogDismissListener implements SingleConfirmDialog.ConfirmListener {
    @Override
    public final void onConfirm(SingleConfirmDialog it) {
        it.dismiss();
    }

    public static final DialogDismissListener instance = new DialogDismissListener();
}
