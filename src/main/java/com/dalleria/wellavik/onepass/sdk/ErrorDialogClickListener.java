/*
 * Ends the job when an error dialog is clicked: finish is called on the ErrorDialogHandler's
 * OnePassMain with the stored code and message, then the dialog is dismissed. Which button was
 * clicked is ignored.
 */
package com.dalleria.wellavik.onepass.sdk;

import android.content.DialogInterface;

class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    final ErrorDialogHandler errorDialogHandler;
    final int errorCode;
    final String errorMessage;

    ErrorDialogClickListener(ErrorDialogHandler errorDialogHandler, int errorCode, String errorMessage) {
        this.errorDialogHandler = errorDialogHandler;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.errorDialogHandler.onePassMain.finish(this.errorCode, this.errorMessage);
        dialogInterface.dismiss();
    }
}
