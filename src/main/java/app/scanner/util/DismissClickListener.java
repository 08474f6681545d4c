package app.scanner.util;

import android.content.DialogInterface;

/**
 * Closes the dialog it is set on, whether confirmed or cancelled.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
