/*
 * Shared stateless listener that dismisses whichever confirm dialog invokes it.
 */
package app.health.ui

import app.dialog2.SingleConfirmDialog

object DismissDialogListener: SingleConfirmDialog.ConfirmListener {

    override fun onConfirm(it: SingleConfirmDialog) {
        it.dismiss()
    }
}
