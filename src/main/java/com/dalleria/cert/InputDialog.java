/*
 * Asks the user for a line of text in an alert dialog with an input field and two buttons. It then
 * reports to CertificateDetailActivity.callDialogResult: the entered text for the positive button,
 * null for the other. The builder is set up in the constructor, and showDialog creates and shows
 * it.
 */
package com.dalleria.cert;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.dalleria.crypto.KSBigInt;
import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWSidManager;

public final class InputDialog implements DialogInterface.OnClickListener {
    final CertificateDetailActivity activity;
    private AlertDialog.Builder builder;
    private EditText input;
    private CertificateDetailActivity resultTarget;

    /**
     * The first argument only fills activity; the second is both the dialog's context and the
     * result target.
     */
    public InputDialog(CertificateDetailActivity activity2, CertificateDetailActivity detailActivity) {
        this.activity = activity2;
        this.resultTarget = detailActivity;
        this.builder = new AlertDialog.Builder(detailActivity);
        this.builder.setTitle(KSBigInt.decode(""));
        this.builder.setMessage(RSKSWSidManager.decode(""));
        this.input = new EditText(detailActivity);
        this.builder.setView(this.input);
        this.builder.setPositiveButton(KSBigInt.decode(""), this);
        this.builder.setNegativeButton(RSKSWSidManager.decode(""), this);
    }

    public void showDialog() {
        this.builder.show();
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        String v = null;
        // Only the positive button passes the entered text on
        if (whichButton == -1) {
            v = this.input.getText().toString();
        }
        try {
            // An RSKSWException from the callback is only printed, and the dialog still closes.
            this.resultTarget.callDialogResult(v);
        } catch (RSKSWException e) {
            e.printStackTrace();
        }
    }
}
