/*
 * Closes whatever confirm dialog it is attached to when confirmed.
 */
package app.pet.setup

import app.dialog2.SingleConfirmDialog

object DismissDialogListener: SingleConfirmDialog.ConfirmListener {
    override fun onConfirm(dialog: SingleConfirmDialog?) {
        dialog?.dismiss()
    }
}
